// Stand-in for Minecraft's DyeableLeatherItem: an item whose stacks have a dye colour.
package net.minecraft.world.item;

public interface DyeableLeatherItem {
	/** getColor */
	int m_41121_(ItemStack stack);
}
