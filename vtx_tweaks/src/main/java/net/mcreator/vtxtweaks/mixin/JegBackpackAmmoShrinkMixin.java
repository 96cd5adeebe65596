/*
 * Runs at the head of every ItemStack.shrink call and passes the stack and amount to
 * JustEnoughGunsBackpackAmmo.onDummyShrink before shrink's own body runs. The hook is not
 * cancellable, so shrink always continues afterwards.
 */
package net.mcreator.vtxtweaks.mixin;

import net.mcreator.vtxtweaks.JustEnoughGunsBackpackAmmo;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public class JegBackpackAmmoShrinkMixin {
    @Inject(method = "shrink", at = @At("HEAD"))
    private void vtxTweaks$consumeJegBackpackAmmo(int amount, CallbackInfo ci) {
        JustEnoughGunsBackpackAmmo.onDummyShrink((ItemStack) (Object) this, amount);
    }
}
