/*
 * Plain block adding nothing beyond Block; its constructor supplies a fixed property chain and
 * serves as a supplier in the block registry.
 */
package net.mcreator.vtxtweaks.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class EldritchSpiritDeepslateBlock extends Block {
	public EldritchSpiritDeepslateBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154655_).m_60913_(1f, 10f).m_60999_());
	}
}
