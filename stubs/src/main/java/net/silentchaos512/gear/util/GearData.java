// Stand-in for Silent Gear's GearData: the stats a gear stack keeps in its data tag.
package net.silentchaos512.gear.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraftforge.common.TierSortingRegistry;

public final class GearData {
	/** The registered tier named by SGear_Data.HarvestTier, or null. */
	public static Tier getHarvestTier(ItemStack stack) {
		ResourceLocation name = ResourceLocation.m_135820_(stack.m_41784_().m_128469_("SGear_Data").m_128461_("HarvestTier"));
		return name == null ? null : TierSortingRegistry.byName(name);
	}
}
