/*
 * Adds fixed description lines, styled gray, to tooltips for a hard-coded list of item and block
 * ids. On the first lookup, the ITEM_INFO rows are turned into a map from id to tooltip
 * components, keeping only rows whose mod is loaded. That map then serves the tooltip handler and
 * the public getInfo overloads, and the Jade plugin uses the same overloads for blocks. An item's
 * own id is tried first, then the block id behind a BlockItem.
 */
package net.mcreator.vtxtweaks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(
    modid = "vtx_tweaks",
    bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItemInfoAdditions {
  /**
   * Each row holds an id followed by one or more text lines. Blank entries and entries starting
   * with "//" are skipped, and rows that repeat an id add their lines to the same entry.
   */
  private static final String[][] ITEM_INFO = {
      {"vtx_tweaks:allthemodium_ore_hammer", "§6indestructible"},
      {"vtx_tweaks:allthemodium_shears", "§6indestructible"},
      {"oreandmore:rose_quartz_ore", "§3can be found in Desert"},
      {"oreandmore:demoniteore", "§3can be found in Overworld Y -54/-58"},
      {"oreandmore:fire_embers_ore", "§3can be found in Nether Forest"},
      {"oreandmore:chlorophyte_ore", "§3can be found in Jungle"},
      {"oreandmore:chlorophyte_mud_ore", "§3place mud next to Chlorophyte Ore"},
      {"oreandmore:impregnated_chlorophyte_mud", "§3place mud next to Chlorophyte Ore (unfinished)"},
      {"oreandmore:auric_ore", "§3place in order raw gold, ancient debris, raw iron, then it must rain, and last the player needs to step on the raw iron block"}};

  /**
   * Null until the first lookup and never rebuilt afterwards, so the mod-loaded checks reflect the
   * state at that moment.
   */
  private static Map<ResourceLocation, List<Component>> infoCache;

  @SubscribeEvent
  public static void onTooltip(ItemTooltipEvent event) {
    List<Component> info = getInfo(event.getItemStack());
    if (info.isEmpty()) return;
    // Appends the info after all existing tooltip lines.
    event.getToolTip().addAll(info);
  }

  /**
   * Null or m_41619_ stacks give an empty list. A BlockItem whose own id has no row falls back to
   * the BLOCKS registry key of blockItem.m_40614_(), so a row keyed by a block id also covers that
   * block's item.
   */
  public static List<Component> getInfo(ItemStack stack) {
    if (stack == null || stack.m_41619_()) return List.of();
    Item item = stack.m_41720_();
    ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
    List<Component> info = getInfo(id);
    if (!info.isEmpty()) return info;

    return item instanceof BlockItem blockItem ? getInfo(ForgeRegistries.BLOCKS.getKey(blockItem.m_40614_()))
        : List.of();
  }

  public static List<Component> getInfo(Block block) {
    if (block == null) return List.of();
    return getInfo(ForgeRegistries.BLOCKS.getKey(block));
  }

  public static List<Component> getInfo(ResourceLocation id) {
    if (id == null) return List.of();
    List<Component> info = getInfos().get(id);
    // The list returned is the one stored in the cache, so changing it changes every later
    // tooltip.
    return info == null ? List.of() : info;
  }

  // Builds the id-to-lines map once, skipping entries of mods that are not loaded.
  private static Map<ResourceLocation, List<Component>> getInfos() {
    if (infoCache != null) return infoCache;
    Map<ResourceLocation, List<Component>> result = new HashMap<>();

    for (String[] row : ITEM_INFO) {
      if (row == null || row.length < 2 || row[0] == null)
        continue;

      String rawId = row[0].trim();
      if (rawId.isEmpty() || rawId.startsWith("//"))
        continue;

      // Rows for mods that aren't loaded are dropped before any components are built.
      if (!isModAvailable(rawId))
        continue;

      ResourceLocation id = ResourceLocation.m_135820_(rawId);
      if (id == null) continue;

      List<Component> lines = new ArrayList<>();

      for (int i = 1; i < row.length; i++) {
        if (row[i] == null) continue;
        String line = row[i].trim();
        if (line.isEmpty() || line.startsWith("//"))
          continue;
        lines.add(Component.m_237113_(line)
            .m_130940_(ChatFormatting.GRAY));
      }

      // Rows left with no usable lines create no map entry.
      if (!lines.isEmpty())
        result.computeIfAbsent(id, key -> new ArrayList<>())
            .addAll(lines);
    }

    infoCache = result;
    return infoCache;
  }

  /**
   * The minecraft and forge modids always count as present; any other modid must be reported
   * loaded by ModList. A null from m_135820_ drops the row.
   */
  private static boolean isModAvailable(String rawId) {
    ResourceLocation id = ResourceLocation.m_135820_(rawId);
    if (id == null) return false;
    String modid = id.m_135827_();
    return "minecraft".equals(modid) || "forge".equals(modid) || ModList.get().isLoaded(modid);
  }
}
