/*
 * Checks structure removal at two stages of one dedicated server host with ad_astra and
 * dungeons_arise loaded. Before the server starts, the offered server data packs already hold
 * empty, replacing biome tags for listed structures. After the start, a chunk generator given one
 * set with the oil well and one with a test tower places only the tower. Listed structures that
 * are not registered are logged, and the test checks them by name.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import standin.Host;
import standin.Packs;

class RemoveStructureTest {
	@Test
	void listedStructuresLoseTheirBiomesAndAreBlocked() throws IOException {
		System.setProperty(ModList.PROPERTY, "ad_astra,dungeons_arise");
		Host host = Host.start(Dist.DEDICATED_SERVER, Map.of());
		// Only lines with this prefix are collected; the substring below relies on each of them
		// continuing with the longer "unknown structure " text.
		List<String> log = ModLog.capture("RemoveStructure: unknown");

		// Built from the offered packs before startServer, so the tags are shown to exist at pack
		// level.
		ResourceManager data = Packs.resources(PackType.SERVER_DATA, Packs.offered(PackType.SERVER_DATA));
		// replace true with an empty values list overrides the entries other packs give this tag,
		// leaving the structure with no biome.
		assertEquals("{\"replace\":true,\"values\":[]}", read(data, "ad_astra:tags/worldgen/biome/has_structure/oil_well.json"));
		assertEquals("{\"replace\":true,\"values\":[]}", read(data, "dungeons_arise:tags/worldgen/biome/has_structure/small_blimp.json"));

		MinecraftServer server = host.startServer();
		var structures = server.m_206579_().m_175515_(Registries.f_256944_);
		Structure oilWell = structures.m_7745_(new ResourceLocation("ad_astra:oil_well"));
		// vtxtest:plain_tower is not on any list and serves as the control.
		Structure tower = structures.m_7745_(new ResourceLocation("vtxtest:plain_tower"));
		// World generation places the tower but not the listed oil well.
		ChunkGenerator generator = new ChunkGenerator();
		// The oil well comes first, so the tower being the only start shows the listed one is
		// skipped rather than generation stopping.
		generator.createStructures(List.of(set(oilWell), set(tower)));
		assertEquals(List.of(tower), generator.starts());
		// Four unregistered dungeons_arise ids are expected; each line has its prefix cut off and
		// the list is sorted before comparing.
		assertEquals(List.of("dungeons_arise:heavenly_challenger", "dungeons_arise:heavenly_conqueror", "dungeons_arise:heavenly_rider", "dungeons_arise:small_blimp"),
				log.stream().map(m -> m.substring("RemoveStructure: unknown structure ".length())).sorted().toList());
	}

	private static StructureSet set(Structure structure) {
		// One structure with weight 1, so each set offers exactly that structure to the generator.
		return new StructureSet(List.of(new StructureSet.StructureSelectionEntry(Holder.direct(structure), 1)));
	}

	private static String read(ResourceManager data, String id) throws IOException {
		// orElseThrow fails the test when the tag file is missing; try-with-resources closes the
		// stream.
		try (InputStream in = data.m_213713_(new ResourceLocation(id)).orElseThrow().m_215507_()) {
			return new String(in.readAllBytes());
		}
	}
}
