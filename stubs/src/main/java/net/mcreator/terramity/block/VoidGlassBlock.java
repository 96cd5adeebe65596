// Stand-in for Terramity's VoidGlassBlock: a block with its own harvest rule (any pickaxe).
package net.mcreator.terramity.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class VoidGlassBlock extends Block {
	public VoidGlassBlock() {
		super(Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_());
	}

	@Override
	public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
		return player.m_21205_().m_41720_() instanceof PickaxeItem;
	}
}
