// Stand-in for Forge's LevelEvent: an event about a level: its unload, and the natural spawn list of a category at a place.
package net.minecraftforge.event.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
	private final LevelAccessor level;

	public LevelEvent(LevelAccessor level) {
		this.level = level;
	}

	public LevelAccessor getLevel() {
		return level;
	}

	public static class Unload extends LevelEvent {
		public Unload(LevelAccessor level) {
			super(level);
		}
	}

	/** The mobs of a category that may spawn naturally; listeners change the list. */
	public static class PotentialSpawns extends LevelEvent {
		private final MobCategory category;
		private final List<MobSpawnSettings.SpawnerData> list;

		public PotentialSpawns(LevelAccessor level, MobCategory category, List<MobSpawnSettings.SpawnerData> spawns) {
			super(level);
			this.category = category;
			this.list = new ArrayList<>(spawns);
		}

		public MobCategory getMobCategory() {
			return category;
		}

		public List<MobSpawnSettings.SpawnerData> getSpawnerDataList() {
			return list;
		}

		public void addSpawnerData(MobSpawnSettings.SpawnerData data) {
			list.add(data);
		}

		public boolean removeSpawnerData(MobSpawnSettings.SpawnerData data) {
			return list.remove(data);
		}
	}
}
