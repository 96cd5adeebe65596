/*
 * Uses the same settings as shale: strength 1.5 and 3, and it drops only when mined with the right
 * tool.
 */
package net.mcreator.vtxtweaks.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SmoothShaleBlock extends Block {
	public SmoothShaleBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(1.5f, 3f).m_60999_());
	}
}
