package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.Harbinger.Spore.Core.SConfig;
import com.Harbinger.Spore.ExtremelySusThings.CustomJsonReader.SporeMobConversionData;
import com.Harbinger.Spore.Sentities.BaseEntities.Infected;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

class SporeLostCitySpawnsTest {
	@Test
	void sporeCreaturesLiveOnlyInLostCities() throws Exception {
		System.setProperty(ModList.PROPERTY, "spore,lostcities");
		Host host = Host.start(Dist.DEDICATED_SERVER, Map.of());
		assertEquals(false, SConfig.SERVER.inf_player.get());
		assertEquals(1_000_000_000, SConfig.SERVER.min_kills.get());
		assertEquals(List.of(), SConfig.SERVER.dimension_blacklist.get());
		assertEquals("spore:bairn|1|1|1", SConfig.SERVER.spawns.get().get(0));

		EntityType<Infected> brute = register("spore:brute", new EntityType<>(Infected::new, MobCategory.MONSTER, 1.8F));
		EntityType<Infected> bairn = register("spore:bairn", new EntityType<>(Infected::new, MobCategory.CREATURE, 0.9F));
		EntityType<Mob> scent = register("spore:scent", new EntityType<>(Mob::new, MobCategory.MISC, 1F));
		EntityType<Mob> zombie = register("minecraft:zombie", new EntityType<>(Mob::new, MobCategory.MONSTER, 1.95F));
		MinecraftServer server = host.startServer();
		ServerLevel overworld = server.overworld();
		ServerLevel city = new ServerLevel(server, ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("lostcities:lostcity")));

		// Natural spawn lists: in the lost city the Spore creatures of the category, elsewhere unchanged.
		MobSpawnSettings.SpawnerData zombies = new MobSpawnSettings.SpawnerData(zombie, 100, 4, 4);
		assertEquals(List.of(brute), spawnTypes(city, MobCategory.MONSTER, zombies));
		assertEquals(List.of(bairn), spawnTypes(city, MobCategory.CREATURE, zombies));
		assertEquals(List.of(zombie), spawnTypes(overworld, MobCategory.MONSTER, zombies));

		assertFalse(city.spawnMob(zombie.m_20615_(city), MobSpawnType.NATURAL));
		assertTrue(city.spawnMob(zombie.m_20615_(city), MobSpawnType.SPAWN_EGG));
		// The client's copy of the mob joins the client's lost city: the spawn type is the server's.
		Level clientCity = new Level(city.m_46472_(), true);
		assertTrue(clientCity.addFreshEntity(zombie.m_20615_(clientCity)));
		assertTrue(overworld.spawnMob(zombie.m_20615_(overworld), MobSpawnType.NATURAL));
		assertTrue(city.spawnMob(brute.m_20615_(city), MobSpawnType.NATURAL));
		assertFalse(overworld.spawnMob(brute.m_20615_(overworld), MobSpawnType.NATURAL));
		assertFalse(overworld.spawnMob(scent.m_20615_(overworld), MobSpawnType.SPAWN_EGG));
		assertFalse(overworld.addFreshEntity(scent.m_20615_(overworld)));
		Infected evolved = brute.m_20615_(overworld);
		evolved.setEvoPoints(5);
		evolved.setEvolution(3);
		assertTrue(overworld.spawnMob(evolved, MobSpawnType.SPAWN_EGG));
		assertEquals(0, evolved.getEvoPoints());
		assertEquals(0, evolved.getEvolution());
		server.tick();
		assertTrue(SporeMobConversionData.CONVERSIONS.isEmpty());

		// Spawners: a zombie spawner loaded in the lost city becomes a Spore one, elsewhere it stays.
		CompoundTag tag = new BaseSpawner().save(new CompoundTag());
		tag.m_128469_("SpawnData").m_128469_("entity").m_128359_("id", "minecraft:zombie");
		BlockPos pos = new BlockPos(0, 64, 0);
		BlockEntity blockEntity = new BlockEntity(pos, Blocks.f_50016_.m_49966_());
		city.setBlockEntity(blockEntity);
		assertTrue(spawnerMob(city, pos, tag).startsWith("spore:"));
		assertTrue(blockEntity.isChanged());
		assertEquals("minecraft:zombie", spawnerMob(overworld, pos, tag));
		// A spawner set to zombies while running switches on its next server tick, then spawns Spore creatures.
		BaseSpawner running = new BaseSpawner();
		running.setEntityId(zombie, city, city.f_46441_, pos);
		int before = city.getEntities().size();
		for (int i = 0; i < 21; i++)
			running.m_151311_(city, pos);
		assertTrue(ForgeRegistries.ENTITY_TYPES.getKey(city.getEntities().get(before).m_6095_()).m_135827_().equals("spore"));
	}

	private static <T extends EntityType<?>> T register(String id, T type) {
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
		return type;
	}

	private static List<EntityType<?>> spawnTypes(ServerLevel level, MobCategory category, MobSpawnSettings.SpawnerData natural) {
		LevelEvent.PotentialSpawns event = new LevelEvent.PotentialSpawns(level, category, List.of(natural));
		Host.post(event);
		return event.getSpawnerDataList().stream().<EntityType<?>>map(d -> d.type).toList();
	}

	private static String spawnerMob(ServerLevel level, BlockPos pos, CompoundTag tag) {
		BaseSpawner spawner = new BaseSpawner();
		spawner.m_151328_(level, pos, tag);
		return spawner.save(new CompoundTag()).m_128469_("SpawnData").m_128469_("entity").m_128461_("id");
	}
}
