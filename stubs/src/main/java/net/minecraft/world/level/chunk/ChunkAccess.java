// Stand-in for Minecraft's ChunkAccess: a chunk's position, its 16-high sections and its unsaved flag.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public abstract class ChunkAccess {
	private final ChunkPos pos;
	protected final LevelChunkSection[] sections;
	private boolean unsaved;

	protected ChunkAccess(ChunkPos pos, LevelChunkSection[] sections) {
		this.pos = pos;
		this.sections = sections;
	}

	/** getPos */
	public ChunkPos m_7697_() {
		return pos;
	}

	/** getSections */
	public LevelChunkSection[] m_7103_() {
		return sections;
	}

	/** setUnsaved */
	public void m_8092_(boolean value) {
		unsaved = value;
	}

	public boolean isUnsaved() {
		return unsaved;
	}
}
