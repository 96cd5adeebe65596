// Stand-in for Ancient Elements' mineral compounder recipe: four centre ingredients, then the catalyst, and a result.
package net.mcreator.ancient_elements.recipe;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

public class MineralCompounderRecipe extends ShapelessRecipe {
	/** Registered under ancient_elements:mineral_compounder_recipe_type; reads the JSON as a shapeless recipe does. */
	public static final RecipeSerializer<MineralCompounderRecipe> SERIALIZER = RecipeSerializer.register("ancient_elements:mineral_compounder_recipe_type", (id, json) -> {
		ShapelessRecipe read = RecipeSerializer.SHAPELESS_RECIPE.m_6729_(id, json);
		return new MineralCompounderRecipe(id, read.m_8043_(null), read.m_7527_());
	});

	public MineralCompounderRecipe(ResourceLocation id, ItemStack result, List<Ingredient> ingredients) {
		super(id, result, ingredients);
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return SERIALIZER;
	}
}
