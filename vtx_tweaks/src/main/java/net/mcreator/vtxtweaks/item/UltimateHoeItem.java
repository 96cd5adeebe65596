/*
 * Builds a hoe on an anonymous Tier of constants (8000, 20f, 20f, 5, 25) with modifiers 0 and -3,
 * and properties set by m_41497_(Rarity.EPIC), m_41486_() and setNoRepair().
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class UltimateHoeItem extends HoeItem {
	public UltimateHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 8000;
			}

			public float m_6624_() {
				return 20f;
			}

			public float m_6631_() {
				return 20f;
			}

			public int m_6604_() {
				return 5;
			}

			public int m_6601_() {
				return 25;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 0, -3f, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().setNoRepair());
	}
}
