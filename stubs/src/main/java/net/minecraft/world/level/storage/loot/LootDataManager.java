// Stand-in for Minecraft's LootDataManager: the loot tables read from data/*/loot_tables of the packs.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.TagEntry;
import net.minecraftforge.registries.ForgeRegistries;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LootDataManager {
	private static final Logger LOGGER = LogManager.getLogger();
	private final Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();

	public void load(ResourceManager resources) {
		tables.clear();
		resources.m_214159_("loot_tables", file -> file.m_135815_().endsWith(".json")).forEach((file, resource) -> {
			String path = file.m_135815_();
			ResourceLocation id = new ResourceLocation(file.m_135827_(), path.substring("loot_tables/".length(), path.length() - ".json".length()));
			try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
				tables.put(id, parse(id, JsonParser.parseReader(reader).getAsJsonObject()));
			} catch (IOException | RuntimeException e) {
				LOGGER.error("Couldn't parse loot table {}: {}", id, e.getMessage());
			}
		});
	}

	/** Reads pools of "minecraft:item" and "minecraft:tag" entries with weights and "minecraft:set_count". */
	private static LootTable parse(ResourceLocation id, JsonObject json) {
		// Conditions, bonus_rolls and pool-level functions are not read, so a table that has them
		// rolls as if they were absent, while Minecraft evaluates them.
		List<LootPool> pools = new ArrayList<>();
		if (json.has("pools"))
			for (JsonElement poolElement : json.getAsJsonArray("pools")) {
				JsonObject pool = poolElement.getAsJsonObject();
				int[] rolls = range(pool.get("rolls"));
				List<LootPoolEntryContainer> entries = new ArrayList<>();
				for (JsonElement entryElement : pool.getAsJsonArray("entries")) {
					JsonObject entry = entryElement.getAsJsonObject();
					int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
					int[] count = {1, 1};
					if (entry.has("functions"))
						for (JsonElement function : entry.getAsJsonArray("functions")) {
							// Any function but set_count, or a count that is neither a number nor
							// a min/max object, makes the whole table fail and be logged, while
							// Minecraft supports many more.
							if (!"minecraft:set_count".equals(function.getAsJsonObject().get("function").getAsString()))
								throw new JsonParseException("Unknown function " + function);
							count = range(function.getAsJsonObject().get("count"));
						}
					ResourceLocation name = new ResourceLocation(entry.get("name").getAsString());
					switch (entry.get("type").getAsString()) {
						case "minecraft:item" -> {
							Item item = ForgeRegistries.ITEMS.getValue(name);
							if (item == null)
								throw new JsonParseException("Unknown item " + name);
							entries.add(new LootItem(item, weight, count[0], count[1]));
						}
						case "minecraft:tag" -> entries.add(new TagEntry(TagKey.m_203882_(Registries.f_256913_, name), weight, count[0], count[1]));
						default -> throw new JsonParseException("Unknown entry type " + entry.get("type"));
					}
				}
				pools.add(new LootPool(entries.toArray(new LootPoolEntryContainer[0]), rolls[0], rolls[1]));
			}
		return new LootTable(id, pools);
	}

	private static int[] range(JsonElement value) {
		if (value.isJsonPrimitive())
			return new int[]{value.getAsInt(), value.getAsInt()};
		JsonObject object = value.getAsJsonObject();
		return new int[]{object.get("min").getAsInt(), object.get("max").getAsInt()};
	}

	/** getKeys */
	public Collection<ResourceLocation> m_278706_(LootDataType<?> type) {
		// The type argument is ignored, because only loot tables are kept.
		return tables.keySet();
	}

	/** getLootTable: the table, or the empty table when none has the id. */
	public LootTable m_278676_(ResourceLocation id) {
		return tables.getOrDefault(id, LootTable.f_79105_);
	}
}
