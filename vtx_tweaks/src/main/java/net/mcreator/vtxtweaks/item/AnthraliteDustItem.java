/*
 * A plain item with default properties and no behaviour of its own.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;

public class AnthraliteDustItem extends Item {
	public AnthraliteDustItem() {
		super(new Item.Properties());
	}
}
