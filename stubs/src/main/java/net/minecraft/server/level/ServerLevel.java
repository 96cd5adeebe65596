// Stand-in for Minecraft's ServerLevel: a level of a server, where chunks load and mobs spawn, with its saved data.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();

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

	/** getDataStorage */
	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/** The chunk map loads the chunk of the level: ChunkEvent.Load. */
	public LevelChunk loadChunk(int x, int z) {
		LevelChunk chunk = new LevelChunk(this, new ChunkPos(x, z));
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
		return chunk;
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
