/*
 * Drives a client through ticks to check that a looping boss track replaces game music while a
 * wither and a boss bar naming it are both present. The same track must stop when the music
 * slider, the configured volume or the on/off flag says so. The client, its level, player and
 * overlay are static and built once in start. bossWithItsBar gives each test a fresh wither and
 * bar, and first asserts game music and then the boss track. playing turns the current sounds into
 * strings, so whole lists are compared against GAME and BOSS.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class BossMusicTest {
	static final String GAME = "minecraft:music.game on MUSIC at volume 1.0";
	/**
	 * The 0.4 here matches the value zeroVolumesAndTheFlagStopTheTrack puts back into
	 * BOSS_MUSIC_VOLUME, so tests that run after it still expect this string.
	 */
	static final String BOSS = "vtx_tweaks:boss_fight on MUSIC at volume 0.4, looping";
	static final EntityType<LivingEntity> WITHER = new EntityType<>();
	static List<String> LOG;
	static Minecraft mc;
	static BossHealthOverlay overlay;
	LivingEntity wither;
	/**
	 * Built per test instance, so each test adds a bar with its own id. The leading formatting
	 * code and trailing space must still count as naming the wither, as bossWithItsBar asserts.
	 */
	BossEvent bar = new ServerBossEvent(Component.m_237113_("§5Wither "), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);

	@BeforeAll
	static void start() {
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft:wither"), WITHER);
		Host.start(Dist.CLIENT, Map.of());
		// The captured list is what the unknown-sound check clears and then compares with the
		// single expected warning.
		LOG = ModLog.capture("");
		mc = Minecraft.m_91087_();
		mc.f_91073_ = new ClientLevel();
		mc.f_91074_ = new LocalPlayer(mc.f_91073_);
		overlay = mc.f_91065_.m_93090_();
	}

	@BeforeEach
	void bossWithItsBar() {
		wither = new LivingEntity(WITHER, mc.f_91073_);
		wither.m_6034_(20, 0, 0);
		mc.f_91073_.addFreshEntity(wither);
		// Ten ticks with the wither present but no bar must give game music only: the boss alone
		// does not start the track.
		ticks(10);
		assertEquals(List.of(GAME), playing());
		overlay.add(bar);
		ticks(10);
		assertEquals(List.of(BOSS), playing());
	}

	@Test
	void bossTrackPlaysWhileTheBossAndItsBarAreThereAndBlocksOtherMusic() {
		ticks(30);
		assertEquals(List.of(BOSS), playing());
		// Both the entity and its bar are removed, and game music has two ticks to come back.
		wither.discard();
		overlay.remove(bar.getId());
		ticks(2);
		assertEquals(List.of(GAME), playing());
	}

	@Test
	void zeroVolumesAndTheFlagStopTheTrack() {
		// A zero slider or configured volume stops it (then other music may play); it comes back at the configured volume when both are up.
		mc.f_91066_.setSoundSourceVolume(SoundSource.MUSIC, 0);
		ticks(1);
		assertEquals(List.of(), playing());
		mc.f_91066_.setSoundSourceVolume(SoundSource.MUSIC, 0.5F);
		ticks(1);
		assertEquals(List.of(BOSS), playing());
		// Unlike the zero slider, which leaves nothing playing, a zero configured volume lets game
		// music return within two ticks.
		VtxTweaksConfig.BOSS_MUSIC_VOLUME.set(0.0);
		ticks(2);
		assertEquals(List.of(GAME), playing());
		VtxTweaksConfig.BOSS_MUSIC_VOLUME.set(0.7);
		ticks(1);
		assertEquals(List.of("vtx_tweaks:boss_fight on MUSIC at volume 0.7, looping"), playing());
		VtxTweaksConfig.BOSS_MUSIC_VOLUME.set(0.4);

		// Switched off it stops and leaves other music alone; the boss bar's text must match the boss.
		VtxTweaksConfig.BOSS_MUSIC.set(false);
		ticks(2);
		assertEquals(List.of(GAME), playing());
		VtxTweaksConfig.BOSS_MUSIC.set(true);
		overlay.remove(bar.getId());
		overlay.add(new ServerBossEvent(Component.m_237113_("Wither Storm"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS));
		ticks(20);
		assertEquals(List.of(GAME), playing());

		// An unknown sound name is warned about once.
		LOG.clear();
		assertNull(AddBossMusic.sound("no_such_theme"));
		// The same name looked up again must not add a second warning line.
		assertNull(AddBossMusic.sound("no_such_theme"));
		assertEquals(List.of("AddBossMusic: vtx_tweaks:no_such_theme is not registered"), LOG);
	}

	static void ticks(int n) {
		for (int i = 0; i < n; i++)
			mc.tick();
	}

	static List<String> playing() {
		// Entries are compared as their toString text, so both order and wording matter.
		return mc.m_91106_().playing().stream().map(Object::toString).toList();
	}
}
