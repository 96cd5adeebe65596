// Stand-in for Forge's LootModifierManager: reads global_loot_modifiers.json merged across packs and decodes each listed modifier.
package net.minecraftforge.common.loot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LootModifierManager {
	private static final Logger LOGGER = LogManager.getLogger();
	private final Map<ResourceLocation, IGlobalLootModifier> registeredLootModifiers = new LinkedHashMap<>();

	/** Loads from the packs, lowest first: "replace" drops the entries of lower packs. */
	public void load(ResourceManager resources) {
		registeredLootModifiers.clear();
		List<ResourceLocation> ids = new ArrayList<>();
		for (Resource file : resources.m_213829_(new ResourceLocation("forge", "loot_modifiers/global_loot_modifiers.json"))) {
			// A file that fails to read or parse throws out of load here, leaving the rest unread,
			// where Forge logs the error and goes on.
			JsonObject json = read(file).getAsJsonObject();
			if (json.has("replace") && json.get("replace").getAsBoolean())
				ids.clear();
			for (JsonElement entry : json.getAsJsonArray("entries")) {
				ResourceLocation id = new ResourceLocation(entry.getAsString());
				ids.remove(id);
				ids.add(id);
			}
		}
		for (ResourceLocation id : ids) {
			Optional<Resource> file = resources.m_213713_(new ResourceLocation(id.m_135827_(), "loot_modifiers/" + id.m_135815_() + ".json"));
			if (file.isEmpty()) {
				LOGGER.error("Couldn't find loot modifier {}", id);
				continue;
			}
			JsonElement json = read(file.get());
			DataResult<IGlobalLootModifier> result = IGlobalLootModifier.DIRECT_CODEC.parse(json);
			result.result().ifPresent(modifier -> registeredLootModifiers.put(id, modifier));
			result.error().ifPresent(error -> LOGGER.error("Couldn't parse loot modifier {}: {}", id, error));
		}
	}

	private static JsonElement read(Resource file) {
		try (Reader reader = new InputStreamReader(file.m_215507_(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Returns a live view that the next load clears and refills, where Forge hands out an
	 * immutable collection.
	 */
	public Collection<IGlobalLootModifier> getAllLootMods() {
		return registeredLootModifiers.values();
	}

	public Map<ResourceLocation, IGlobalLootModifier> byId() {
		return registeredLootModifiers;
	}
}
