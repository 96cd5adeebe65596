// Stand-in for Minecraft's ServerBossEvent: a boss bar and the players it is sent to (each player's client view of its bars).
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
	private final Set<ServerPlayer> players = new LinkedHashSet<>();
	private boolean visible = true;

	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		super(UUID.randomUUID(), name, color, overlay);
	}

	/** addPlayer: the player's client shows the bar while it is visible */
	public void m_6543_(ServerPlayer player) {
		if (players.add(player) && visible)
			player.bossBars().put(getId(), this);
	}

	/** removePlayer */
	public void m_6539_(ServerPlayer player) {
		if (players.remove(player))
			player.bossBars().remove(getId());
	}

	/** removeAllPlayers */
	public void m_7706_() {
		for (ServerPlayer player : Set.copyOf(players))
			m_6539_(player);
	}

	/** setVisible */
	public void m_8321_(boolean visible) {
		this.visible = visible;
		for (ServerPlayer player : players)
			if (visible)
				player.bossBars().put(getId(), this);
			else
				player.bossBars().remove(getId());
	}

	/** getPlayers */
	public Collection<ServerPlayer> m_8324_() {
		return Collections.unmodifiableSet(players);
	}
}
