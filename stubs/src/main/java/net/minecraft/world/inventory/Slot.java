// Stand-in for Minecraft's Slot: one place of a menu holding a stack.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
	private ItemStack item = ItemStack.f_41583_;

	/** getItem */
	public ItemStack m_7993_() {
		return item;
	}

	/** set */
	public void m_5852_(ItemStack stack) {
		item = stack;
		m_6654_();
	}

	/** setChanged: the stand-in's slots hold their stacks themselves, so there is no container to tell. */
	public void m_6654_() {
	}
}
