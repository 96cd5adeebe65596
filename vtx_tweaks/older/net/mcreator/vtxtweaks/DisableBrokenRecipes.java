/*
 * Decides whether a recipe should be skipped during loading and offers two ways to act on that
 * decision. shouldSkip flags a recipe when its id is listed, when the item id read from its result
 * JSON is listed, or when that item is missing from the item registry. safeLoad returns null
 * instead of a recipe for skipped ids and for loader failures that report something missing, while
 * throwIfBroken turns a skip into a JsonParseException.
 */
package net.mcreator.vtxtweaks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.registries.ForgeRegistries;

public class DisableBrokenRecipes {
	private static final String[] RECIPES_TO_DISABLE = new String[]{"create:smelting/silver_ingot_compat_galosphere", "create:blasting/silver_ingot_compat_galosphere"};
	private static final String[] BROKEN_RESULT_ITEMS = new String[]{"galosphere:silver_ingot"};

	private static final Set<String> RECIPE_IDS = toSet(RECIPES_TO_DISABLE);
	private static final Set<String> BROKEN_ITEMS = toSet(BROKEN_RESULT_ITEMS);

	public static boolean shouldSkip(ResourceLocation recipeId, JsonObject json) {
		// Any runtime failure while inspecting the recipe counts as not broken, so the recipe
		// loads normally.
		try {
			if (recipeId != null && RECIPE_IDS.contains(recipeId.toString()))
				return true;

			String resultItem = readResultItem(json);
			// A recipe whose result item cannot be read is never skipped by the item checks.
			if (resultItem == null || resultItem.isEmpty())
				return false;
			if (BROKEN_ITEMS.contains(resultItem))
				return true;

			ResourceLocation itemId = ResourceLocation.m_135820_(resultItem);
			// An item id that parses but has no registry entry marks the recipe broken; a null
			// parse result leaves it loaded.
			return itemId != null && !ForgeRegistries.ITEMS.containsKey(itemId);
		} catch (RuntimeException ignored) {
			return false;
		}
	}

	public static Recipe<?> safeLoad(ResourceLocation recipeId, JsonObject json, Supplier<Recipe<?>> loader) {
		if (shouldSkip(recipeId, json)) {
			VtxTweaksMod.LOGGER.warn("DisableBrokenRecipes: skipped {}", recipeId);
			return null;
		}

		try {
			// The loader runs only after the pre-check passes; its own failures are examined
			// below.
			return loader.get();
		} catch (IllegalStateException | JsonSyntaxException exception) {
			// String.valueOf turns a null message into "null", so the lowercase test below cannot
			// throw.
			String message = String.valueOf(exception.getMessage());
			// A message containing "does not exist" in any letter case, or a second pre-check that
			// now says skip, turns the failure into a skipped recipe; any other failure is
			// rethrown unchanged.
			if (message.toLowerCase(Locale.ROOT).contains("does not exist") || shouldSkip(recipeId, json)) {
				VtxTweaksMod.LOGGER.warn("DisableBrokenRecipes: skipped broken recipe {}: {}", recipeId, message);
				return null;
			}
			throw exception;
		}
	}

	public static void throwIfBroken(ResourceLocation recipeId, JsonObject json) {
		if (shouldSkip(recipeId, json))
			throw new JsonParseException("VTX Tweaks skipped broken recipe " + recipeId);
	}

	private static String readResultItem(JsonObject json) {
		if (json == null || !json.has("result"))
			return null;

		return readItemId(json.get("result"));
	}

	/**
	 * Accepts a plain string result, an object with a string item, an object whose item is itself
	 * an object read recursively, or an object with a string id; the item key is tried before id.
	 */
	private static String readItemId(JsonElement element) {
		if (element == null || element.isJsonNull())
			return null;

		if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString())
			return element.getAsString().trim();

		if (!element.isJsonObject())
			return null;

		JsonObject object = element.getAsJsonObject();
		if (object.has("item")) {
			JsonElement item = object.get("item");
			if (item != null && item.isJsonPrimitive() && item.getAsJsonPrimitive().isString())
				return item.getAsString().trim();
			if (item != null && item.isJsonObject())
				return readItemId(item);
		}
		if (object.has("id")) {
			JsonElement id = object.get("id");
			if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isString())
				return id.getAsString().trim();
		}

		return null;
	}

	/**
	 * Trims each value and drops nulls, blanks and values starting with //, so those act as
	 * commented-out entries.
	 */
	private static Set<String> toSet(String[] values) {
		Set<String> set = new HashSet<>();
		for (String value : values) {
			if (value == null)
				continue;

			String trimmed = value.trim();
			if (!trimmed.isEmpty() && !trimmed.startsWith("//"))
				set.add(trimmed);
		}
		return set;
	}
}
