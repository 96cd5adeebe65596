// Stand-in for Minecraft's ServerPlayer: a player in a server level that can break blocks, change dimension and log out, with the boss bars its client shows.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
	private final Map<UUID, BossEvent> bossBars = new LinkedHashMap<>();

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	/** The boss bars the player's client shows, by bar id (what the boss event packets carry). */
	public Map<UUID, BossEvent> bossBars() {
		return bossBars;
	}

	/** Moves to the other level, then PlayerChangedDimensionEvent. */
	public void changeDimension(ServerLevel to) {
		ServerLevel from = (ServerLevel) m_9236_();
		from.removeEntity(this);
		setLevel(to);
		to.addFreshEntity(this);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), to.m_46472_()));
	}

	/** Logs out: PlayerLoggedOutEvent, then the player leaves its level. */
	public void disconnect() {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(this));
		m_9236_().removeEntity(this);
	}

	/**
	 * Breaks the block as the game mode does: BreakEvent first (cancelling keeps the block), then the
	 * block goes and, outside creative, drops its loot when the harvest check (no tool needed, or the
	 * held tool fits, as HarvestCheck listeners decide) passes.
	 */
	public boolean breakBlock(BlockPos pos) {
		BlockState state = m_9236_().m_8055_(pos);
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos, state, this)))
			return false;
		m_9236_().setBlock(pos, Blocks.f_50016_.m_49966_(), 3);
		PlayerEvent.HarvestCheck check = new PlayerEvent.HarvestCheck(this, state, !state.m_60834_() || m_21205_().m_41735_(state));
		MinecraftForge.EVENT_BUS.post(check);
		if (!m_7500_() && check.canHarvest())
			Block.dropResources(state, m_9236_(), pos, this, m_21205_());
		return true;
	}
}
