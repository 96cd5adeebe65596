/*
 * Redirects the RecipeManager.fromJson call inside apply through DisableBrokenRecipes.safeLoad,
 * handing it the recipe id, its JSON and a supplier that performs the original call.
 */
package net.mcreator.vtxtweaks.mixin;

import com.google.gson.JsonObject;

import net.mcreator.vtxtweaks.DisableBrokenRecipes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.crafting.conditions.ICondition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(RecipeManager.class)
public class RecipeManagerSafeLoadMixin {
	// Each recipe built while loading goes through safeLoad, whose null the manager skips.
	@Redirect(method = "apply", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/crafting/RecipeManager;fromJson(Lnet/minecraft/resources/ResourceLocation;Lcom/google/gson/JsonObject;Lnet/minecraftforge/common/crafting/conditions/ICondition$IContext;)Lnet/minecraft/world/item/crafting/Recipe;"))
	private Recipe<?> vtxTweaks$safeLoad(ResourceLocation recipeId, JsonObject recipeData, ICondition.IContext context) {
		// The lambda defers fromJson, so the original parse only happens when safeLoad calls
		// get(); the handler's parameters and return type must match the static target, or the
		// redirect fails to apply.
		return DisableBrokenRecipes.safeLoad(recipeId, recipeData, () -> RecipeManager.fromJson(recipeId, recipeData, context));
	}
}
