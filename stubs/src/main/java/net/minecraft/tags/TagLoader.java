// Stand-in for Minecraft's TagLoader: reads the tag files of every pack and binds the tags to a registry.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.registries.ForgeRegistry;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TagLoader {
	private static final Logger LOGGER = LogManager.getLogger();

	/** Each data/NS/directory/PATH.json is tag NS:PATH; packs merge bottom first and "replace" drops lower values. */
	public static <V> void loadAndBind(ResourceManager resources, String directory, ForgeRegistry<V> registry) {
		Map<ResourceLocation, List<JsonElement>> entries = new LinkedHashMap<>();
		for (ResourceLocation file : resources.m_214159_(directory, id -> id.m_135815_().endsWith(".json")).keySet()) {
			String path = file.m_135815_();
			List<JsonElement> values = new ArrayList<>();
			for (Resource resource : resources.m_213829_(file)) {
				try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean())
						values.clear();
					// A Forge "remove" list is ignored here; under Forge, those entries are taken
					// out of the tag.
					json.getAsJsonArray("values").forEach(values::add);
				} catch (IOException | RuntimeException e) {
					LOGGER.error("Couldn't read tag file {} from {}: {}", file, resource.m_215506_(), e.getMessage());
				}
			}
			entries.put(new ResourceLocation(file.m_135827_(), path.substring(directory.length() + 1, path.length() - ".json".length())), values);
		}
		Map<ResourceLocation, List<V>> bound = new LinkedHashMap<>();
		for (ResourceLocation id : entries.keySet())
			resolve(id, entries, registry, bound, new HashSet<>());
		registry.bindTags(bound);
	}

	/** The tag's values, or null when a required entry is missing (the tag then stays unbound). */
	private static <V> List<V> resolve(ResourceLocation id, Map<ResourceLocation, List<JsonElement>> entries, ForgeRegistry<V> registry,
			Map<ResourceLocation, List<V>> bound, Set<ResourceLocation> visiting) {
		if (bound.containsKey(id) || !entries.containsKey(id) || !visiting.add(id))
			return bound.get(id);
		List<V> values = new ArrayList<>();
		for (JsonElement entry : entries.get(id)) {
			String name = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
			boolean required = !entry.isJsonObject() || !entry.getAsJsonObject().has("required") || entry.getAsJsonObject().get("required").getAsBoolean();
			List<V> found;
			if (name.startsWith("#")) {
				found = resolve(new ResourceLocation(name.substring(1)), entries, registry, bound, visiting);
			} else {
				V value = registry.getValue(new ResourceLocation(name));
				found = value == null ? null : List.of(value);
			}
			if (found == null && required) {
				LOGGER.error("Couldn't load tag {}: missing {}", id, name);
				// Stops at the first missing required entry, whereas Minecraft's loader gathers
				// all of a tag's missing references into one error.
				return null;
			}
			if (found != null)
				found.stream().filter(v -> !values.contains(v)).forEach(values::add);
		}
		bound.put(id, values);
		return values;
	}
}
