// Stand-in for Minecraft's InventoryMenu: the menu of the player's own inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		addSlots(inventory, 0, inventory.m_6643_());
	}
}
