/*
 * A plain item that stacks to at most 16 per slot.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;

public class UnfinishedTotemItem extends Item {
	public UnfinishedTotemItem() {
		super(new Item.Properties().m_41487_(16));
	}
}
