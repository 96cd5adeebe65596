/*
 * Collects the mod's blocks into one Forge deferred register under the vtx_tweaks namespace. Each
 * static field pairs a lowercase registry path with a constructor reference. The register keeps
 * these suppliers and only invokes them once it is attached to a mod event bus and the block
 * registry event fires. The RegistryObject fields are handles that resolve to the built blocks
 * after that event has run.
 */
package net.mcreator.vtxtweaks.init;

import net.mcreator.vtxtweaks.block.AerialSpiritDeepslateBlock;
import net.mcreator.vtxtweaks.block.AerialSpiritStoneBlock;
import net.mcreator.vtxtweaks.block.AqueousSpiritDeepslateBlock;
import net.mcreator.vtxtweaks.block.AqueousSpiritStoneBlock;
import net.mcreator.vtxtweaks.block.ArcaneSpiritDeepslateBlock;
import net.mcreator.vtxtweaks.block.ArcaneSpiritStoneBlock;
import net.mcreator.vtxtweaks.block.EarthenSpiritDeepslateBlock;
import net.mcreator.vtxtweaks.block.EarthenSpiritStoneBlock;
import net.mcreator.vtxtweaks.block.EldritchSpiritDeepslateBlock;
import net.mcreator.vtxtweaks.block.EldritchSpiritStoneBlock;
import net.mcreator.vtxtweaks.block.EnderpearlBlockBlock;
import net.mcreator.vtxtweaks.block.FactoryBlockBlock;
import net.mcreator.vtxtweaks.block.InfernalSpiritDeepslateBlock;
import net.mcreator.vtxtweaks.block.InfernalSpiritStoneBlock;
import net.mcreator.vtxtweaks.block.SacredSpiritDeepslateBlock;
import net.mcreator.vtxtweaks.block.SacredSpiritStoneBlock;
import net.mcreator.vtxtweaks.block.ShaleBlock;
import net.mcreator.vtxtweaks.block.SmoothShaleBlock;
import net.mcreator.vtxtweaks.block.WickedSpiritDeepslateBlock;
import net.mcreator.vtxtweaks.block.WickedSpiritStoneBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VtxTweaksModBlocks {
	/**
	 * This field must stay above the entries. Static fields initialise in textual order, and each
	 * entry calls register on this field during class initialisation, so declaring it lower would
	 * leave it null at that point.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "vtx_tweaks");
	/**
	 * Each path joins the namespace to form an id such as vtx_tweaks:shale. Paths must be unique
	 * within this register, because a repeated name makes register throw. They must also follow
	 * resource-location character rules, such as lowercase letters, digits and underscores.
	 */
	public static final RegistryObject<Block> SHALE = REGISTRY.register("shale", ShaleBlock::new);
	public static final RegistryObject<Block> SMOOTH_SHALE = REGISTRY.register("smooth_shale", SmoothShaleBlock::new);
	public static final RegistryObject<Block> ENDERPEARL_BLOCK = REGISTRY.register("enderpearl_block", EnderpearlBlockBlock::new);
	public static final RegistryObject<Block> FACTORY_BLOCK = REGISTRY.register("factory_block", FactoryBlockBlock::new);
	/**
	 * The spirit variants come in stone and deepslate pairs, eight elements in all. The deepslate
	 * classes share one identical property chain, so the blocks within that set differ only by
	 * registry name and class.
	 */
	public static final RegistryObject<Block> ARCANE_SPIRIT_DEEPSLATE = REGISTRY.register("arcane_spirit_deepslate", ArcaneSpiritDeepslateBlock::new);
	public static final RegistryObject<Block> ARCANE_SPIRIT_STONE = REGISTRY.register("arcane_spirit_stone", ArcaneSpiritStoneBlock::new);
	public static final RegistryObject<Block> AERIAL_SPIRIT_STONE = REGISTRY.register("aerial_spirit_stone", AerialSpiritStoneBlock::new);
	public static final RegistryObject<Block> AERIAL_SPIRIT_DEEPSLATE = REGISTRY.register("aerial_spirit_deepslate", AerialSpiritDeepslateBlock::new);
	public static final RegistryObject<Block> AQUEOUS_SPIRIT_DEEPSLATE = REGISTRY.register("aqueous_spirit_deepslate", AqueousSpiritDeepslateBlock::new);
	public static final RegistryObject<Block> AQUEOUS_SPIRIT_STONE = REGISTRY.register("aqueous_spirit_stone", AqueousSpiritStoneBlock::new);
	public static final RegistryObject<Block> EARTHEN_SPIRIT_DEEPSLATE = REGISTRY.register("earthen_spirit_deepslate", EarthenSpiritDeepslateBlock::new);
	public static final RegistryObject<Block> EARTHEN_SPIRIT_STONE = REGISTRY.register("earthen_spirit_stone", EarthenSpiritStoneBlock::new);
	public static final RegistryObject<Block> ELDRITCH_SPIRIT_DEEPSLATE = REGISTRY.register("eldritch_spirit_deepslate", EldritchSpiritDeepslateBlock::new);
	public static final RegistryObject<Block> ELDRITCH_SPIRIT_STONE = REGISTRY.register("eldritch_spirit_stone", EldritchSpiritStoneBlock::new);
	public static final RegistryObject<Block> INFERNAL_SPIRIT_DEEPSLATE = REGISTRY.register("infernal_spirit_deepslate", InfernalSpiritDeepslateBlock::new);
	public static final RegistryObject<Block> INFERNAL_SPIRIT_STONE = REGISTRY.register("infernal_spirit_stone", InfernalSpiritStoneBlock::new);
	public static final RegistryObject<Block> SACRED_SPIRIT_DEEPSLATE = REGISTRY.register("sacred_spirit_deepslate", SacredSpiritDeepslateBlock::new);
	public static final RegistryObject<Block> SACRED_SPIRIT_STONE = REGISTRY.register("sacred_spirit_stone", SacredSpiritStoneBlock::new);
	public static final RegistryObject<Block> WICKED_SPIRIT_DEEPSLATE = REGISTRY.register("wicked_spirit_deepslate", WickedSpiritDeepslateBlock::new);
	/**
	 * Handles hold no block until registration has run. Calling get on any of them earlier, for
	 * instance from another class's static initialiser, fails instead of returning a block.
	 */
	public static final RegistryObject<Block> WICKED_SPIRIT_STONE = REGISTRY.register("wicked_spirit_stone", WickedSpiritStoneBlock::new);
}
