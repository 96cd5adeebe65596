// Stand-in for Minecraft's ChunkGenerator: starts the structures of the structure sets in a chunk.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class ChunkGenerator {
	/** The structure starts of the chunk generated (the chunk keeps them in the game). */
	private final List<Structure> starts = new ArrayList<>();

	/** createStructures: for each set, its entries in turn until one is placed */
	public void createStructures(List<StructureSet> sets) {
		for (StructureSet set : sets)
			for (StructureSet.StructureSelectionEntry entry : set.structures())
				if (m_223104_(entry))
					break;
	}

	/** tryGenerateStructure: starts the entry's structure in the chunk; true when one was placed */
	private boolean m_223104_(StructureSet.StructureSelectionEntry entry) {
		starts.add(entry.structure().m_203334_());
		return true;
	}

	public List<Structure> starts() {
		return Collections.unmodifiableList(starts);
	}
}
