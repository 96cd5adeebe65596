// Stand-in for Minecraft's LevelChunk: a loaded chunk of a level, its block entities, and sections that read and write the level's blocks.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk extends ChunkAccess {
	private final Level level;
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

	public LevelChunk(Level level, ChunkPos pos) {
		super(pos, new LevelChunkSection[24]);
		this.level = level;
		for (int i = 0; i < sections.length; i++)
			sections[i] = new LevelChunkSection(level, pos.f_45578_ * 16, level.m_141937_() + i * 16, pos.f_45579_ * 16);
	}

	/** getLevel */
	public Level m_62953_() {
		return level;
	}

	/** getBlockEntities */
	public Map<BlockPos, BlockEntity> m_62954_() {
		return blockEntities;
	}
}
