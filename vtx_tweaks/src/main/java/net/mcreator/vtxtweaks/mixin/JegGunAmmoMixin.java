/*
 * Applies the same backpack-ammo hooks to a second gun mod's Gun class, keyed by ammo
 * ResourceLocation and backed by JustEnoughGunsBackpackAmmo. findAmmo is swapped for a context
 * around the backpack reserve stack only when the original result holds no ammo. findAmmoStack
 * appends that reserve stack after the inventory stacks. Both hooks run at RETURN and skip a null
 * player or id or a disabled feature. AmmoContext is built reflectively, so failures keep the
 * original result.
 */
package net.mcreator.vtxtweaks.mixin;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import net.mcreator.vtxtweaks.JustEnoughGunsBackpackAmmo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "ttv.migami.jeg.common.Gun", remap = false)
public class JegGunAmmoMixin {
    @Inject(method = "findAmmo", at = @At("RETURN"), cancellable = true, require = 0)
    private static void vtxTweaks$findJegAmmoInBackpack(Player player, ResourceLocation ammoId, CallbackInfoReturnable<Object> cir) {
        if (player == null || ammoId == null || !JustEnoughGunsBackpackAmmo.isEnabled() || hasAmmo(cir.getReturnValue())) {
            return;
        }

        ItemStack found = JustEnoughGunsBackpackAmmo.reserveStack(player, ammoId);
        if (found.m_41619_()) {
            return;
        }

        Object context = newAmmoContext(found);
        if (context != null) {
            cir.setReturnValue(context);
        }
    }

    @Inject(method = "findAmmoStack", at = @At("RETURN"), cancellable = true, require = 0)
    private static void vtxTweaks$findJegAmmoStackInBackpack(Player player, ResourceLocation ammoId, CallbackInfoReturnable<ItemStack[]> cir) {
        // findAmmoStack also requires player.m_6084_() to be true, a check that findAmmo does not
        // make.
        if (player == null || ammoId == null || !JustEnoughGunsBackpackAmmo.isEnabled() || !player.m_6084_()) {
            return;
        }

        ItemStack[] original = cir.getReturnValue();
        // If any existing stack has a very large count, the array is left alone and no backpack
        // stack is added.
        if (hasInfiniteStack(original)) {
            return;
        }

        ItemStack found = JustEnoughGunsBackpackAmmo.reserveStack(player, ammoId);
        if (found.m_41619_()) {
            return;
        }
        if (original == null) {
            original = new ItemStack[0];
        }

        // The real reserve stack is appended here, not a dummy carrying a count.
        ItemStack[] combined = Arrays.copyOf(original, original.length + 1);
        combined[original.length] = found;
        cir.setReturnValue(combined);
    }

    /**
     * Skips a null array and null entries, and returns true at the first stack whose m_41613_ is
     * at least 1073741823.
     */
    private static boolean hasInfiniteStack(ItemStack[] stacks) {
        if (stacks == null) {
            return false;
        }
        for (ItemStack stack : stacks) {
            if (stack != null && stack.m_41613_() >= 1073741823) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats a null context, a missing stack() method, a non-ItemStack value or any thrown error
     * as no ammo.
     */
    private static boolean hasAmmo(Object context) {
        if (context == null) {
            return false;
        }
        try {
            Object stack = context.getClass().getMethod("stack").invoke(context);
            return stack instanceof ItemStack itemStack && !itemStack.m_41619_();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Returns null on any reflection failure, which leaves findAmmo's original result in place.
     */
    private static Object newAmmoContext(ItemStack stack) {
        try {
            Class<?> contextClass = Class.forName("ttv.migami.jeg.common.AmmoContext");
            Constructor<?> constructor = contextClass.getConstructor(ItemStack.class, Container.class);
            return constructor.newInstance(stack, null);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
