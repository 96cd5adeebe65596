// Stand-in for Minecraft's ServerPlayer: a player in a server level that can break blocks, change dimension and log out, with the boss bars its client shows.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	/** gameMode */
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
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

	public boolean breakBlock(BlockPos pos) {
		return f_8941_.m_9280_(pos);
	}
}
