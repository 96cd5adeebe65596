// Stand-in for Minecraft's AbstractContainerMenu: the slots a player sees in an open screen and the stack on the cursor.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	/** slots */
	public final List<Slot> f_38839_ = new ArrayList<>();
	private ItemStack carried = ItemStack.f_41583_;

	protected void addSlots(Container container, int from, int to) {
		for (int i = from; i < to; i++)
			f_38839_.add(new Slot(container, i));
	}

	/** getSlot */
	public Slot m_38853_(int index) {
		return f_38839_.get(index);
	}

	/** getCarried */
	public ItemStack m_142621_() {
		return carried;
	}

	/** setCarried */
	public void m_142503_(ItemStack stack) {
		carried = stack;
	}

	/** broadcastChanges: sends changed slots to the client; the stand-in has no client connection. */
	public void m_38946_() {
	}
}
