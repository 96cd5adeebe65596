// Stand-in for Minecraft's ShapelessRecipe: a result made from ingredients in any order.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe implements Recipe<Object> {
	private final ResourceLocation id;
	private final ItemStack result;
	private final List<Ingredient> ingredients;

	public ShapelessRecipe(ResourceLocation id, ItemStack result, List<Ingredient> ingredients) {
		this.id = id;
		this.result = result;
		this.ingredients = ingredients;
	}

	@Override
	public ResourceLocation m_6423_() {
		return id;
	}

	@Override
	public List<Ingredient> m_7527_() {
		return ingredients;
	}

	@Override
	public ItemStack m_8043_(RegistryAccess registries) {
		return result;
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return RecipeSerializer.SHAPELESS_RECIPE;
	}

	@Override
	public String toString() {
		return id + " -> " + result;
	}

	public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
		@Override
		public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
			List<Ingredient> ingredients = new ArrayList<>();
			if (json.has("ingredients"))
				for (JsonElement element : json.getAsJsonArray("ingredients"))
					ingredients.add(Ingredient.m_43917_(element));
			if (ingredients.isEmpty())
				throw new JsonParseException("No ingredients for shapeless recipe");
			JsonObject result = json.getAsJsonObject("result");
			if (result == null || !result.has("item"))
				throw new JsonParseException("Shapeless recipe has no result item");
			int count = result.has("count") ? result.get("count").getAsInt() : 1;
			return new ShapelessRecipe(id, new ItemStack(Ingredient.item(result.get("item").getAsString()), count), ingredients);
		}
	}
}
