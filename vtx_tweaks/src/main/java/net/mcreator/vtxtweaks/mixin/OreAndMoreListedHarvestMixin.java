/*
 * Decides canHarvestBlock at the head for four OreAndMore ore block classes. A null state, or a
 * block with no listed level above zero, falls through to the class's own check. For listed blocks
 * OrePickaxeRequirements.canHarvestListed judges the item from player.m_21205_() against the
 * block, and the original body never runs.
 */
package net.mcreator.vtxtweaks.mixin;

import net.mcreator.ore.block.AuricOreBlock;
import net.mcreator.ore.block.ChlorophyteMudOreBlock;
import net.mcreator.ore.block.ChlorophyteOreBlock;
import net.mcreator.ore.block.DemoniteoreBlock;
import net.mcreator.vtxtweaks.OrePickaxeRequirements;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// 覆盖 OreAndMore 的 4 个矿。
@Mixin(value = {
        AuricOreBlock.class,
        ChlorophyteMudOreBlock.class,
        ChlorophyteOreBlock.class,
        DemoniteoreBlock.class
}, remap = false)
public class OreAndMoreListedHarvestMixin {
    @Inject(method = "canHarvestBlock", at = @At("HEAD"), cancellable = true, remap = false)
    private void vtxTweaks$listedHarvest(BlockState state,
                                         BlockGetter level,
                                         BlockPos pos,
                                         Player player,
                                         CallbackInfoReturnable<Boolean> cir) {
        // The lookup uses the state's block, so every state of a listed block gets the same rule.
        if (state == null || OrePickaxeRequirements.getRequiredHarvestLevel(state.m_60734_()) <= 0) {
            return;
        }

        // A null player yields false for a listed ore instead of falling back to the block's own
        // rule.
        if (player == null) {
            cir.setReturnValue(false);
            return;
        }

        cir.setReturnValue(OrePickaxeRequirements.canHarvestListed(player.m_21205_(), state.m_60734_()));
    }
}
