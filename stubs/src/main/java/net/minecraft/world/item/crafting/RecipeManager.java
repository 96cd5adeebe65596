// Stand-in for Minecraft's RecipeManager: the recipes of the data packs, built through their serializers.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
	private static final Logger LOGGER = LogManager.getLogger();
	private final ICondition.IContext context = new ICondition.IContext() {
	};
	private Map<ResourceLocation, Recipe<?>> byName = Map.of();

	/**
	 * apply: the recipe JSONs by id (files of the data/*&#47;recipes folders); a recipe whose JSON fails
	 * to parse is logged and left out, one that comes out null is skipped.
	 */
	public void m_5787_(Map<ResourceLocation, JsonElement> recipes, ResourceManager resourceManager, ProfilerFiller profiler) {
		Map<ResourceLocation, Recipe<?>> loaded = new LinkedHashMap<>();
		for (Map.Entry<ResourceLocation, JsonElement> entry : recipes.entrySet()) {
			ResourceLocation id = entry.getKey();
			if (id.m_135815_().startsWith("_"))
				continue;
			try {
				if (!entry.getValue().isJsonObject())
					throw new JsonSyntaxException("Expected top element to be a JsonObject");
				Recipe<?> recipe = fromJson(id, entry.getValue().getAsJsonObject(), context);
				if (recipe == null) {
					LOGGER.debug("Skipping loading recipe {} as its serializer returned null", id);
					continue;
				}
				loaded.put(id, recipe);
			} catch (IllegalArgumentException | JsonParseException e) {
				LOGGER.error("Parsing error loading recipe {}: {}", id, e.getMessage());
			}
		}
		byName = Collections.unmodifiableMap(loaded);
		LOGGER.info("Loaded {} recipes", loaded.size());
	}

	/** Forge's fromJson: builds the recipe through the serializer its "type" names */
	public static Recipe<?> fromJson(ResourceLocation id, JsonObject json, ICondition.IContext context) {
		if (!json.has("type") || !json.get("type").isJsonPrimitive())
			throw new JsonSyntaxException("Missing type, expected to find a string");
		String type = json.get("type").getAsString();
		ResourceLocation typeId = ResourceLocation.m_135820_(type);
		RecipeSerializer<?> serializer = typeId == null ? null : ForgeRegistries.RECIPE_SERIALIZERS.getValue(typeId);
		if (serializer == null)
			throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
		return serializer.m_6729_(id, json);
	}

	/** replaceRecipes: the manager holds these recipes from now on */
	public void m_44024_(Iterable<Recipe<?>> recipes) {
		Map<ResourceLocation, Recipe<?>> replaced = new LinkedHashMap<>();
		recipes.forEach(recipe -> replaced.put(recipe.m_6423_(), recipe));
		byName = Collections.unmodifiableMap(replaced);
	}

	/** getRecipes */
	public Collection<Recipe<?>> m_44051_() {
		return byName.values();
	}
}
