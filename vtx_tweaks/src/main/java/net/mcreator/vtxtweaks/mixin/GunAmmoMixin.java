/*
 * Widens a gun class's ammo lookups so that ammo held through ScorchedGunsBackpackAmmo counts as
 * well, using hooks that run as each lookup returns. findAmmo's result is replaced only when it
 * holds no ammo. findAmmoStack gets one dummy stack appended, and getReserveAmmoCount gets the
 * backpack count added. Every hook first returns early on a null player, a null item or a disabled
 * feature. AmmoContext is reached by reflection, so a failure there keeps the original return, and
 * @Pseudo with require = 0 lets the mixin apply without failing when the target class or methods
 * are absent.
 */
package net.mcreator.vtxtweaks.mixin;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import net.mcreator.vtxtweaks.ScorchedGunsBackpackAmmo;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "top.ribs.scguns.common.Gun", remap = false)
public class GunAmmoMixin {
    // Keeps inventory ammo priority; only touches returns that found no ammo.
    @Inject(method = "findAmmo", at = @At("RETURN"), cancellable = true, require = 0)
    private static void vtxTweaks$findAmmoInBackpack(Player player, Item item, CallbackInfoReturnable<Object> cir) {
        if (player == null || item == null || !ScorchedGunsBackpackAmmo.isEnabled()) {
            return;
        }
        // A returned context whose stack passes hasAmmo means ammo was found in the inventory, and
        // that result is kept as is.
        if (hasAmmo(cir.getReturnValue())) {
            return;
        }

        ItemStack found = ScorchedGunsBackpackAmmo.find(player, item);
        if (found.m_41619_()) {
            return;
        }

        // The context is built with a null container. If building it fails, the helper returns
        // null and the original result stands.
        Object context = newAmmoContext(found);
        if (context != null) {
            cir.setReturnValue(context);
        }
    }

    /**
     * Unlike findAmmo, this hook appends whenever the backpack count is positive, so callers see
     * the inventory stacks first and then one stack standing for the whole backpack count.
     */
    @Inject(method = "findAmmoStack", at = @At("RETURN"), cancellable = true, require = 0)
    private static void vtxTweaks$findAmmoStackInBackpack(Player player, Item item, CallbackInfoReturnable<ItemStack[]> cir) {
        if (player == null || item == null || !ScorchedGunsBackpackAmmo.isEnabled()) {
            return;
        }
        int extra = ScorchedGunsBackpackAmmo.count(player, item);
        if (extra <= 0) {
            return;
        }

        ItemStack[] original = cir.getReturnValue();
        // A null original is treated as empty, so the result is a one-element array holding only
        // the dummy.
        if (original == null) {
            original = new ItemStack[0];
        }

        // For example, an original of length 2 becomes length 3, with the dummy at index 2.
        ItemStack[] combined = Arrays.copyOf(original, original.length + 1);
        combined[original.length] = ScorchedGunsBackpackAmmo.dummyStack(item, extra);
        cir.setReturnValue(combined);
    }

    @Inject(method = "getReserveAmmoCount", at = @At("RETURN"), cancellable = true, require = 0)
    private static void vtxTweaks$reserveAmmoInBackpack(Player player, Item item, CallbackInfoReturnable<Integer> cir) {
        if (player == null || item == null || !ScorchedGunsBackpackAmmo.isEnabled()) {
            return;
        }

        int extra = ScorchedGunsBackpackAmmo.count(player, item);
        if (extra <= 0) {
            return;
        }

        // The sum is taken as a long so it can't wrap, then capped. For example, 536870900 plus 20
        // gives 536870920, which returns 536870911.
        long total = (long) cir.getReturnValueI() + extra;
        cir.setReturnValue(total > 536870911L ? 536870911 : (int) total);
    }

    /**
     * Looks up a public no-argument stack() method. A null context, a missing method, a
     * non-ItemStack value or any thrown error all count as no ammo.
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

    private static Object newAmmoContext(ItemStack stack) {
        try {
            Class<?> contextClass = Class.forName("top.ribs.scguns.common.AmmoContext");
            Constructor<?> constructor = contextClass.getConstructor(ItemStack.class, Container.class);
            return constructor.newInstance(stack, null);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
