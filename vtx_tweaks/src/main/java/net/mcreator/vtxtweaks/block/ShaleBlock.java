/*
 * Defines shale as a plain block with strength 1.5 and 3 that needs the right tool to drop.
 */
package net.mcreator.vtxtweaks.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ShaleBlock extends Block {
	public ShaleBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(1.5f, 3f).m_60999_());
	}
}
