// Stand-in for Minecraft's BlockState: one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	/** getBlock */
	public Block m_60734_() {
		return block;
	}

	/** is */
	public boolean m_60713_(Block other) {
		return block == other;
	}

	/** is (tag) */
	public boolean m_204336_(TagKey<Block> tag) {
		return ForgeRegistries.BLOCKS.tags().getTag(tag).contains(block);
	}

	/** getDestroySpeed */
	public float m_60800_(BlockGetter level, BlockPos pos) {
		return block.properties().destroyTime;
	}

	/** blocksMotion: the stand-in has no shapes, so every block but air blocks motion. */
	public boolean m_280555_() {
		return !m_60713_(net.minecraft.world.level.block.Blocks.f_50016_);
	}

	/** requiresCorrectToolForDrops */
	public boolean m_60834_() {
		return block.properties().requiresCorrectToolForDrops;
	}

	@Override
	public String toString() {
		return "Block{" + block + "}";
	}
}
