// Stand-in for Silent Gear's GearHelper: which stacks are gear.
package net.silentchaos512.gear.util;

import net.minecraft.world.item.ItemStack;

public final class GearHelper {
	/** A gear stack carries its gear data (the SGear_Data tag). */
	public static boolean isGear(ItemStack stack) {
		return stack.m_41783_() != null && stack.m_41783_().m_128441_("SGear_Data");
	}
}
