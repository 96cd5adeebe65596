// Stand-in for Minecraft's Recipe: a recipe with its id, ingredients, result and the serializer that built it.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C> {
	/** getId */
	ResourceLocation m_6423_();

	/** getIngredients */
	default List<Ingredient> m_7527_() {
		return List.of();
	}

	/** getResultItem */
	ItemStack m_8043_(RegistryAccess registries);

	/** getSerializer */
	RecipeSerializer<?> m_7707_();
}
