// Stand-in for Ancient Elements' mineral compounder menu: catalyst slot 0, centre slots 1-4, output slot 5.
package net.mcreator.ancient_elements.world.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class MineralCompounderGuiMenu extends AbstractContainerMenu {
	public MineralCompounderGuiMenu() {
		for (int i = 0; i < 6; i++)
			addSlot(new Slot());
	}
}
