/*
 * Starts a dedicated server with no other mods listed and compares the offered server data pack
 * ids, in order, with the mod's three own packs, so no pack tied to Twilight Forest may appear.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Packs;

class NoTwilightForestTest {
	@Test
	void withoutTheModNoActivatorPack() {
		Host.start(Dist.DEDICATED_SERVER, Map.of());
		List<String> ids = Packs.offered(PackType.SERVER_DATA).stream().map(Pack::getId).toList();
		assertEquals(List.of("vtx_tweaks_item_tag_additions", "vtx_tweaks_ore_pickaxes", "vtx_tweaks_remove_listed_loot"), ids);
	}
}
