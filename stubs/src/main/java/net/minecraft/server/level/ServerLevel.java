// Stand-in for Minecraft's ServerLevel: a level of a server, its loaded chunks, where mobs spawn, with its saved data.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final ServerChunkCache chunks = new ServerChunkCache(this);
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

	/** getChunkSource */
	public ServerChunkCache m_7726_() {
		return chunks;
	}

	/** Puts the block entity into its chunk, which loads if it is not loaded. */
	public void setBlockEntity(BlockEntity blockEntity) {
		BlockPos pos = blockEntity.getBlockPos();
		chunks.getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4).m_62954_().put(pos, blockEntity);
	}

	/** getBlockEntity: the block entity in the loaded chunk of the position, or null */
	public BlockEntity m_7702_(BlockPos pos) {
		LevelChunk chunk = chunks.m_7131_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
		return chunk == null ? null : chunk.m_62954_().get(pos);
	}

	/** getDataStorage */
	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/** The chunk map loads the chunk (a loaded one is unloaded first, keeping its block entities): ChunkEvent.Load. */
	public LevelChunk loadChunk(int x, int z) {
		return chunks.load(x, z);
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
