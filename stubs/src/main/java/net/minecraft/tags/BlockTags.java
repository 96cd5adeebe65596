// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static final TagKey<Block> f_144280_ = create("mineable/axe");
	public static final TagKey<Block> f_144281_ = create("mineable/hoe");
	public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");
	public static final TagKey<Block> f_144283_ = create("mineable/shovel");
	/** NEEDS_DIAMOND_TOOL */
	public static final TagKey<Block> f_144284_ = create("needs_diamond_tool");
	/** NEEDS_IRON_TOOL */
	public static final TagKey<Block> f_144285_ = create("needs_iron_tool");
	/** NEEDS_STONE_TOOL */
	public static final TagKey<Block> f_144286_ = create("needs_stone_tool");
	/** LOGS */
	public static final TagKey<Block> f_13106_ = create("logs");
	/** SWORD_EFFICIENT */
	public static final TagKey<Block> f_278398_ = create("sword_efficient");

	private static TagKey<Block> create(String name) {
		return create(new ResourceLocation(name));
	}

	public static TagKey<Block> create(ResourceLocation name) {
		// Each call here makes a new key, equal but not identical, while the game interns them.
		return TagKey.m_203882_(Registries.f_256747_, name);
	}
}
