/*
 * Defines the crystaltine pickaxe with an inline tier of 5600 uses, speed 14, level 4,
 * enchantability 20 and no repair material. It is fire resistant and epic rarity.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CrystaltinePickaxeItem extends PickaxeItem {
	public CrystaltinePickaxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 5600;
			}

			public float m_6624_() {
				return 14f;
			}

			// The tier bonus of 20 plus the 1 passed below gives an attack modifier of 21, with
			// attack speed -2.8.
			public float m_6631_() {
				return 20f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 20;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 1, -2.8f, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().setNoRepair());
	}

	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	/**
	 * Returns a fresh undamaged pickaxe, so crafting leaves a pickaxe in the grid without its
	 * damage or enchantments.
	 */
	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		return new ItemStack(this);
	}
}
