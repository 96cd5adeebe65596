/*
 * Once the JEI runtime is available, hides every registered item that
 * RemoveListedItems.shouldRemoveItem selects, in one call. It then hides each recipe category
 * whose id shouldHideJeiCategory accepts.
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
    /**
     * Fixed id that JEI uses to tell this plugin apart from others.
     */
    private static final ResourceLocation UID = new ResourceLocation("vtx_tweaks", "jei");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // Hide all listed items in one batched call.
        List<ItemStack> hiddenItems = new ArrayList<>();
        // Goes through the full Forge item registry, so items from every mod are tested, not just
        // this one's.
        for (Item item : ForgeRegistries.ITEMS) {
            if (RemoveListedItems.shouldRemoveItem(item)) {
                hiddenItems.add(new ItemStack(item));
            }
        }
        // When nothing matches, no call is made and nothing is logged.
        if (!hiddenItems.isEmpty()) {
            jeiRuntime.getIngredientManager().removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, hiddenItems);
            VtxTweaksMod.LOGGER.info("JEI: hid {} listed items", hiddenItems.size());
        }

        // Hide whole recipe categories so the category tabs disappear entirely,
        // not just the recipes inside them.
        jeiRuntime.getRecipeManager()
                .createRecipeCategoryLookup()
                .includeHidden()
                .get()
                .forEach(category -> {
                    ResourceLocation categoryId = category.getRecipeType().getUid();
                    if (RemoveListedItems.shouldHideJeiCategory(categoryId)) {
                        jeiRuntime.getRecipeManager().hideRecipeCategory(category.getRecipeType());
                        VtxTweaksMod.LOGGER.info("JEI: hid recipe category {}", categoryId);
                    }
                });
    }
}
