// Stand-in for Minecraft's RecipeSerializer: builds a recipe of one type from its JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeSerializer<T extends Recipe<?>> {
	RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", new ShapelessRecipe.Serializer());

	/** fromJson */
	T m_6729_(ResourceLocation id, JsonObject json);

	static <S extends RecipeSerializer<T>, T extends Recipe<?>> S register(String name, S serializer) {
		ForgeRegistries.RECIPE_SERIALIZERS.register(new ResourceLocation(name), serializer);
		return serializer;
	}
}
