/*
 * Runs a dedicated server through Host with two registered entity types and checks, tick by tick,
 * which boss bars a player holds: NOTCHED_10 bars for the listed mutant type and PROGRESS bars for
 * wardens. All tests share one server and its overworld, and the helpers spawn at y 64, so most
 * distances come from x and z alone. Several checks run right after kill, discard, changeDimension
 * or disconnect with no tick between, so the bar must go at that very moment.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.mcreator.vtxtweaks.init.VtxTweaksModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class BossBarsTest {
	/**
	 * Registered as mutantmonsters:mutant_zombie in start and used as the listed type; ZOMBIE,
	 * registered as minecraft:zombie, stays unlisted.
	 */
	static final EntityType<LivingEntity> MUTANT = new EntityType<>();
	static final EntityType<LivingEntity> ZOMBIE = new EntityType<>();
	static MinecraftServer server;
	static ServerLevel level;

	@BeforeAll
	static void start() throws Exception {
		// Set before the server is started, like the two registrations, so all are in place when
		// it is built.
		System.setProperty(ModList.PROPERTY, "mutantmonsters");
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("mutantmonsters:mutant_zombie"), MUTANT);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft:zombie"), ZOMBIE);
		server = Host.start(Dist.DEDICATED_SERVER, Map.of()).startServer();
		level = server.overworld();
	}

	@Test
	void listedMobShowsItsBarToPlayersInReach() {
		ServerPlayer player = player(level, 0, 0);
		LivingEntity mutant = mob(MUTANT, 30, 40);
		server.tick();
		// The mutant at (30, 40) is 50 blocks from the player at the origin and still shows, at
		// full progress.
		assertEquals(List.of("Mutant Zombie green notched_10 1.0"), bars(player, BossEvent.BossBarOverlay.NOTCHED_10));
		mutant.m_21153_(5);
		player.m_6034_(30, 64, 40.1);
		server.tick();
		assertEquals(List.of("Mutant Zombie green notched_10 0.25"), bars(player, BossEvent.BossBarOverlay.NOTCHED_10));
		// Now 50.5 blocks from the mob, and the next check expects no bar.
		player.m_6034_(30, 64, 90.5);
		server.tick();
		assertEquals(List.of(), bars(player, BossEvent.BossBarOverlay.NOTCHED_10));
		player.m_6034_(30, 64, 40);
		server.tick();
		mutant.kill();
		// No tick follows kill, so the bar must be dropped when the mob dies.
		assertEquals(List.of(), bars(player, BossEvent.BossBarOverlay.NOTCHED_10));
		player.discard();
	}

	@Test
	void rulesOfTheListedBars() {
		// Unlisted mobs get none; a wall hides a mob until the player has seen it; the eye may be 20 blocks above the feet.
		ServerPlayer player = player(level, 0, 0);
		mob(ZOMBIE, 10, 0);
		LivingEntity mutant = mob(MUTANT, 10, 0);
		level.setBlock(new BlockPos(5, 64, 0), VtxTweaksModBlocks.SHALE.get().m_49966_(), 3);
		server.tick();
		assertEquals(List.of(), bars(player, BossEvent.BossBarOverlay.NOTCHED_10));
		level.setBlock(new BlockPos(5, 64, 0), Blocks.f_50016_.m_49966_(), 3);
		server.tick();
		level.setBlock(new BlockPos(5, 64, 0), VtxTweaksModBlocks.SHALE.get().m_49966_(), 3);
		player.m_6034_(0, 82, 0);
		server.tick();
		// Feet at 82 are 18 above the mob at 64 and keep the bar; at 83, 19 above, the next check
		// expects none.
		assertEquals(1, bars(player, BossEvent.BossBarOverlay.NOTCHED_10).size());
		player.m_6034_(0, 83, 0);
		server.tick();
		assertEquals(0, bars(player, BossEvent.BossBarOverlay.NOTCHED_10).size());
		level.setBlock(new BlockPos(5, 64, 0), Blocks.f_50016_.m_49966_(), 3);
		player.m_6034_(0, 64, 0);

		// A mob that leaves its level takes its bar along; a player in another level sees none.
		ServerPlayer nether = player(server.getLevel(Level.NETHER), 10, 0);
		server.tick();
		assertEquals(1, bars(player, BossEvent.BossBarOverlay.NOTCHED_10).size());
		assertEquals(0, bars(nether, BossEvent.BossBarOverlay.NOTCHED_10).size());
		mutant.discard();
		// Checked without a tick, so discard itself must remove the bar.
		assertEquals(0, bars(player, BossEvent.BossBarOverlay.NOTCHED_10).size());

		// Switched off, every bar goes and joining mobs get none; switched on, only mobs that join again get one.
		mutant = mob(MUTANT, 10, 0);
		server.tick();
		VtxTweaksConfig.BOSS_BAR.set(false);
		server.tick();
		LivingEntity late = mob(MUTANT, 10, 0);
		assertEquals(0, bars(player, BossEvent.BossBarOverlay.NOTCHED_10).size());
		VtxTweaksConfig.BOSS_BAR.set(true);
		server.tick();
		// mutant and late joined before or while the switch was off, so neither has a bar; the
		// switch is left on for later tests.
		assertEquals(0, bars(player, BossEvent.BossBarOverlay.NOTCHED_10).size());
		LivingEntity again = mob(MUTANT, 10, 0);
		server.tick();
		assertEquals(1, bars(player, BossEvent.BossBarOverlay.NOTCHED_10).size());
		List.of(player, nether, mutant, late, again).forEach(e -> e.discard());
	}

	@Test
	void nearestWardenShowsAPurpleBar() {
		ServerPlayer player = player(level, 0, 0);
		Warden far = warden(40, 0);
		far.m_21153_(250);
		server.tick();
		// After m_21153_(250) the far warden's bar reads 0.5.
		assertEquals(List.of("entity.minecraft.warden purple progress 0.5"), bars(player, BossEvent.BossBarOverlay.PROGRESS));
		Warden near = warden(0, 10);
		server.tick();
		// The near warden is 10 blocks off against 40 for the far one, and the single entry now
		// shows its full bar, so only the nearest warden is shown.
		assertEquals(List.of("entity.minecraft.warden purple progress 1.0"), bars(player, BossEvent.BossBarOverlay.PROGRESS));
		near.discard();
		far.m_6034_(48, 64, 1);
		server.tick();
		// At (48, 1) the far warden is about 48.01 blocks away and shows no bar, though it did at
		// 40.
		assertEquals(List.of(), bars(player, BossEvent.BossBarOverlay.PROGRESS));
		far.discard();
		player.discard();
	}

	@Test
	void wardenBarGoesForSpectatorsPeacefulLogoutAndDimensionChange() {
		Warden warden = warden(10, 0);
		ServerPlayer player = player(level, 0, 0);
		// Ticks once, then expects exactly one warden bar.
		Runnable shown = () -> {
			server.tick();
			assertEquals(1, bars(player, BossEvent.BossBarOverlay.PROGRESS).size());
		};
		shown.run();
		player.setSpectator(true);
		server.tick();
		assertEquals(0, bars(player, BossEvent.BossBarOverlay.PROGRESS).size());
		player.setSpectator(false);
		shown.run();
		level.setDifficulty(Difficulty.PEACEFUL);
		server.tick();
		assertEquals(0, bars(player, BossEvent.BossBarOverlay.PROGRESS).size());
		level.setDifficulty(Difficulty.NORMAL);
		shown.run();
		warden.kill();
		server.tick();
		assertEquals(0, bars(player, BossEvent.BossBarOverlay.PROGRESS).size());
		warden = warden(10, 0);
		shown.run();
		player.changeDimension(server.getLevel(Level.NETHER));
		// Checked without a tick, so the dimension change itself must clear the bar; disconnect
		// below is checked the same way.
		assertEquals(0, bars(player, BossEvent.BossBarOverlay.PROGRESS).size());
		player.changeDimension(level);
		shown.run();
		player.disconnect();
		assertEquals(0, bars(player, BossEvent.BossBarOverlay.PROGRESS).size());
		warden.discard();
	}

	/**
	 * Places a new player at y 64 in the given level; mob and warden always use the shared
	 * overworld.
	 */
	static ServerPlayer player(ServerLevel in, double x, double z) {
		ServerPlayer player = new ServerPlayer(in);
		player.m_6034_(x, 64, z);
		in.addFreshEntity(player);
		return player;
	}

	static LivingEntity mob(EntityType<LivingEntity> type, double x, double z) {
		LivingEntity mob = new LivingEntity(type, level);
		mob.m_6034_(x, 64, z);
		level.addFreshEntity(mob);
		return mob;
	}

	static Warden warden(double x, double z) {
		Warden warden = new Warden(level);
		warden.m_6034_(x, 64, z);
		level.addFreshEntity(warden);
		return warden;
	}

	static List<String> bars(ServerPlayer player, BossEvent.BossBarOverlay overlay) {
		// Filtering by overlay keeps mutant (NOTCHED_10) and warden (PROGRESS) bars apart; the
		// expected strings rely on BossEvent.toString giving name, colour, overlay and progress in
		// that order.
		return player.bossBars().values().stream().filter(b -> b.getOverlay() == overlay).map(BossEvent::toString).toList();
	}
}
