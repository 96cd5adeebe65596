/*
 * Builds a pickaxe on an anonymous Tier whose methods each return a constant, with 1 and -2.8 as
 * attack damage and speed modifiers; only its 6f float differs from the axe, hoe and sword.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CaloritePickaxeItem extends PickaxeItem {
	public CaloritePickaxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 3000;
			}

			public float m_6624_() {
				return 11f;
			}

			public float m_6631_() {
				return 6f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 18;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 1, -2.8f, new Item.Properties());
	}
}
