// Stand-in for Forge's MobSpawnEvent: a mob about to spawn at its position.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class MobSpawnEvent extends EntityEvent {
	private final ServerLevelAccessor level;

	public MobSpawnEvent(Mob mob, ServerLevelAccessor level) {
		super(mob);
		this.level = level;
	}

	@Override
	public Mob getEntity() {
		return (Mob) super.getEntity();
	}

	public ServerLevelAccessor getLevel() {
		return level;
	}

	/** Fired before a mob is finalized and added; a cancelled spawn never joins the level. */
	@Cancelable
	public static class FinalizeSpawn extends MobSpawnEvent {
		private final MobSpawnType spawnType;
		private boolean spawnCancelled;

		public FinalizeSpawn(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) {
			super(mob, level);
			this.spawnType = spawnType;
		}

		public MobSpawnType getSpawnType() {
			return spawnType;
		}

		public boolean isSpawnCancelled() {
			return spawnCancelled;
		}

		public void setSpawnCancelled(boolean cancel) {
			spawnCancelled = cancel;
		}
	}
}
