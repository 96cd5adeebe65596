// Stand-in for the game's server start as the launcher shows it: what the server loaded, placed and which mixins ran.
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.bawnorton.mixinsquared.canceller.MixinCancellerRegistrar;
import commoble.hyperbox.MixinCallbacks;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.storage.RegionFileStorage;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import standin.mixin.MixinAgent;

final class ServerReport {
	static void print(MinecraftServer server) {
		System.out.println("Recipes loaded: " + server.m_129894_().m_44051_().stream().map(Recipe::m_6423_).sorted().toList());
		Registry<Biome> biomes = server.m_206579_().m_175515_(Registries.BIOME);
		for (Biome biome : biomes)
			System.out.println("Biome " + biomes.m_7981_(biome) + " features after the biome modifiers: " + Worldgen.features(biome));
		Registry<Structure> structures = server.m_206579_().m_175515_(Registries.f_256944_);
		List<StructureSet> sets = new ArrayList<>();
		for (Structure structure : structures)
			sets.add(new StructureSet(List.of(new StructureSet.StructureSelectionEntry(Holder.direct(structure), 1))));
		// The game's ChunkGenerator is abstract and places structures chunk by chunk from the seed
		// and the biomes; this one is built bare and given every structure in its own set of
		// weight 1.
		ChunkGenerator generator = new ChunkGenerator();
		generator.createStructures(sets);
		for (Structure structure : structures)
			System.out.println("Structure " + structures.m_7981_(structure) + (generator.starts().contains(structure) ? " placed" : " not placed"));
		for (Path path : new Path[] {null, Path.of("hyperbox_dimension")}) {
			List<RegionFileStorage> storages = new ArrayList<>();
			try {
				MixinCallbacks.onIOWorkerConstruction(path, false, storages::add);
				System.out.println("Hyperbox IO worker for " + path + ": " + (storages.isEmpty() ? "callback skipped" : "region storage in " + storages.get(0).folder()));
			} catch (RuntimeException e) {
				System.out.println("Hyperbox IO worker for " + path + ": failed with " + e);
			}
		}
		System.out.println("Property vtx_tweaks.cataclysm31 = " + System.getProperty("vtx_tweaks.cataclysm31"));
		for (String mixin : List.of("nolijium.mixin.lexforge20.common.LevelRendererMixin", "com.koteinik.chunksfadein.compat.sodium.mixin.DefaultChunkRendererMixin"))
			System.out.println("Mixin Squared cancels " + mixin + ": " + MixinCancellerRegistrar.shouldCancel(List.of(), mixin));
		MixinAgent.mixins().forEach((mixin, status) -> System.out.println("Mixin " + mixin + ": " + status));
		if (!MixinAgent.errors().isEmpty())
			System.out.println("Mixin errors: " + MixinAgent.errors());
	}
}
