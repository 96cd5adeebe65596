/*
 * Decides ItemStack.isCorrectToolForDrops at its head for blocks that OrePickaxeRequirements gives
 * a harvest level above zero. A null state or an unlisted block returns early and leaves the
 * normal check in charge. For listed blocks the result is false when PickaxeHarvestLevels rejects
 * the tool type; otherwise it is whether this stack's Forge harvest level meets the requirement.
 */
package net.mcreator.vtxtweaks.mixin;

import net.mcreator.vtxtweaks.OrePickaxeRequirements;
import net.mcreator.vtxtweaks.PickaxeHarvestLevels;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// 专门覆盖 Minecraft 的 ItemStack.isCorrectToolForDrops(state)。
@Mixin(ItemStack.class)
public class ItemStackHarvestMixin {
    @Inject(method = "isCorrectToolForDrops", at = @At("HEAD"), cancellable = true)
    private void vtxTweaks$listedOreHarvest(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        if (state == null) {
            return;
        }

        int required = OrePickaxeRequirements.getRequiredHarvestLevel(state.m_60734_());
        if (required <= 0) {
            return;
        }

        // The mixin is merged into ItemStack, so casting this through Object yields the stack
        // being asked.
        ItemStack stack = (ItemStack) (Object) this;

        if (!PickaxeHarvestLevels.isCorrectToolType(stack, state)) {
            cir.setReturnValue(false);
            return;
        }

        int held = PickaxeHarvestLevels.getHeldForgeHarvestLevel(stack);
        // For example, required 3 with held 2 gives false, while held 3 or 4 gives true.
        cir.setReturnValue(held >= required);
    }
}
