/*
 * Swaps the armor overlay texture for UltimateArmorItem pieces. A head injection into the static
 * ForgeHooksClient.getArmorTexture returns a fixed empty texture path when the requested layer
 * type is overlay. Every other call goes on to Forge's own lookup.
 */
package net.mcreator.vtxtweaks.mixin;

import net.mcreator.vtxtweaks.item.UltimateArmorItem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Returns an empty overlay texture for UltimateArmor so no overlay layer
 * is visible on the dyed armor.
 */
@Mixin(value = ForgeHooksClient.class, remap = false)
public class UltimateArmorOverlayMixin {
	@Inject(method = "getArmorTexture", at = @At("HEAD"), cancellable = true, remap = false)
	private static void vtx$emptyOverlay(Entity entity, ItemStack stack, String def, EquipmentSlot slot, String type,
			CallbackInfoReturnable<String> cir) {
		// Comparing from the literal keeps a null type from throwing, and layers with any other
		// type value are left untouched.
		if ("overlay".equals(type) && stack.m_41720_() instanceof UltimateArmorItem) {
			cir.setReturnValue("vtx_tweaks:textures/models/armor/ultimate_armor_empty.png");
		}
	}
}
