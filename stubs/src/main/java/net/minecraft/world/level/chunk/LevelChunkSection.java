// Stand-in for Minecraft's LevelChunkSection: the 16 x 16 x 16 block states of a chunk from a base y (kept in the level).
package net.minecraft.world.level.chunk;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
	private final Level level;
	private final int x, y, z;

	LevelChunkSection(Level level, int x, int y, int z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** getBlockState (section-relative) */
	public BlockState m_62982_(int dx, int dy, int dz) {
		return level.m_8055_(new BlockPos(x + dx, y + dy, z + dz));
	}

	/** setBlockState (section-relative); gives the state it replaced */
	public BlockState m_62991_(int dx, int dy, int dz, BlockState state, boolean useLocks) {
		BlockState old = m_62982_(dx, dy, dz);
		level.setBlock(new BlockPos(x + dx, y + dy, z + dz), state, 0);
		return old;
	}

	/** hasOnlyAir */
	public boolean m_188008_() {
		return !m_63002_(state -> !state.m_60713_(Blocks.f_50016_));
	}

	/** maybeHas: whether any state of the section passes */
	public boolean m_63002_(Predicate<BlockState> predicate) {
		for (int i = 0; i < 4096; i++)
			if (predicate.test(m_62982_(i & 15, i >> 8, i >> 4 & 15)))
				return true;
		return false;
	}
}
