/*
 * A plain item built from default properties, adding no behaviour.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;

public class TitaniumDustItem extends Item {
	public TitaniumDustItem() {
		super(new Item.Properties());
	}
}
