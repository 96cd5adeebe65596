/*
 * At the end of each client tick, while both mods are loaded, clears the backpack ammo caches on a
 * schedule and requests backpack contents from the server.
 */
package net.mcreator.vtxtweaks;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ScorchedGunsBackpackAmmoClient {
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !ScorchedGunsBackpackAmmo.isEnabled())
			return;
		Minecraft mc = Minecraft.m_91087_();
		// With no player or level, such as after leaving a world, the caches are emptied.
		if (mc.f_91074_ == null || mc.f_91073_ == null) {
			ScorchedGunsBackpackAmmo.clearClientCaches();
			return;
		}
		// Every 20 player ticks the caches are dropped, forcing fresh counts and requests.
		if (mc.f_91074_.f_19797_ % 20 == 0)
			ScorchedGunsBackpackAmmo.clearClientCaches();
		ScorchedGunsBackpackAmmo.requestBackpackContents(mc.f_91074_);
	}
}
