/*
 * Multiplies Scannable's scanner capacity and module energy costs by a thousand once loading
 * finishes, writing the public static int fields of its config class by reflection. It runs only
 * when that mod is loaded, and the scaled flag stops a later pass from multiplying again.
 */
package net.mcreator.vtxtweaks;

import java.lang.reflect.Field;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ScannableEnergyCosts {
	/**
	 * A multiplier, not a count of zeros: multiplying by 1,000 adds three.
	 */
	private static final int EXTRA_ZEROS = 1_000;
	private static final String CONFIG_CLASS = "li.cil.scannable.common.config.CommonConfig";
	private static final String[] ENERGY_FIELDS = {
			"energyCapacityScanner",
			"energyCostModuleRange",
			"energyCostModuleAnimal",
			"energyCostModuleMonster",
			"energyCostModuleOreCommon",
			"energyCostModuleOreRare",
			"energyCostModuleBlock",
			"energyCostModuleFluid",
			"energyCostModuleEntity",
			"energyCostModuleChest"
	};
	private static boolean scaled;

	@SubscribeEvent
	public static void onLoadComplete(FMLLoadCompleteEvent event) {
		if (scaled || !ModList.get().isLoaded("scannable"))
			return;
		try {
			// Loaded by name, so this class does not link against Scannable; a missing class or
			// field ends in the catch below.
			Class<?> config = Class.forName(CONFIG_CLASS);
			for (String fieldName : ENERGY_FIELDS) {
				Field field = config.getField(fieldName);
				int value = field.getInt(null);
				// MAX_VALUE / 1000 is 2,147,483, so 500 becomes 500,000, while 2,147,484 or more
				// becomes 2,147,483,647. Zero and negative values stay unchanged.
				if (value > 0) {
					// Clamp instead of overflowing
					int scaledValue = value > Integer.MAX_VALUE / EXTRA_ZEROS ? Integer.MAX_VALUE : value * EXTRA_ZEROS;
					field.setInt(null, scaledValue);
				}
			}
			// Set only after every field has been written; if any lookup fails, the flag stays
			// false.
			scaled = true;
			VtxTweaksMod.LOGGER.info("ScannableEnergyCosts: scanner and module FE values now have three extra zeros");
		} catch (ReflectiveOperationException exception) {
			VtxTweaksMod.LOGGER.warn("ScannableEnergyCosts: could not scale Scannable energy: {}", exception.toString());
		}
	}
}
