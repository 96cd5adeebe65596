// Stand-in for Minecraft's SpawnData: the entity tag a spawner spawns from.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public class SpawnData {
	private final CompoundTag entityToSpawn;

	public SpawnData(CompoundTag entityToSpawn, Optional<?> customSpawnRules) {
		this.entityToSpawn = entityToSpawn;
	}

	/** getEntityToSpawn */
	public CompoundTag m_186567_() {
		return entityToSpawn;
	}
}
