// Stand-in for Minecraft's Tiers: the vanilla tool tiers, with the block tags Forge gives them.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum Tiers implements Tier {
	WOOD(0, 59, 2.0F, 0.0F, 15, BlockTags.create(new ResourceLocation("forge", "needs_wood_tool"))),
	STONE(1, 131, 4.0F, 1.0F, 5, BlockTags.f_144286_),
	IRON(2, 250, 6.0F, 2.0F, 14, BlockTags.f_144285_),
	DIAMOND(3, 1561, 8.0F, 3.0F, 10, BlockTags.f_144284_),
	GOLD(0, 32, 12.0F, 0.0F, 22, BlockTags.create(new ResourceLocation("forge", "needs_gold_tool"))),
	NETHERITE(4, 2031, 9.0F, 4.0F, 15, BlockTags.create(new ResourceLocation("forge", "needs_netherite_tool")));

	private final int level;
	private final int uses;
	private final float speed;
	private final float damage;
	private final int enchantmentValue;
	private final TagKey<Block> tag;

	Tiers(int level, int uses, float speed, float damage, int enchantmentValue, TagKey<Block> tag) {
		this.level = level;
		this.uses = uses;
		this.speed = speed;
		this.damage = damage;
		this.enchantmentValue = enchantmentValue;
		this.tag = tag;
	}

	@Override
	public int m_6609_() {
		return uses;
	}

	@Override
	public float m_6624_() {
		return speed;
	}

	@Override
	public float m_6631_() {
		return damage;
	}

	@Override
	public int m_6604_() {
		return level;
	}

	@Override
	public int m_6601_() {
		return enchantmentValue;
	}

	@Override
	public Ingredient m_6282_() {
		// Every tier repairs with the empty ingredient here; Minecraft gives each tier its
		// material, such as planks for wood.
		return Ingredient.f_43901_;
	}

	@Override
	public TagKey<Block> getTag() {
		return tag;
	}
}
