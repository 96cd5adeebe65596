/*
 * Rewrites item tooltips when ForceCraft is loaded. On any line that mentions a harvest or mining
 * level, the first integer is replaced by the level PickaxeHarvestLevels reports for the stack.
 * ignores is a separate public check that recognises ForceCraft's "force" tier through the Forge
 * tier registry.
 */
package net.mcreator.vtxtweaks;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks",
    bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForceCraftHarvestFix {
  private static final String FORCECRAFT_MODID = "forcecraft";

  /**
   * Case-insensitive; matches "Harvest Level", "mining level" or "harvestlevel" anywhere in the
   * line.
   */
  private static final Pattern HARVEST_LINE = Pattern.compile("(?i)(harvest\\s*level|mining\\s*level|harvestlevel)");

  /**
   * Only the first match is used, so any later numbers on the line stay untouched.
   */
  private static final Pattern NUMBER = Pattern.compile("-?\\d+");

  /**
   * True only when ForceCraft is loaded and the tier's registry name has m_135827_ equal to
   * "forcecraft" and m_135815_ equal to "force"; an unregistered tier gives a null name and false.
   */
  public static boolean ignores(Tier tier) {
    if (tier == null || !ModList.get().isLoaded(FORCECRAFT_MODID)) return false;
    ResourceLocation id = TierSortingRegistry.getName(tier);
    return id != null && FORCECRAFT_MODID.equals(id.m_135827_()) && "force".equals(id.m_135815_());
  }

  // Replaces the first number on harvest level tooltip lines with the computed level.
  @SubscribeEvent(priority = EventPriority.LOWEST)
  public static void onTooltip(ItemTooltipEvent event) {
    if (!ModList.get().isLoaded(FORCECRAFT_MODID)) return;

    ItemStack stack = event.getItemStack();
    int level = PickaxeHarvestLevels.getHeldForgeHarvestLevel(stack);
    // A level of zero or below leaves the tooltip as it is.
    if (level <= 0) return;
    String shown = String.valueOf(level);
    List<Component> lines = event.getToolTip();

    for (int i = 0; i < lines.size(); i++) {
      String text = lines.get(i)
          .getString();

      if (!HARVEST_LINE.matcher(text).find()) continue;
      Matcher number = NUMBER.matcher(text);
      // Lines with no number, or already showing the computed level, are skipped. Example:
      // "Harvest Level: 3" with a level of 5 becomes "Harvest Level: 5".
      if (!number.find() || number.group()
          .equals(shown)) continue;
      Component original = lines.get(i);

      // The line is rebuilt from its flattened text with the number swapped, so only the style
      // taken from the original component carries over.
      lines.set(i, Component.m_237113_(text.substring(0, number.start())
          + shown
          + text.substring(number.end())).m_130948_(original
          .m_7383_()));
    }
  }
}
