/*
 * Client-only tick hook that, at the end of each client tick, clears the backpack ammo caches when
 * f_91074_ or f_91073_ is missing or whenever f_19797_ is a multiple of 20.
 */
package net.mcreator.vtxtweaks;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class JustEnoughGunsBackpackAmmoClient {
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !JustEnoughGunsBackpackAmmo.isEnabled())
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
			JustEnoughGunsBackpackAmmo.clearClientCaches();
			return;
		}
		if (minecraft.f_91074_.f_19797_ % 20 == 0)
			JustEnoughGunsBackpackAmmo.clearClientCaches();
		// Runs every tick, and requestBackpackContents limits requests per backpack UUID.
		JustEnoughGunsBackpackAmmo.requestBackpackContents(minecraft.f_91074_);
	}
}
