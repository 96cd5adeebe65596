/*
 * Takes ammo from the backpack when a reload tracker shrinks its ammo pool, hooking the heads of
 * both the array and single-stack shrinkFromAmmoPool overloads. Both overloads feed
 * extractFromBackpack. It works out the ammo item, asks ScorchedGunsBackpackAmmo how much the
 * passed stacks count for, and extracts only the shortfall from the backpack before the original
 * method runs. Nothing is extracted for a null player, a non-positive amount, a disabled feature
 * or an unresolved item.
 */
package net.mcreator.vtxtweaks.mixin;

import java.lang.reflect.Field;

import net.mcreator.vtxtweaks.ScorchedGunsBackpackAmmo;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "top.ribs.scguns.common.ReloadTracker", remap = false)
public class ReloadTrackerAmmoMixin {
    @Inject(method = "shrinkFromAmmoPool([Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/player/Player;I)V", at = @At("HEAD"), require = 0)
    private void vtxTweaks$extractBackpackArray(ItemStack[] ammoStack, Player player, int shrinkAmount, CallbackInfo ci) {
        extractFromBackpack(player, ammoStack, shrinkAmount);
    }

    @Inject(method = "shrinkFromAmmoPool(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/player/Player;I)V", at = @At("HEAD"), require = 0)
    private void vtxTweaks$extractBackpackSingle(ItemStack ammoStack, Player player, int shrinkAmount, CallbackInfo ci) {
        // A null single stack becomes an empty array, so the item has to come from the gun lookups
        // instead.
        ItemStack[] stacks = ammoStack == null ? new ItemStack[0] : new ItemStack[]{ammoStack};
        extractFromBackpack(player, stacks, shrinkAmount);
    }

    private void extractFromBackpack(Player player, ItemStack[] ammoStack, int shrinkAmount) {
        if (player == null || shrinkAmount <= 0 || !ScorchedGunsBackpackAmmo.isEnabled()) {
            return;
        }

        Item ammoItem = resolveAmmoItem(player, ammoStack);
        if (ammoItem == null) {
            return;
        }

        int fromInventory = ScorchedGunsBackpackAmmo.countOriginalStacks(ammoStack, ammoItem);
        // For example, shrinking 10 when the stacks count for 6 extracts 4 from the backpack. If
        // they count for 12, the result is negative and nothing is extracted.
        int fromBackpack = shrinkAmount - fromInventory;
        if (fromBackpack > 0) {
            ScorchedGunsBackpackAmmo.extract(player, ammoItem, fromBackpack);
        }
    }

    /**
     * Tries the first stack that isn't m_41619_, then the tracker's gun field, then getModifiedGun
     * on the item of player.m_21205_(). Each reflective step swallows failures and moves on, and
     * null means no item.
     */
    private Item resolveAmmoItem(Player player, ItemStack[] ammoStack) {
        if (ammoStack != null) {
            for (ItemStack stack : ammoStack) {
                if (stack != null && !stack.m_41619_()) {
                    return stack.m_41720_();
                }
            }
        }

        try {
            Field gunField = Class.forName("top.ribs.scguns.common.ReloadTracker").getDeclaredField("gun");
            gunField.setAccessible(true);
            // this is the ReloadTracker instance, because the mixin is merged into that class, so
            // reading its declared gun field works.
            Object gun = gunField.get(this);
            Object projectile = gun.getClass().getMethod("getProjectile").invoke(gun);
            Object item = projectile.getClass().getMethod("getItem").invoke(projectile);
            if (item instanceof Item ammoItem) {
                return ammoItem;
            }
        } catch (Throwable ignored) {
        }

        ItemStack held = player.m_21205_();
        if (held.m_41619_()) {
            return null;
        }

        try {
            Object gunItem = held.m_41720_();
            Object gun = gunItem.getClass().getMethod("getModifiedGun", ItemStack.class).invoke(gunItem, held);
            Object projectile = gun.getClass().getMethod("getProjectile").invoke(gun);
            Object item = projectile.getClass().getMethod("getItem").invoke(projectile);
            return item instanceof Item ammoItem ? ammoItem : null;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
