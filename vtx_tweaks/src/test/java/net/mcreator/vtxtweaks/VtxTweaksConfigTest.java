package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import standin.Host;

class VtxTweaksConfigTest {
	@Test
	void flagsLoadFromTheCommonConfigWithDefaultsAndRange() {
		// Before loading: bar and music on, volume 0.4, glow off.
		assertTrue(VtxTweaksConfig.bossBarsEnabled());
		assertTrue(VtxTweaksConfig.bossMusicEnabled());
		assertEquals(0.4F, VtxTweaksConfig.bossMusicVolume());
		assertFalse(VtxTweaksConfig.spiritGlowEnabled());

		Host.start(Dist.DEDICATED_SERVER, Map.of("boss_bar.enabled", "false", "boss_music.volume", "1.5"));
		ModConfig config = ModLoadingContext.get().configs.get(0);
		assertEquals(ModConfig.Type.COMMON, config.type());
		assertSame(VtxTweaksConfig.SPEC, config.spec());
		assertEquals(List.of("boss_bar.enabled", "boss_music.enabled", "boss_music.volume", "spirit_glow.enabled"),
				VtxTweaksConfig.SPEC.getValues().stream().map(v -> String.join(".", v.getPath())).toList());
		assertFalse(VtxTweaksConfig.bossBarsEnabled());
		assertTrue(VtxTweaksConfig.bossMusicEnabled());
		// 1.5 is past the 0.0 to 1.0 range, so the default stays.
		assertEquals(0.4F, VtxTweaksConfig.bossMusicVolume());
	}
}
