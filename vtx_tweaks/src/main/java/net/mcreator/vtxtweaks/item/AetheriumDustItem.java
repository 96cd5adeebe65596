/*
 * A plain item with default properties and no overridden behaviour.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;

public class AetheriumDustItem extends Item {
	public AetheriumDustItem() {
		super(new Item.Properties());
	}
}
