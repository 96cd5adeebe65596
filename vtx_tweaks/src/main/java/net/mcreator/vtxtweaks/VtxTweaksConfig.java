/*
 * Builds the spec in a static block with three pushed sections, each holding an enabled flag, plus
 * a volume in the music section. Callers read these values only through the static getters, which
 * fall back to fixed values while the spec is unloaded.
 */
package net.mcreator.vtxtweaks;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Forge config spec with the boss bar, boss music and spirit glow flags.
 * Before the spec is loaded the getters return the default values.
 */
public class VtxTweaksConfig {

	public static final ForgeConfigSpec SPEC;

	public static final ForgeConfigSpec.BooleanValue BOSS_BAR;

	public static final ForgeConfigSpec.BooleanValue BOSS_MUSIC;
	public static final ForgeConfigSpec.DoubleValue BOSS_MUSIC_VOLUME;

	public static final ForgeConfigSpec.BooleanValue SPIRIT_GLOW;

	static {
		ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

		b.comment("Boss bars for the mobs listed in AddBossBar.")
				.push("boss_bar");
		BOSS_BAR = b.comment("ON runs the boss bar script. OFF skips it and shows no bars.")
				.translation("vtx_tweaks.configuration.boss_bar")
				.define("enabled", true);
		b.pop();

		b.comment("Boss music for the mobs listed in AddBossMusic.")
				.push("boss_music");
		BOSS_MUSIC = b.comment("ON plays the boss music. OFF stops it and leaves the normal music alone.")
				.translation("vtx_tweaks.configuration.boss_music")
				.define("enabled", true);
		// defineInRange rejects stored values outside 0.0 to 1.0, and 0.4 is the default.
		BOSS_MUSIC_VOLUME = b.comment("Loudness of the boss track, from 0.0 to 1.0. Lower keeps sounds like pick_up easier to hear.")
				.translation("vtx_tweaks.configuration.boss_music_volume")
				.defineInRange("volume", 0.4D, 0.0D, 1.0D);
		b.pop();

		b.comment("Crack glow on the spirit blocks. Does not light the stone.")
				.push("spirit_glow");
		SPIRIT_GLOW = b.comment("ON draws the crack glow. OFF skips the spirit glow script.")
				.translation("vtx_tweaks.configuration.spirit_glow")
				.define("enabled", false);
		b.pop();

		// build runs after every pop, so the spec holds all three sections.
		SPEC = b.build();
	}

	private VtxTweaksConfig() {
	}

	/**
	 * The unloaded fallbacks in these getters repeat the define defaults (true, true, 0.4, false)
	 * and must be changed together with them.
	 */
	public static boolean bossBarsEnabled() {
		return !SPEC.isLoaded() || BOSS_BAR.get();
	}

	public static boolean bossMusicEnabled() {
		return !SPEC.isLoaded() || BOSS_MUSIC.get();
	}

	public static float bossMusicVolume() {
		return SPEC.isLoaded() ? BOSS_MUSIC_VOLUME.get().floatValue() : 0.4F;
	}

	public static boolean spiritGlowEnabled() {
		// It uses && rather than || so that an unloaded spec yields false, which is this flag's
		// default.
		return SPEC.isLoaded() && SPIRIT_GLOW.get();
	}
}
