/*
 * Keeps Quark's inventory buttons off client screens in two ways. Before and after each screen
 * initialises, it empties the static "providers" multimap of Quark's button handler through
 * reflection. After initialisation it also removes any widget whose class is Quark's mini
 * inventory button. Two static flags persist across calls: unavailable stops reflection once it
 * has failed, and logged limits the removal message to its first occurrence.
 */
package net.mcreator.vtxtweaks;

import com.google.common.collect.Multimap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class DisableQuarkInventoryButtons {
  private static final String HANDLER = "org.violetmoon.quark.base.client.handler.InventoryButtonHandler";

  private static final String BUTTON = "org.violetmoon.quark.content.management.client.screen.widgets.MiniInventoryButton";

  /**
   * Set when a lookup or access fails and never reset, so every later screen skips reflection.
   */
  private static boolean unavailable;

  private static boolean logged;

  @SubscribeEvent
  public static void beforeScreen(ScreenEvent.Init.Pre event) {
    clearProviders();
  }

  /**
   * Lowest priority makes this run after the other Post handlers have added their widgets.
   */
  @SubscribeEvent(priority = EventPriority.LOWEST)
  public static void afterScreen(ScreenEvent.Init.Post event) {
    clearProviders();

    // Iterates over a copy so that removeListener can change the event's own list during the loop.
    List<GuiEventListener> listeners = new ArrayList<>(event.getListenersList());

    for (GuiEventListener listener : listeners) {
      // Matching by class name means Quark's class is never referenced directly, so this works
      // whether or not Quark is present.
      if (BUTTON.equals(listener.getClass().getName()))
        event.removeListener(listener);
    }
  }

  // Empties Quark's registered button providers via reflection so no buttons get added.
  private static void clearProviders() {
    if (unavailable || !ModList.get().isLoaded("quark"))
      return;

    try {
      Class<?> handler = Class.forName(HANDLER);
      Field field = handler.getDeclaredField("providers");
      field.setAccessible(true);

      // The field is static, so it is read with a null instance.
      Object value = field.get(null);

      // Only a non-empty Multimap is cleared; its size is taken first so the log can report how
      // many entries were removed.
      if (value instanceof Multimap<?, ?> providers && !providers.isEmpty()) {
        int size = providers.size();
        providers.clear();

        if (!logged) {
          logged = true;
          VtxTweaksMod.LOGGER.info("DisableQuarkInventoryButtons: removed {} Quark inventory buttons", size);
        }
      }
    } catch (ClassNotFoundException | NoSuchFieldException exc) {
      unavailable = true;
      VtxTweaksMod.LOGGER.warn("DisableQuarkInventoryButtons: Quark button handler was not found");
    } catch (Throwable exc) {
      unavailable = true;
      VtxTweaksMod.LOGGER.warn("DisableQuarkInventoryButtons: could not remove Quark inventory buttons", exc);
    }
  }
}
