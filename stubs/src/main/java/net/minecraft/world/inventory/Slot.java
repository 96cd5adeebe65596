// Stand-in for Minecraft's Slot: one slot of a container, as a menu shows it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
	public final Container container;
	private final int slot;

	public Slot(Container container, int slot) {
		this.container = container;
		this.slot = slot;
	}

	/** getItem */
	public ItemStack m_7993_() {
		return container.m_8020_(slot);
	}

	/** set */
	public void m_5852_(ItemStack stack) {
		container.m_6836_(slot, stack);
		m_6654_();
	}

	/** setChanged: the stand-in's containers save nothing, so there is nothing to mark. */
	public void m_6654_() {
	}
}
