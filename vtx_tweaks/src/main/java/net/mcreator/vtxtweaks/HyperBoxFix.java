/*
 * Declares no handlers, so its mod-bus registration has no effect.
 */
package net.mcreator.vtxtweaks;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks",
    bus = Mod.EventBusSubscriber.Bus.MOD)
public class HyperBoxFix {

}
