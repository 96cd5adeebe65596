// Stand-in for Minecraft's CreativeModeInventoryScreen: the item grid of the selected creative tab.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends Screen {
	private final CreativeModeTab selectedTab;
	private final List<ItemStack> grid = new ArrayList<>();

	public CreativeModeInventoryScreen(CreativeModeTab selectedTab) {
		this.selectedTab = selectedTab;
	}

	/** The grid shows the tab's display items as they are when the screen initialises. */
	@Override
	protected void addWidgets() {
		grid.clear();
		grid.addAll(selectedTab.m_260957_());
	}

	public List<ItemStack> grid() {
		return grid;
	}
}
