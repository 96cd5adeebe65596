// Stand-in for Forge's ItemStackHandler: an item handler over a fixed number of slots.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
	private final SimpleContainer stacks;

	public ItemStackHandler(int size) {
		stacks = new SimpleContainer(size);
	}

	@Override
	public int getSlots() {
		return stacks.m_6643_();
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return stacks.m_8020_(slot);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		stacks.m_6836_(slot, stack);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		ItemStack stack = stacks.m_8020_(slot);
		// Only the stack's count caps this; Forge also caps it at the item's max stack size.
		int taken = Math.min(amount, stack.m_41613_());
		if (taken <= 0)
			return ItemStack.f_41583_;
		ItemStack out = stack.m_41777_();
		out.m_41764_(taken);
		if (!simulate) {
			ItemStack left = stack.m_41777_();
			left.m_41764_(stack.m_41613_() - taken);
			stacks.m_6836_(slot, left.m_41619_() ? ItemStack.f_41583_ : left);
		}
		return out;
	}
}
