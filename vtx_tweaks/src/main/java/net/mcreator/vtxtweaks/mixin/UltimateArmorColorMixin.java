package net.mcreator.vtxtweaks.mixin;

import net.mcreator.vtxtweaks.UltimateArmorColorHandler;
import net.mcreator.vtxtweaks.item.UltimateArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Makes UltimateArmor pieces a DyeableLeatherItem whose color is the shared
 * rainbow color.
 */
@Mixin(value = UltimateArmorItem.class, remap = false)
public abstract class UltimateArmorColorMixin implements DyeableLeatherItem {
	/**
	 * The stack is ignored, so every piece shares one color and any dye stored on a stack has no
	 * effect here.
	 */
	@Override
	public int m_41121_(ItemStack stack) {
		return UltimateArmorColorHandler.rainbow();
	}
}
