/*
 * Decides whether a recipe's JSON should be dropped, and wraps recipe construction so that such
 * recipes yield null instead of failing. shouldSkip is the core test: it checks an explicit
 * recipe-id list first, then exempts the tacz gun smith table type, then reads the result item id
 * from the JSON. That id is checked against a list of bad items and finally against the Forge item
 * registry. safeLoad and throwIfBroken both call shouldSkip, and safeLoad also inspects the
 * loader's exception message. Both id sets are built once, when the class loads.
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
  /**
   * Raw entries; toSet trims them and drops blank entries and entries starting with "//", so an
   * entry can be commented out in place.
   */
  private static final String[] RECIPES_TO_DISABLE = {};

  private static final String[] BROKEN_RESULT_ITEMS = {};

  private static final Set<String> RECIPE_IDS = toSet(RECIPES_TO_DISABLE);

  private static final Set<String> BROKEN_ITEMS = toSet(BROKEN_RESULT_ITEMS);

  /**
   * Order matters: an id in RECIPE_IDS is skipped even for a gun smith recipe, while gun smith
   * recipes are never skipped by the result-item checks. Example: a result "examplemod:gear" whose
   * item isn't registered makes ITEMS.containsKey false, so this returns true. Any
   * RuntimeException during the checks means "don't skip".
   */
  public static boolean shouldSkip(ResourceLocation recipeId, JsonObject recipeData) {
    try {
      if (recipeId != null && RECIPE_IDS.contains(recipeId.toString()))
        return true;

      if (isTimelessGunSmithRecipe(recipeData))
        return false;

      String resultId = readResultItem(recipeData);
      if (resultId == null || resultId.isEmpty())
        return false;

      if (BROKEN_ITEMS.contains(resultId))
        return true;

      // If m_135820_ returns null, the result is treated as not broken and false is returned.
      ResourceLocation itemId = ResourceLocation.m_135820_(resultId);
      return itemId != null && !ForgeRegistries.ITEMS.containsKey(itemId);
    } catch (RuntimeException ignored) {
      return false;
    }
  }

  /**
   * Returns null for a skipped recipe, so callers must accept a null recipe; the loader runs only
   * when the pre-check passes.
   */
  public static Recipe<?> safeLoad(ResourceLocation recipeId, JsonObject recipeData, Supplier<Recipe<?>> loader) {
    if (shouldSkip(recipeId, recipeData)) {
      VtxTweaksMod.LOGGER.warn("DisableBrokenRecipes: skipped {}", recipeId);
      return null;
    }

    try {
      return loader.get();
    } catch (IllegalStateException | JsonSyntaxException exc) {
      // String.valueOf turns a null message into "null", so toLowerCase cannot throw.
      String message = String.valueOf(exc.getMessage());

      // A failure is swallowed only for recipes that aren't gun smith recipes, when the message
      // contains "does not exist" in any case or shouldSkip now matches; every other exception is
      // rethrown unchanged.
      if (!isTimelessGunSmithRecipe(recipeData)
          && ((message.toLowerCase(Locale.ROOT).contains("does not exist"))
              || shouldSkip(recipeId, recipeData))) {
        VtxTweaksMod.LOGGER.warn("DisableBrokenRecipes: skipped broken recipe {}: {}", recipeId, message);
        return null;
      }

      throw exc;
    }
  }

  /**
   * Signals a skip by throwing a JsonParseException that names the recipe, rather than by
   * returning null.
   */
  public static void throwIfBroken(ResourceLocation recipeId, JsonObject recipeData) {
    if (shouldSkip(recipeId, recipeData))
      throw new JsonParseException("VTX Tweaks skipped broken recipe " + recipeId);
  }

  private static boolean isTimelessGunSmithRecipe(JsonObject recipeData) {
    return recipeData != null
        && recipeData.has("type")
        && recipeData.get("type").isJsonPrimitive()
        && "tacz:gun_smith_table_crafting".equals(recipeData.get("type").getAsString());
  }

  private static String readResultItem(JsonObject recipeData) {
    return recipeData == null || !recipeData.has("result")
        ? null
        : readItemId(recipeData.get("result"));
  }

  /**
   * Accepts a plain string, an object with an "item" string or a nested object read recursively,
   * or an object with an "id" string, and trims the value. Example: {"item":{"id":"a:b"}} yields
   * "a:b". An "item" of any other kind falls through to "id"; any other shape yields null.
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
      if (item != null
          && item.isJsonPrimitive()
          && item.getAsJsonPrimitive().isString())
        return item.getAsString().trim();

      if (item != null && item.isJsonObject())
        return readItemId(item);
    }

    if (object.has("id")) {
      JsonElement id = object.get("id");
      if (id != null
          && id.isJsonPrimitive()
          && id.getAsJsonPrimitive().isString())
        return id.getAsString().trim();
    }

    return null;
  }

  private static Set<String> toSet(String[] values) {
    Set<String> result = new HashSet<>();

    for (String value : values) {
      if (value == null) continue;
      value = value.trim();
      if (value.isEmpty() || value.startsWith("//")) continue;
      result.add(value);
    }

    return result;
  }
}
