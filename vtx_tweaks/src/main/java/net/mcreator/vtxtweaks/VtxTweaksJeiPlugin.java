/*
 * Hides from JEI the items and recipe categories that the mod's remove lists flag, once the JEI
 * runtime is available.
 */
package net.mcreator.vtxtweaks;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

@JeiPlugin
public class VtxTweaksJeiPlugin implements IModPlugin {
	private static final ResourceLocation UID = new ResourceLocation("vtx_tweaks", "jei");

	@Override
	public ResourceLocation getPluginUid() {
		return UID;
	}

	@Override
	public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
		List<ItemStack> hiddenItems = new ArrayList<>();
		// Every registered item is tested against both lists, and a match in either one is enough
		// to hide it.
		for (Item item : ForgeRegistries.ITEMS) {
			if (RemoveListedItems.shouldRemoveItem(item) || RemovedListedItemsAdvanced.shouldRemoveItem(item)) {
				hiddenItems.add(new ItemStack(item));
			}
		}
		// When no item matched, the removal call and its log line are both skipped.
		if (!hiddenItems.isEmpty()) {
			jeiRuntime.getIngredientManager().removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, hiddenItems);
			VtxTweaksMod.LOGGER.info("JEI: hid {} listed items", hiddenItems.size());
		}

		// includeHidden makes the lookup also visit categories that are already hidden. Each
		// category whose id the list flags is then hidden.
		jeiRuntime.getRecipeManager().createRecipeCategoryLookup().includeHidden().get().forEach(category -> {
			ResourceLocation categoryId = category.getRecipeType().getUid();
			if (RemoveListedItems.shouldHideJeiCategory(categoryId)) {
				jeiRuntime.getRecipeManager().hideRecipeCategory(category.getRecipeType());
				VtxTweaksMod.LOGGER.info("JEI: hid recipe category {}", categoryId);
			}
		});
	}
}
