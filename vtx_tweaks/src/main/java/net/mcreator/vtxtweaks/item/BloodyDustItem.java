/*
 * A plain item with default properties and no behaviour of its own.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;

public class BloodyDustItem extends Item {
	public BloodyDustItem() {
		super(new Item.Properties());
	}
}
