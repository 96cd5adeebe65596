// Stand-in for Minecraft's BaseSpawner: the mob spawner logic - what to spawn next, loaded from its tag, spawned on server ticks.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.registries.ForgeRegistries;

public class BaseSpawner {
	private int spawnDelay = 20;
	/** spawnPotentials */
	private SimpleWeightedRandomList<SpawnData> f_45443_ = SimpleWeightedRandomList.empty();
	/** nextSpawnData */
	private SpawnData f_45444_ = new SpawnData(new CompoundTag(), Optional.empty());
	/** displayEntity */
	private Entity f_45450_;

	/** load: the delay and the next spawn data of the tag */
	public void m_151328_(Level level, BlockPos pos, CompoundTag tag) {
		spawnDelay = tag.m_128451_("Delay");
		f_45444_ = new SpawnData(tag.m_128469_("SpawnData").m_128469_("entity"), Optional.empty());
		f_45443_ = SimpleWeightedRandomList.m_185862_(f_45444_);
		f_45450_ = null;
	}

	public CompoundTag save(CompoundTag tag) {
		tag.m_128405_("Delay", spawnDelay);
		CompoundTag data = new CompoundTag();
		data.m_128365_("entity", f_45444_.m_186567_().m_6426_());
		tag.m_128365_("SpawnData", data);
		return tag;
	}

	public void setEntityId(EntityType<?> type, Level level, RandomSource random, BlockPos pos) {
		f_45444_.m_186567_().m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
	}

	/** serverTick: counts the delay down, then spawns a mob of the next data above the spawner and draws the next. */
	public void m_151311_(ServerLevel level, BlockPos pos) {
		if (spawnDelay > 0) {
			spawnDelay--;
			return;
		}
		ResourceLocation id = ResourceLocation.m_135820_(f_45444_.m_186567_().m_128461_("id"));
		EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
		if (type != null && type.m_20615_(level) instanceof Mob mob) {
			mob.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
			level.spawnMob(mob, MobSpawnType.SPAWNER);
		}
		spawnDelay = 200;
		SpawnData next = f_45443_.draw(level.f_46441_);
		if (next != null)
			f_45444_ = next;
	}
}
