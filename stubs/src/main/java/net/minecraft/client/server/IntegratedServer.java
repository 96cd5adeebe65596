// Stand-in for Minecraft's IntegratedServer: the server a client starts for its own world, in the same game.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;

public class IntegratedServer extends MinecraftServer {
	public IntegratedServer(MultiPackResourceManager resources) {
		super(resources);
	}
}
