// Stand-in for Minecraft's player Inventory: the main slots, the armor slots and the offhand slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	/** items */
	public final List<ItemStack> f_35974_ = slots(36);
	/** armor */
	public final List<ItemStack> f_35975_ = slots(4);
	/** offhand */
	public final List<ItemStack> f_35976_ = slots(1);
	/** The selected hotbar slot. */
	public int selected;

	private static List<ItemStack> slots(int size) {
		ItemStack[] stacks = new ItemStack[size];
		Arrays.fill(stacks, ItemStack.f_41583_);
		return Arrays.asList(stacks);
	}
}
