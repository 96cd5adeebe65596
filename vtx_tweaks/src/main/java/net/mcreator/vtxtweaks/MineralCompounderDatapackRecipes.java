/*
 * Two handlers on the player tick event cooperate through SLOT_SNAPSHOTS. The HIGH priority
 * handler records the counts and item ids of the first six menu slots, and the LOWEST priority
 * handler compares them with the current contents before crafting. Both act only on the server in
 * the END phase, and only for a menu whose runtime class name equals GUI_CLASS. tryCraft scans
 * recipes whose serializer is registered under the compounder id and matches slot 0 against
 * ingredient 4 and slots 1-4 against ingredients 0-3. It crafts at most one result per tick.
 */
package net.mcreator.vtxtweaks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server-side crafting for Ancient Elements Mineral Compounder datapack recipes.
 *
 * While the compounder GUI is open, the six slots are snapshotted early in the player tick; if they
 * are unchanged at the end of the tick, one matching datapack recipe is crafted directly into the
 * container slots.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MineralCompounderDatapackRecipes {

    private static final String AE_MODID = "ancient_elements";
    /**
     * Compared as a string with the menu's runtime class name, so a subclass of that menu does not
     * match.
     */
    private static final String GUI_CLASS =
            "net.mcreator.ancient_elements.world.inventory.MineralCompounderGuiMenu";
    /**
     * Compared with the registry key of a recipe's serializer in isCompounderRecipe, not with its
     * recipe type.
     */
    private static final ResourceLocation RECIPE_TYPE_ID =
            new ResourceLocation(AE_MODID, "mineral_compounder_recipe_type");

    /** Centre slots 1-4 + catalyst 0 + output 5. */
    private static final int OUTPUT_SLOT = 5;

    /**
     * One entry per player UUID, written by the HIGH handler and removed by the LOWEST one, so a
     * snapshot is never reused on a later tick.
     */
    private static final Map<UUID, int[]> SLOT_SNAPSHOTS = new HashMap<>();

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void snapshotCompounderSlots(TickEvent.PlayerTickEvent event) {
        if (!isServerPlayerEndTick(event)) {
            return;
        }
        Player player = event.player;
        // Leaving the GUI drops the player's entry, so an old snapshot is never compared later.
        if (!isCompounderGui(player.f_36096_)) {
            SLOT_SNAPSHOTS.remove(player.m_20148_());
            return;
        }
        SLOT_SNAPSHOTS.put(player.m_20148_(), snapshot(player.f_36096_));
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void craftDatapackRecipes(TickEvent.PlayerTickEvent event) {
        if (!isServerPlayerEndTick(event)) {
            return;
        }
        if (!ModList.get().isLoaded(AE_MODID)) {
            return;
        }

        Player player = event.player;
        AbstractContainerMenu menu = player.f_36096_;
        if (!isCompounderGui(menu)) {
            return;
        }

        // A missing snapshot does not block crafting, but a differing one skips this tick; e.g. if
        // an item count changed between the two handlers, nothing is crafted until a tick passes
        // with equal snapshots.
        int[] before = SLOT_SNAPSHOTS.remove(player.m_20148_());
        if (before != null && !sameSlots(before, snapshot(menu))) {
            return;
        }

        tryCraft(player.m_9236_(), menu);
    }

    private static boolean isServerPlayerEndTick(TickEvent.PlayerTickEvent event) {
        return event.phase == TickEvent.Phase.END
                && event.player != null
                && !event.player.m_9236_().f_46443_;
    }

    private static boolean isCompounderGui(AbstractContainerMenu menu) {
        return menu != null
                && GUI_CLASS.equals(menu.getClass().getName())
                && menu.f_38839_.size() > OUTPUT_SLOT;
    }

    private static void tryCraft(Level level, AbstractContainerMenu menu) {
        ItemStack catalyst = slotStack(menu, 0);
        ItemStack[] row = new ItemStack[]{
                slotStack(menu, 1), slotStack(menu, 2), slotStack(menu, 3), slotStack(menu, 4)
        };
        // The craft is abandoned when m_41619_ reports true for the catalyst or any of the four
        // row stacks.
        if (catalyst.m_41619_() || row[0].m_41619_() || row[1].m_41619_() || row[2].m_41619_() || row[3].m_41619_()) {
            return;
        }

        // Recipes are tried in the order the manager returns them; the first that matches and fits
        // the output wins, and the scan stops.
        for (Recipe<?> recipe : level.m_7465_().m_44051_()) {
            if (!isCompounderRecipe(recipe)) {
                continue;
            }
            List<Ingredient> ingredients = recipe.m_7527_();
            // Recipes with fewer than five ingredients are skipped, which keeps get(4) and
            // subList(0, 4) in range.
            if (ingredients.size() < 5 || !ingredients.get(4).test(catalyst)) {
                continue;
            }
            if (!matchRow(ingredients.subList(0, 4), row)) {
                continue;
            }

            ItemStack result = recipe.m_8043_(level.m_9598_()).m_41777_();
            // A result that cannot fit the output slot skips this recipe, and the next one is
            // tried.
            if (result.m_41619_() || !canOutput(menu.m_38853_(OUTPUT_SLOT).m_7993_(), result)) {
                continue;
            }

            craftOnce(menu, result);
            return;
        }
    }

    private static boolean isCompounderRecipe(Recipe<?> recipe) {
        ResourceLocation serializerId = ForgeRegistries.RECIPE_SERIALIZERS.getKey(recipe.m_7707_());
        return RECIPE_TYPE_ID.equals(serializerId);
    }

    /** Matches the four centre slots in any order, each slot used at most once. */
    private static boolean matchRow(List<Ingredient> ingredients, ItemStack[] row) {
        boolean[] used = new boolean[4];
        for (Ingredient ingredient : ingredients) {
            boolean found = false;
            for (int i = 0; i < 4; i++) {
                if (!used[i] && ingredient.test(row[i])) {
                    used[i] = true;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * For an empty output, the result's m_41613_ must not exceed its own m_41741_; otherwise
     * m_150942_ must hold and the summed m_41613_ values must fit current.m_41741_(), e.g. 60 + 8
     * = 68 against 64 fails.
     */
    private static boolean canOutput(ItemStack current, ItemStack result) {
        if (current.m_41619_()) {
            return result.m_41613_() <= result.m_41741_();
        }
        return ItemStack.m_150942_(current, result)
                && current.m_41613_() + result.m_41613_() <= current.m_41741_();
    }

    /** Consumes one item from each input slot and adds the result to the output slot. */
    private static void craftOnce(AbstractContainerMenu menu, ItemStack result) {
        shrink(menu.m_38853_(0));
        shrink(menu.m_38853_(1));
        shrink(menu.m_38853_(2));
        shrink(menu.m_38853_(3));
        shrink(menu.m_38853_(4));

        Slot output = menu.m_38853_(OUTPUT_SLOT);
        ItemStack current = output.m_7993_();
        // An empty output slot receives the result stack itself; otherwise the existing stack
        // grows by the result's m_41613_ and is set back through the slot.
        if (current.m_41619_()) {
            output.m_5852_(result);
        } else {
            current.m_41769_(result.m_41613_());
            output.m_5852_(current);
        }
        output.m_6654_();
        menu.m_38946_();
    }

    private static void shrink(Slot slot) {
        // The m_41777_ result is reduced by one and stored back through the slot, with
        // ItemStack.f_41583_ stored instead whenever m_41619_ then reports true.
        ItemStack stack = slot.m_7993_().m_41777_();
        stack.m_41774_(1);
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        slot.m_6654_();
    }

    private static ItemStack slotStack(AbstractContainerMenu menu, int index) {
        return menu.m_38853_(index).m_7993_();
    }

    /**
     * Slot counts go in indices 0-5 and Item.m_41393_ values in 6-11; NBT is not included, so a
     * change that keeps both the item and the count compares as equal.
     */
    private static int[] snapshot(AbstractContainerMenu menu) {
        int[] data = new int[12];
        for (int i = 0; i < 6; i++) {
            ItemStack stack = menu.m_38853_(i).m_7993_();
            data[i] = stack.m_41613_();
            data[i + 6] = Item.m_41393_(stack.m_41720_());
        }
        return data;
    }

    /**
     * Compared element by element; arrays of different lengths count as different.
     */
    private static boolean sameSlots(int[] a, int[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }
}
