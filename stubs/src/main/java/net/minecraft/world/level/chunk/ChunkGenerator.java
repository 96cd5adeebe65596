// Stand-in for Minecraft's ChunkGenerator: starts the structures of the structure sets in a chunk.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ChunkGenerator {
	/** The structure starts of the chunk generated (the chunk keeps them in the game). */
	private final List<Structure> starts = new ArrayList<>();

	/** createStructures: for each set, its entries in turn until one is placed */
	public void createStructures(List<StructureSet> sets) {
		for (StructureSet set : sets)
			for (StructureSet.StructureSelectionEntry entry : set.structures())
				if (m_223104_(entry, null, null, null, null, 0L, null, null, null))
					break;
	}

	/** tryGenerateStructure: starts the entry's structure in the chunk; true when one was placed */
	private boolean m_223104_(StructureSet.StructureSelectionEntry entry, StructureManager structureManager, RegistryAccess registryAccess, RandomState random,
			StructureTemplateManager templateManager, long seed, ChunkAccess chunk, ChunkPos chunkPos, SectionPos sectionPos) {
		starts.add(entry.structure().m_203334_());
		return true;
	}

	public List<Structure> starts() {
		return Collections.unmodifiableList(starts);
	}
}
