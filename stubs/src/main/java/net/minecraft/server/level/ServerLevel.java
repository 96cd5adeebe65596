// Stand-in for Minecraft's ServerLevel: a level of a server.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	/** getEntity: the entity of the UUID in this level, or null */
	public Entity m_8791_(UUID id) {
		for (Entity entity : getEntities())
			if (entity.m_20148_().equals(id))
				return entity;
		return null;
	}

	public MinecraftServer getServer() {
		return server;
	}
}
