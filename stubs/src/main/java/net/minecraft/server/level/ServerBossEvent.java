// Stand-in for Minecraft's ServerBossEvent: a boss bar and the players it is sent to (each player's client view of its bars).
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
	private final Set<ServerPlayer> players = new LinkedHashSet<>();
	private boolean visible = true;

	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		super(UUID.randomUUID(), name, color, overlay);
	}

	@Override
	public void m_142711_(float progress) {
		super.m_142711_(Mth.m_14036_(progress, 0.0F, 1.0F));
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
