// Stand-in for Minecraft's ServerPlayer: a player in a server level that can break blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	/** gameMode */
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	public boolean breakBlock(BlockPos pos) {
		return f_8941_.m_9280_(pos);
	}
}
