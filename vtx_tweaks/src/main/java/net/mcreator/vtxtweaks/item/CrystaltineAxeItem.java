/*
 * Defines the crystaltine axe with an inline tier of 5600 uses, speed 14, level 4, enchantability
 * 20 and no repair material. It is fire resistant and epic rarity.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CrystaltineAxeItem extends AxeItem {
	public CrystaltineAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 5600;
			}

			public float m_6624_() {
				return 14f;
			}

			public float m_6631_() {
				// The tier bonus of 28 plus the 1f passed below gives an attack modifier of 29,
				// with attack speed -3.
				return 28f;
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
		}, 1f, -3f, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().setNoRepair());
	}

	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	/**
	 * Returns a fresh undamaged axe, so crafting leaves an axe in the grid without its damage or
	 * enchantments.
	 */
	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		return new ItemStack(this);
	}
}
