/*
 * A plain block with no behaviour of its own, built with a chosen sound type, strength 1 and 10,
 * and a right-tool requirement for drops.
 */
package net.mcreator.vtxtweaks.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class EnderpearlBlockBlock extends Block {
	public EnderpearlBlockBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_222473_).m_60913_(1f, 10f).m_60999_());
	}
}
