/*
 * Checks the mob-removal rules on one dedicated server started for the whole class, with two mod
 * ids marked loaded and four entity types registered before the start. Listed mobs are refused
 * both when added to the level and when spawned naturally, while an unlisted zombie still spawns.
 * The log is captured once and shared, so the second test can count warnings about listed entries
 * of a loaded mod that have no registered type.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

class RemoveMobsTest {
	private static List<String> LOG;
	private static ServerLevel level;

	@BeforeAll
	static void start() throws Exception {
		// Set before the host starts so the run sees only these two mods as loaded; evilcraft is
		// absent, which is why its listed mob is later allowed to join.
		System.setProperty(ModList.PROPERTY, "ancient_elements,mekanismadditions");
		// Registered before the server starts so that type() finds them; no mekanismadditions
		// types are registered, so its entries end up as unknown in the log.
		for (String id : List.of("ancient_elements:scamp", "ancient_elements:dig", "evilcraft:poisonous_libelle", "minecraft:zombie"))
			ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), new EntityType<>());
		level = Host.start(Dist.DEDICATED_SERVER, Map.of()).startServer().overworld();
		// Shared by both tests; the count test applies its own prefix filter to it.
		LOG = ModLog.capture("");
	}

	@Test
	void listedMobNeitherJoinsNorSpawns() {
		// scamp is refused through the join path and dig through natural spawning, while the
		// zombie spawns, so refusal depends on the entity type, not on being a mob.
		assertEquals(false, level.addFreshEntity(new LivingEntity(type("ancient_elements:scamp"), level)));
		assertEquals(false, level.spawnMob(new Mob(type("ancient_elements:dig"), level), MobSpawnType.NATURAL));
		assertEquals(true, level.spawnMob(new Mob(type("minecraft:zombie"), level), MobSpawnType.NATURAL));
	}

	@Test
	void rulesOfTheList() {
		// The natural spawn is both cancelled and denied.
		MobSpawnEvent.FinalizeSpawn spawn = new MobSpawnEvent.FinalizeSpawn(new Mob(type("ancient_elements:scamp"), level), level, MobSpawnType.NATURAL);
		// Posting runs the mod's handlers on the event directly, with no real spawn taking place.
		Host.post(spawn);
		assertEquals(List.of(true, Event.Result.DENY), List.of(spawn.isSpawnCancelled(), spawn.getResult()));
		// Players always join; a listed mob of a mod that is not loaded joins; a loaded mod's unregistered entries are logged once.
		assertEquals(true, level.addFreshEntity(new ServerPlayer(level)));
		assertEquals(true, level.addFreshEntity(new LivingEntity(type("evilcraft:poisonous_libelle"), level)));
		// Exactly 5 matching lines shows each unregistered baby_ entry is reported once, not once
		// per check.
		assertEquals(5, LOG.stream().filter(line -> line.startsWith("RemoveMobs: unknown entity mekanismadditions:baby_")).count());
	}

	/**
	 * Resolves only the ids registered in start; other ids are not expected here.
	 */
	private static EntityType<?> type(String id) {
		return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
	}
}
