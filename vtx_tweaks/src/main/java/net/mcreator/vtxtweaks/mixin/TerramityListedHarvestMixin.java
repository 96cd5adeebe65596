/*
 * Gates harvesting of the listed Terramity blocks on a pickaxe requirement. A head injection into
 * each block's canHarvestBlock asks OrePickaxeRequirements for the block's required harvest level.
 * When that level is zero or less, the block's own logic runs. Otherwise the result comes from
 * OrePickaxeRequirements.canHarvestListed, using the player's main-hand item. VtxTweaksMixinPlugin
 * applies this mixin only when the terramity mod file is in the loading list.
 */
package net.mcreator.vtxtweaks.mixin;

import net.mcreator.terramity.block.BrimslagBlock;
import net.mcreator.terramity.block.ConductiteBlockBlock;
import net.mcreator.terramity.block.CosmiliteBlockBlock;
import net.mcreator.terramity.block.DecayedBlackMatterOreBlock;
import net.mcreator.terramity.block.DeepslateDimliteOreBlock;
import net.mcreator.terramity.block.DeepslateIridiumOreBlock;
import net.mcreator.terramity.block.DimliteBlockBlock;
import net.mcreator.terramity.block.EndIridiumOreBlock;
import net.mcreator.terramity.block.ExodiumBlockBlock;
import net.mcreator.terramity.block.GaianiteClusterOreBlock;
import net.mcreator.terramity.block.HellspecAlloyBlockBlock;
import net.mcreator.terramity.block.IridiumBlockBlock;
import net.mcreator.terramity.block.MoondrillCannonBlock;
import net.mcreator.terramity.block.NetherIridiumOreBlock;
import net.mcreator.terramity.block.NyxiumBlockBlock;
import net.mcreator.terramity.block.ProfanedOreBlock;
import net.mcreator.terramity.block.RawCosmiliteBlockBlock;
import net.mcreator.terramity.block.ReveriumBlockBlock;
import net.mcreator.terramity.block.StellarRemnantBlock;
import net.mcreator.terramity.block.VirentiumAlloyBlockBlock;
import net.mcreator.terramity.block.VoidAlloyBlockBlock;
import net.mcreator.terramity.block.VoidGlassBlock;
import net.mcreator.vtxtweaks.OrePickaxeRequirements;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces canHarvestBlock of the listed Terramity blocks with the listed
 * pickaxe requirement when the block has a required harvest level.
 */
@Mixin(value = { BrimslagBlock.class, ConductiteBlockBlock.class, CosmiliteBlockBlock.class,
        DecayedBlackMatterOreBlock.class, DeepslateDimliteOreBlock.class, DeepslateIridiumOreBlock.class,
        DimliteBlockBlock.class, EndIridiumOreBlock.class, ExodiumBlockBlock.class, GaianiteClusterOreBlock.class,
        HellspecAlloyBlockBlock.class, IridiumBlockBlock.class, MoondrillCannonBlock.class,
        NetherIridiumOreBlock.class, NyxiumBlockBlock.class, ProfanedOreBlock.class,
        RawCosmiliteBlockBlock.class, ReveriumBlockBlock.class, StellarRemnantBlock.class,
        VirentiumAlloyBlockBlock.class, VoidAlloyBlockBlock.class, VoidGlassBlock.class }, remap = false)
public class TerramityListedHarvestMixin {
	// The injection is at HEAD and cancellable, so setting a value on cir replaces the original
	// method body. Returning without setting a value lets the original method run.
	@Inject(method = "canHarvestBlock", at = @At("HEAD"), cancellable = true, remap = false)
	private void vtxTweaks$listedHarvest(BlockState state, BlockGetter level, BlockPos pos, Player player,
			CallbackInfoReturnable<Boolean> cir) {
		// A level of zero or below means the block has no listed requirement, so it keeps its own
		// harvest rule. A null state also falls through instead of being looked up.
		if (state == null || OrePickaxeRequirements.getRequiredHarvestLevel(state.m_60734_()) <= 0)
			return;

		// With no player there is no tool to check, so a gated block counts as not harvestable.
		if (player == null) {
			cir.setReturnValue(false);
			return;
		}

		// The held stack from player.m_21205_() and the block go to canHarvestListed, and its
		// answer becomes the returned value.
		ItemStack tool = player.m_21205_();
		cir.setReturnValue(OrePickaxeRequirements.canHarvestListed(tool, state.m_60734_()));
	}
}
