/*
 * A plain item built from default properties, adding no behaviour.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;

public class CaloriteDustItem extends Item {
	public CaloriteDustItem() {
		super(new Item.Properties());
	}
}
