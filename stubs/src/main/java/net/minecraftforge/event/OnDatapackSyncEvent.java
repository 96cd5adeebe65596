// Stand-in for Forge's OnDatapackSyncEvent: the server sends its data to the players (all of them after a reload).
package net.minecraftforge.event;

import net.minecraft.server.players.PlayerList;
import net.minecraftforge.eventbus.api.Event;

public class OnDatapackSyncEvent extends Event {
	private final PlayerList playerList;

	public OnDatapackSyncEvent(PlayerList playerList) {
		this.playerList = playerList;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}
}
