// Stand-in for Minecraft's ChestMenu: a container's slots, then the player's 36 main slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
	public ChestMenu(Inventory inventory, Container container) {
		addSlots(container, 0, container.m_6643_());
		addSlots(inventory, 0, 36);
	}
}
