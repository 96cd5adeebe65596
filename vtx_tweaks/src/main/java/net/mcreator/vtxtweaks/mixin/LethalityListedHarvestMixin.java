/*
 * Takes over canHarvestBlock on NihiliteOre at its head for states whose block
 * OrePickaxeRequirements lists with a level above zero. A null state or an unlisted block falls
 * through to the block's own method. For listed blocks a null player gets false. Otherwise
 * canHarvestListed decides from player.m_21205_() and the block, and the original body never runs.
 */
package net.mcreator.vtxtweaks.mixin;

import net.daphne.lethality.block.custom.NihiliteOre;
import net.mcreator.vtxtweaks.OrePickaxeRequirements;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// 覆盖 Lethality 声骸矿的采掘判定。
@Mixin(value = NihiliteOre.class, remap = false)
public class LethalityListedHarvestMixin {
    @Inject(method = "canHarvestBlock", at = @At("HEAD"), cancellable = true, remap = false)
    private void vtxTweaks$listedHarvest(BlockState state,
                                         BlockGetter level,
                                         BlockPos pos,
                                         Player player,
                                         CallbackInfoReturnable<Boolean> cir) {
        if (state == null || OrePickaxeRequirements.getRequiredHarvestLevel(state.m_60734_()) <= 0) {
            return;
        }

        if (player == null) {
            cir.setReturnValue(false);
            return;
        }

        cir.setReturnValue(OrePickaxeRequirements.canHarvestListed(player.m_21205_(), state.m_60734_()));
    }
}
