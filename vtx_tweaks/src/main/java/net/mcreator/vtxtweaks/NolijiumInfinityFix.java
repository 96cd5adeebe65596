/*
 * Subscribes to the mod event bus but declares no handlers, so it changes nothing.
 */
package net.mcreator.vtxtweaks;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class NolijiumInfinityFix {
}
