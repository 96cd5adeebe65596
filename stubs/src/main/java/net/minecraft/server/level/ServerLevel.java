// Stand-in for Minecraft's ServerLevel: a level of a server, where mobs spawn.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	/**
	 * A mob spawns as the natural spawner, spawners, eggs and commands spawn it: FinalizeSpawn at its
	 * position, then, unless a listener cancelled the spawn, it joins the level.
	 */
	public boolean spawnMob(Mob mob, MobSpawnType type) {
		mob.setSpawnType(type);
		MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, this, type);
		MinecraftForge.EVENT_BUS.post(event);
		return !event.isSpawnCancelled() && addFreshEntity(mob);
	}
}
