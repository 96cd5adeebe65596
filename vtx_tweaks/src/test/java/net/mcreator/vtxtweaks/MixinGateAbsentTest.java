/*
 * Checks that the mixins and cancellations MixinGateTest sees on stay off under three conditions:
 * the gated mods absent, cataclysm at 3.30, and embeddium loaded from a jar not named Emberbium.
 * It reuses MixinGateTest's package prefix, gated names and foreign mixin names, and starts its
 * own client host.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.bawnorton.mixinsquared.canceller.MixinCancellerRegistrar;
import net.mcreator.vtxtweaks.mixin.VtxTweaksMixinPlugin;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import standin.Host;
import standin.mixin.MixinAgent;

/** The gated mods absent; cataclysm too old; embeddium's file not Emberbium. */
class MixinGateAbsentTest {
	@Test
	void mixinsOfAbsentModsAreHeldBack() {
		// Each entry is a mod id, with an optional version after @ and a file after =.
		System.setProperty(ModList.PROPERTY, "cataclysm@3.30,chunksfadein,embeddium@0.3.1=mods/embeddium-0.3.1.jar");
		Host.start(Dist.CLIENT, Map.of());
		assertEquals("held back", MixinAgent.mixins().get(MixinGateTest.PKG + "HyperboxIOWorkerMixin"));
		VtxTweaksMixinPlugin plugin = new VtxTweaksMixinPlugin();
		MixinGateTest.GATED.forEach(name -> assertFalse(plugin.shouldApplyMixin("target", MixinGateTest.PKG + name), name));
		// Version 3.30 leaves the cataclysm31 property unset.
		assertNull(System.getProperty("vtx_tweaks.cataclysm31"));
		// Neither foreign mixin is cancelled under this mod list, although chunksfadein is listed.
		assertFalse(MixinCancellerRegistrar.shouldCancel(List.of(), MixinGateTest.NOLIJIUM));
		assertFalse(MixinCancellerRegistrar.shouldCancel(List.of(), MixinGateTest.FADE_IN));
	}
}
