/*
 * A plain item with default properties that the creative tab uses as its icon.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;

public class VtxLogoItem extends Item {
	public VtxLogoItem() {
		super(new Item.Properties());
	}
}
