// Stand-in for Ancient Elements' mineral compounder menu: catalyst slot 0, centre slots 1-4, output slot 5.
package net.mcreator.ancient_elements.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MineralCompounderGuiMenu extends AbstractContainerMenu {
	public MineralCompounderGuiMenu() {
		addSlots(new SimpleContainer(6), 0, 6);
	}
}
