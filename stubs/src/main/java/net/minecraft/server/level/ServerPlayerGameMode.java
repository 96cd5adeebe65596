// Stand-in for Minecraft's ServerPlayerGameMode: how a server player breaks blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
	private final ServerPlayer player;

	ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	/**
	 * destroyBlock: BreakEvent first (cancelling keeps the block), then the block's canHarvestBlock is asked,
	 * the block goes and, outside creative, drops its loot when it could be harvested.
	 */
	public boolean m_9280_(BlockPos pos) {
		Level level = player.m_9236_();
		BlockState state = level.m_8055_(pos);
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)))
			return false;
		boolean canHarvest = state.m_60734_().canHarvestBlock(state, level, pos, player);
		level.setBlock(pos, Blocks.f_50016_.m_49966_(), 3);
		if (!player.m_7500_() && canHarvest)
			Block.dropResources(state, level, pos, player, player.m_21205_());
		return true;
	}
}
