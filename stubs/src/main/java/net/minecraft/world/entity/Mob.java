// Stand-in for Minecraft's Mob: a living entity that spawns for a reason (Forge keeps the spawn type).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	private MobSpawnType spawnType;

	public Mob(EntityType<?> type, Level level) {
		super(type, level);
	}

	protected Mob(EntityType<?> type, Level level, float maxHealth) {
		super(type, level, maxHealth);
	}

	public MobSpawnType getSpawnType() {
		return spawnType;
	}

	public void setSpawnType(MobSpawnType type) {
		spawnType = type;
	}
}
