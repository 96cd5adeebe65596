// Stand-in for Minecraft's BlockEntity: the extra data of a block at a position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
	protected final BlockPos worldPosition;
	private final BlockState blockState;
	private boolean remove;
	private boolean changed;

	public BlockEntity(BlockPos pos, BlockState state) {
		this.worldPosition = pos;
		this.blockState = state;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	/** setChanged: the block entity's data is to be saved */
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

	/** isRemoved */
	public boolean m_58901_() {
		return remove;
	}

	/** The block entity is gone from the world. */
	public void setRemoved() {
		remove = true;
	}

	/** The capability of the kind, if this block entity offers it (none by default). */
	public <T> LazyOptional<T> getCapability(Capability<T> capability) {
		return LazyOptional.empty();
	}
}
