// Stand-in for Forge's LootModifierManager: reads global_loot_modifiers.json merged across packs and decodes each listed modifier.
package net.minecraftforge.common.loot;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.ResourceLocation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import standin.DataPacks;

public class LootModifierManager {
	private static final Logger LOGGER = LogManager.getLogger();
	private final Map<ResourceLocation, IGlobalLootModifier> registeredLootModifiers = new LinkedHashMap<>();

	/** Loads from the packs, lowest first: "replace" drops the entries of lower packs. */
	public void load(DataPacks packs) {
		registeredLootModifiers.clear();
		List<ResourceLocation> ids = new ArrayList<>();
		for (byte[] file : packs.readAll("data/forge/loot_modifiers/global_loot_modifiers.json")) {
			JsonObject json = JsonParser.parseString(new String(file, StandardCharsets.UTF_8)).getAsJsonObject();
			if (json.has("replace") && json.get("replace").getAsBoolean())
				ids.clear();
			for (JsonElement entry : json.getAsJsonArray("entries")) {
				ResourceLocation id = new ResourceLocation(entry.getAsString());
				ids.remove(id);
				ids.add(id);
			}
		}
		for (ResourceLocation id : ids) {
			byte[] file = packs.readTop("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json");
			if (file == null) {
				LOGGER.error("Couldn't find loot modifier {}", id);
				continue;
			}
			JsonElement json = JsonParser.parseString(new String(file, StandardCharsets.UTF_8));
			DataResult<IGlobalLootModifier> result = IGlobalLootModifier.DIRECT_CODEC.parse(json);
			result.result().ifPresent(modifier -> registeredLootModifiers.put(id, modifier));
			result.error().ifPresent(error -> LOGGER.error("Couldn't parse loot modifier {}: {}", id, error));
		}
	}

	public Collection<IGlobalLootModifier> getAllLootMods() {
		return registeredLootModifiers.values();
	}

	public Map<ResourceLocation, IGlobalLootModifier> byId() {
		return registeredLootModifiers;
	}
}
