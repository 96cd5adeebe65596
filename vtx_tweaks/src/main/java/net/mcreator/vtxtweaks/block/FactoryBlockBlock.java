/*
 * Defines a simple block whose sound and numeric settings are fixed in its constructor, with one
 * overridden method returning a constant.
 */
package net.mcreator.vtxtweaks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FactoryBlockBlock extends Block {
	public FactoryBlockBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(2.5f, 3f).m_60999_());
	}

	// Fully blocks light passing through this block
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// The state, world and position are ignored, so every placement gives the same value.
		return 15;
	}
}
