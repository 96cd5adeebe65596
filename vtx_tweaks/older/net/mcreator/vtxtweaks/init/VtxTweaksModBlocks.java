/*
 * Declares the mod's blocks in a deferred block registry under the vtx_tweaks namespace, so each
 * block class is built by the game when the block registry fires, not when this class loads.
 */
package net.mcreator.vtxtweaks.init;

import net.mcreator.vtxtweaks.block.EnderpearlBlockBlock;
import net.mcreator.vtxtweaks.block.ShaleBlock;
import net.mcreator.vtxtweaks.block.SmoothShaleBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VtxTweaksModBlocks {
	/**
	 * Entries resolve only after block registration has run, and calling get() on one before then
	 * throws.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "vtx_tweaks");
	public static final RegistryObject<Block> SHALE = REGISTRY.register("shale", ShaleBlock::new);
	public static final RegistryObject<Block> SMOOTH_SHALE = REGISTRY.register("smooth_shale", SmoothShaleBlock::new);
	public static final RegistryObject<Block> ENDERPEARL_BLOCK = REGISTRY.register("enderpearl_block", EnderpearlBlockBlock::new);
}
