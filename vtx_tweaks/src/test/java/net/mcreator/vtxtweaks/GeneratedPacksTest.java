/*
 * Checks the data packs that vtx_tweaks offers when Twilight Forest, Gobber and Spartan Weaponry
 * are loaded. It starts the host, gathers the server-data packs on offer and layers them into one
 * resource manager. It then reads tag JSON files from that manager, comparing replace flags,
 * entries and entry order. read opens and parses one file, and ids pulls each entry's id out of a
 * tag's values.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Packs;

class GeneratedPacksTest {
	@Test
	void packsServeTagFilesOfLoadedMods() throws IOException {
		System.setProperty(ModList.PROPERTY, "twilightforest,gobber2,spartanweaponry");
		Host.start(Dist.DEDICATED_SERVER, Map.of());
		List<Pack> offered = Packs.offered(PackType.SERVER_DATA);
		ResourceManager data = Packs.resources(PackType.SERVER_DATA, offered);

		JsonObject activator = read(data, "twilightforest:tags/items/portal/activator.json");
		// The activator tag replaces the existing one and lists only the catalyst.
		assertEquals(true, activator.get("replace").getAsBoolean());
		assertEquals("[\"vtx_tweaks:twilight_portal_catalyst\"]", activator.get("values").toString());

		JsonObject rings = read(data, "gobber2:tags/items/rings.json");
		// The rings tag adds to other packs' entries; each entry is an object marked not required,
		// 30 in all.
		assertEquals(false, rings.get("replace").getAsBoolean());
		assertEquals("{\"id\":\"gobber2:gobber2_ring\",\"required\":false}", rings.getAsJsonArray("values").get(0).toString());
		assertEquals(30, rings.getAsJsonArray("values").size());
		List<String> swords = ids(read(data, "minecraft:tags/items/swords.json"));
		assertEquals("gobber2:gobber2_sword", swords.get(0));
		// The swords tag starts with a gobber2 item and ends with three tag references, marked by
		// their # prefix.
		assertEquals(List.of("#c:swords", "#spartanweaponry:longswords", "#spartanweaponry:greatswords"), swords.subList(swords.size() - 3, swords.size()));
		// This tag is served even though alltheores is not in the loaded list; its five hammers
		// keep this order.
		assertEquals(List.of("vtx_tweaks:tin_ore_hammer", "vtx_tweaks:diamond_ore_hammer", "vtx_tweaks:netherite_ore_hammer",
				"vtx_tweaks:allthemodium_ore_hammer", "vtx_tweaks:wooden_hammer"), ids(read(data, "alltheores:tags/items/ore_hammers.json")));
		// ancient_elements is not loaded, so none of its rows make a file.
		assertEquals(true, data.m_213713_(new ResourceLocation("vtx_tweaks:tags/items/drill_and_hammer.json")).isEmpty());
	}

	private static JsonObject read(ResourceManager data, String id) throws IOException {
		// orElseThrow fails the test when no pack serves the id, and the bytes are decoded with
		// the platform's default charset.
		try (InputStream in = data.m_213713_(new ResourceLocation(id)).orElseThrow().m_215507_()) {
			return JsonParser.parseString(new String(in.readAllBytes())).getAsJsonObject();
		}
	}

	private static List<String> ids(JsonObject tag) {
		// Every entry of values must be an object with an id, so a plain string entry would throw
		// rather than be skipped.
		return tag.getAsJsonArray("values").asList().stream().map(v -> v.getAsJsonObject().get("id").getAsString()).toList();
	}
}
