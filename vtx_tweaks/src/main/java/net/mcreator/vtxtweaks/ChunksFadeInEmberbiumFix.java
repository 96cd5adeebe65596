/*
 * Declares an empty class on the mod event bus. It has no event handlers.
 */
package net.mcreator.vtxtweaks;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ChunksFadeInEmberbiumFix {}
