/*
 * Builds a hoe on an anonymous Tier whose methods each return a constant, with 0 and -3 as attack
 * damage and speed modifiers; only its 3f float differs from the other Ostrum tiers.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class OstrumHoeItem extends HoeItem {
	public OstrumHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 2500;
			}

			public float m_6624_() {
				return 10f;
			}

			public float m_6631_() {
				return 3f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 16;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 0, -3f, new Item.Properties());
	}
}
