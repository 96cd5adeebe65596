/*
 * Checks that with every gated mod loaded, the gated vtx_tweaks mixins apply and the Hyperbox
 * callback mixin behaves. It also checks that cataclysm 3.31 sets its system property and that two
 * foreign mixins are cancelled by class name. The class holds the prefix and name lists that
 * MixinGateAbsentTest reuses for the opposite case.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.bawnorton.mixinsquared.canceller.MixinCancellerRegistrar;
import commoble.hyperbox.MixinCallbacks;
import net.mcreator.vtxtweaks.mixin.VtxTweaksMixinPlugin;
import net.minecraft.world.level.chunk.storage.RegionFileStorage;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import standin.Host;
import standin.mixin.MixinAgent;

/** Every gated mod loaded. */
class MixinGateTest {
	static final String PKG = "net.mcreator.vtxtweaks.mixin.";
	/**
	 * The eight mixin names whose application depends on the loaded mods, tested in both
	 * directions.
	 */
	static final List<String> GATED = List.of("GunAmmoMixin", "ReloadTrackerAmmoMixin", "JegGunAmmoMixin", "JegBackpackAmmoShrinkMixin",
			"HyperboxIOWorkerMixin", "TerramityListedHarvestMixin", "OreAndMoreListedHarvestMixin", "LethalityListedHarvestMixin");
	/**
	 * Foreign mixin class names whose cancellation depends on the mod list.
	 */
	static final String NOLIJIUM = "nolijium.mixin.lexforge20.common.LevelRendererMixin";
	static final String FADE_IN = "com.koteinik.chunksfadein.compat.sodium.mixin.DefaultChunkRendererMixin";

	@BeforeAll
	static void start() {
		// cataclysm's version carries a -forge suffix, and embeddium comes from a jar named
		// Emberbium.
		System.setProperty(ModList.PROPERTY, "scguns,jeg,hyperbox,terramity,oreandmore,lethality,cataclysm@3.31.2-forge,infinity,chunksfadein,"
				+ "embeddium@0.3.1=mods/Emberbium-0.3.1.jar");
		Host.start(Dist.CLIENT, Map.of());
	}

	@Test
	void mixinsOfLoadedModsApply() {
		// The Hyperbox mixin skips the callback for a null path.
		List<RegionFileStorage> storages = new ArrayList<>();
		// With a null path the callback is not run, so nothing is collected.
		MixinCallbacks.onIOWorkerConstruction(null, false, storages::add);
		assertTrue(storages.isEmpty());
		assertEquals("applied", MixinAgent.mixins().get(PKG + "HyperboxIOWorkerMixin"));
		VtxTweaksMixinPlugin plugin = new VtxTweaksMixinPlugin();
		// The target argument is the same text for every name, and each gated mixin must be
		// accepted.
		GATED.forEach(name -> assertTrue(plugin.shouldApplyMixin("target", PKG + name), name));
		assertEquals("true", System.getProperty("vtx_tweaks.cataclysm31"));
		assertTrue(MixinCancellerRegistrar.shouldCancel(List.of(), NOLIJIUM));
		assertTrue(MixinCancellerRegistrar.shouldCancel(List.of(), FADE_IN));
		// Cancellation goes by the full class name, so another mixin in the same nolijium package
		// is not cancelled.
		assertFalse(MixinCancellerRegistrar.shouldCancel(List.of(), "nolijium.mixin.lexforge20.common.OtherMixin"));
	}
}
