// Stand-in for Minecraft's LevelChunk: a chunk of a level, whose sections read and write the level's blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
	private final Level level;

	public LevelChunk(Level level, ChunkPos pos) {
		super(pos, new LevelChunkSection[24]);
		this.level = level;
		for (int i = 0; i < sections.length; i++)
			sections[i] = new LevelChunkSection(level, pos.x() * 16, level.m_141937_() + i * 16, pos.z() * 16);
	}

	/** getLevel */
	public Level m_62953_() {
		return level;
	}
}
