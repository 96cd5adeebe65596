// Stand-in for Minecraft's PlayerList: the players of a server.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;

public class PlayerList {
	private final MinecraftServer server;

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	/** getServer */
	public MinecraftServer m_7873_() {
		return server;
	}
}
