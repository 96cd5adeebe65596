/*
 * Strips extra tooltip lines from a fixed list of ore items and blocks. onTooltip checks the
 * stack's item id, or its block id for a block item, against a set built lazily from
 * REMOVE_TOOL_INFO. It then walks the tooltip down to index 1, keeping only lines with the
 * item.nbt_tags key and lines whose text equals the item or block registry id. Because it runs at
 * HIGHEST priority, lines that listeners running after it add are left alone.
 */
package net.mcreator.vtxtweaks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

// 移除罗列出的物品的提示和词条
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RemoveItemsInfo {

    /**
     * Blank entries, entries starting with // and entries naming a mod that is not loaded are
     * dropped when the set is built.
     */
    private static final String[] REMOVE_TOOL_INFO = new String[]{
            "oreandmore:demoniteore",
            "oreandmore:fire_embers_ore",
            "oreandmore:chlorophyte_ore",
            "oreandmore:auric_ore",
            "oreandmore:rose_quartz_ore",
            "oreandmore:deepslatediamondore",
            "oreandmore:rubyore",
            "oreandmore:sapphire_ore",
            "oreandmore:sapphire_ruby_ore"
    };
    /**
     * Null until the first tooltip is checked, then built once and reused for the rest of the
     * session.
     */
    private static Set<ResourceLocation> targets;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!isListed(stack)) {
            return;
        }

        List<Component> lines = event.getToolTip();
        for (int i = lines.size() - 1; i >= 1; i--) {
            if (!keepStandardLine(lines.get(i), stack)) {
                lines.remove(i);
            }
        }
    }

    private static boolean keepStandardLine(Component line, ItemStack stack) {
        if (line == null || stack == null) {
            return false;
        }
        // The search recurses through siblings, so the key is found even when it is nested inside
        // a composed line.
        if (isTranslatable(line, "item.nbt_tags")) {
            return true;
        }

        String text = line.getString();
        if (text == null || text.isBlank()) {
            return false;
        }

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Keeps the registry id line of advanced tooltips; for a block item, either its item id or
        // its block id may match.
        if (itemId != null && text.equals(itemId.toString())) {
            return true;
        }

        if (stack.m_41720_() instanceof BlockItem blockItem) {
            ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(blockItem.m_40614_());
            return blockId != null && text.equals(blockId.toString());
        }
        return false;
    }

    private static boolean isTranslatable(Component line, String key) {
        if (line.m_214077_() instanceof TranslatableContents contents
                && key.equals(contents.m_237508_())) {
            return true;
        }

        for (Component sibling : line.m_7360_()) {
            if (isTranslatable(sibling, key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isListed(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }

        Item item = stack.m_41720_();
        // A null key from ITEMS.getKey simply makes contains return false on the HashSet.
        if (getTargets().contains(ForgeRegistries.ITEMS.getKey(item))) {
            return true;
        }

        if (item instanceof BlockItem blockItem) {
            return getTargets().contains(ForgeRegistries.BLOCKS.getKey(blockItem.m_40614_()));
        }
        return false;
    }

    private static Set<ResourceLocation> getTargets() {
        if (targets != null) {
            return targets;
        }

        Set<ResourceLocation> ids = new HashSet<>();
        for (String entry : REMOVE_TOOL_INFO) {
            if (entry == null) {
                continue;
            }

            String idText = entry.trim();
            // The mod check runs before parsing, so ids from an absent mod are never added and
            // stay missing for the session.
            if (idText.isEmpty() || idText.startsWith("//") || !isModAvailable(idText)) {
                continue;
            }

            // A null from m_135820_ is skipped rather than added.
            ResourceLocation id = ResourceLocation.m_135820_(idText);
            if (id != null) {
                ids.add(id);
            }
        }

        targets = ids;
        return targets;
    }

    /**
     * The minecraft and forge namespaces always count as available; any other namespace must be a
     * loaded mod.
     */
    private static boolean isModAvailable(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null) {
            return false;
        }

        String namespace = location.m_135827_();

        return "minecraft".equals(namespace)
                || "forge".equals(namespace)
                || ModList.get().isLoaded(namespace);
    }
}
