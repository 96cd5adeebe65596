/*
 * Lets PickaxeHarvestLevels replace the tier that any TieredItem reports. After getTier returns,
 * the item is passed to overrideTier, and a non-null answer replaces the result. A null answer
 * keeps the original tier.
 */
package net.mcreator.vtxtweaks.mixin;

import net.mcreator.vtxtweaks.PickaxeHarvestLevels;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TieredItem.class)
public class TieredItemHarvestMixin {
	@Inject(method = "getTier", at = @At("RETURN"), cancellable = true)
	private void vtxTweaks$overrideHarvestTier(CallbackInfoReturnable<Tier> cir) {
		// The double cast is needed because the compiler does not see the mixin class as an Item.
		Tier override = PickaxeHarvestLevels.overrideTier((Item) (Object) this);
		if (override != null)
			cir.setReturnValue(override);
	}
}
