// Stand-in for Forge's IItemHandler: item slots exposed as a capability.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
	int getSlots();

	ItemStack getStackInSlot(int slot);

	/** Takes up to amount items out of the slot and returns them (simulate: leave the slot as it is). */
	ItemStack extractItem(int slot, int amount, boolean simulate);
}
