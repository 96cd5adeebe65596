// Stand-in for Minecraft's BlockEntity: the extra data of a block at a position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
	protected final BlockPos worldPosition;
	private final BlockState blockState;
	private boolean changed;

	public BlockEntity(BlockPos pos, BlockState state) {
		this.worldPosition = pos;
		this.blockState = state;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	/** setChanged */
	public void m_6596_() {
		changed = true;
	}

	public boolean isChanged() {
		return changed;
	}

	/** getBlockState */
	public BlockState m_58900_() {
		return blockState;
	}
}
