// Stand-in for Minecraft's ServerLevel: a level of a server and its loaded chunks.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final ServerChunkCache chunks = new ServerChunkCache(this);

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

	/** getChunkSource */
	public ServerChunkCache m_7726_() {
		return chunks;
	}

	/** A natural spawn: MobSpawnEvent.FinalizeSpawn, then the mob joins the level unless its spawn was cancelled. */
	public boolean spawnNaturally(EntityType<?> type, BlockPos pos) {
		LivingEntity mob = new LivingEntity(type, this);
		mob.setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob);
		MinecraftForge.EVENT_BUS.post(event);
		return !event.isSpawnCancelled() && addFreshEntity(mob);
	}

	/** Puts the block entity into its chunk, which loads if it is not loaded. */
	public void setBlockEntity(BlockEntity blockEntity) {
		BlockPos pos = blockEntity.getBlockPos();
		chunks.getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4).m_62954_().put(pos, blockEntity);
	}
}
