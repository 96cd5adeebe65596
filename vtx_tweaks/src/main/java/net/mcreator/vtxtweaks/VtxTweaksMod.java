/*
 * Entry class for the vtx_tweaks mod. Its constructor takes the mod event bus once and hands it to
 * four REGISTRY fields, then registers VtxTweaksConfig.SPEC as the common config. LOGGER is public
 * and shared; RemoveOriginalItemRecipes writes its removal summary through it.
 */
package net.mcreator.vtxtweaks;

import net.mcreator.vtxtweaks.init.VtxTweaksModBlocks;
import net.mcreator.vtxtweaks.init.VtxTweaksModItems;
import net.mcreator.vtxtweaks.init.VtxTweaksModTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("vtx_tweaks")
public class VtxTweaksMod {
	public static final Logger LOGGER = LogManager.getLogger(VtxTweaksMod.class);

	public VtxTweaksMod() {
		// All four registries are attached to this one bus while the mod is being constructed.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		VtxTweaksModBlocks.REGISTRY.register(bus);
		VtxTweaksModItems.REGISTRY.register(bus);
		VtxTweaksModTabs.REGISTRY.register(bus);
		AddBossMusic.REGISTRY.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VtxTweaksConfig.SPEC);
	}
}
