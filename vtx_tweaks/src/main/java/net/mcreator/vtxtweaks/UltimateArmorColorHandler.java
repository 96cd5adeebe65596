package net.mcreator.vtxtweaks;

import java.awt.Color;

import net.mcreator.vtxtweaks.init.VtxTweaksModItems;
import net.minecraft.client.color.item.ItemColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tints all layers of the ultimate set items with a rainbow hue that
 * cycles every 18 seconds.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class UltimateArmorColorHandler {

	/** Full rainbow cycle length in milliseconds. */
	private static final long CYCLE_MS = 18_000L;

	private UltimateArmorColorHandler() {
	}

	/** Returns a fully saturated rainbow colour based on the current system time. */
	public static int rainbow() {
		// Hue runs 0 to 1 once per cycle; e.g. 4500 ms into the cycle gives 4500 / 18000 = 0.25.
		float hue = (System.currentTimeMillis() % CYCLE_MS) / (float) CYCLE_MS;
		return Color.HSBtoRGB(hue, 1.0f, 1.0f);
	}

	@SubscribeEvent
	public static void onItemColors(RegisterColorHandlersEvent.Item event) {
		// The tint index is ignored, so every layer gets the same colour, computed anew on each
		// call so it keeps changing.
		ItemColor color = (stack, tint) -> rainbow();

		// The .get() calls require these items to be registered before this event fires.
		event.register(color,
				VtxTweaksModItems.ULTIMATE_ARMOR_HELMET.get(),
				VtxTweaksModItems.ULTIMATE_ARMOR_CHESTPLATE.get(),
				VtxTweaksModItems.ULTIMATE_ARMOR_LEGGINGS.get(),
				VtxTweaksModItems.ULTIMATE_ARMOR_BOOTS.get(),
				VtxTweaksModItems.ULTIMATE_SWORD.get(),
				VtxTweaksModItems.ULTIMATE_PICKAXE.get(),
				VtxTweaksModItems.ULTIMATE_AXE.get(),
				VtxTweaksModItems.ULTIMATE_SHOVEL.get(),
				VtxTweaksModItems.ULTIMATE_HOE.get());
	}
}
