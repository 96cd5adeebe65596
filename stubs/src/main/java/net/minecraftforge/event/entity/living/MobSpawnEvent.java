// Stand-in for Forge's MobSpawnEvent: a mob is about to spawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

public class MobSpawnEvent extends LivingEvent {
	public MobSpawnEvent(LivingEntity mob) {
		super(mob);
	}

	/** Fired before a natural spawn is finalised; setSpawnCancelled keeps the mob out of the level. */
	@Cancelable
	public static class FinalizeSpawn extends MobSpawnEvent {
		private boolean spawnCancelled;

		public FinalizeSpawn(LivingEntity mob) {
			super(mob);
		}

		public void setSpawnCancelled(boolean cancel) {
			spawnCancelled = cancel;
		}

		public boolean isSpawnCancelled() {
			return spawnCancelled;
		}
	}
}
