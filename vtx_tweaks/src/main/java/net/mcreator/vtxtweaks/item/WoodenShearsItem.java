/*
 * A plain item whose properties are set only by m_41487_(1).
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;

public class WoodenShearsItem extends Item {
	public WoodenShearsItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
