/*
 * When Enigmatic Legacy is loaded, turns off its amulet's Extradimensional Vessel option once mod
 * loading completes. It reflects on the amulet class's static vesselEnabled parameter and sets
 * both its default and current value to false. Only if the option was on before does it also write
 * the change into the mod's common config file through the Omniconfig wrapper registry. Any
 * failure is logged as a warning and loading carries on.
 */
package net.mcreator.vtxtweaks;

import java.lang.reflect.Method;
import java.util.Map;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

@Mod.EventBusSubscriber(
    modid = "vtx_tweaks",
    bus = Mod.EventBusSubscriber.Bus.MOD)
public class EnigmaticVesselDefault {
  /**
   * Class, field and option names that the reflection depends on; if any of them differs in the
   * loaded mod, the lookup fails into the warning branch.
   */
  private static final String MODID = "enigmaticlegacy", AMULET = "com.aizistral.enigmaticlegacy.items.EnigmaticAmulet",
      WRAPPER = "com.aizistral.omniconfig.wrappers.OmniconfigWrapper", CATEGORY = "Balance Options",
      OPTION = "EnigmaticAmuletVesselEnabled";

  @SubscribeEvent
  public static void onLoadComplete(FMLLoadCompleteEvent event) {
    if (!ModList.get().isLoaded(MODID)) return;

    try {
      Class<?> amulet = Class.forName(AMULET);
      Object parameter = amulet.getField("vesselEnabled").get(null);

      if (parameter == null) {
        VtxTweaksMod.LOGGER.warn("Extradimensional Vessel option was not loaded");
        return;
      }

      // The old value is read before the writes, so saveOff runs only when the option actually
      // changes from on to off, not on every launch.
      boolean wasEnabled = (boolean) parameter.getClass().getMethod("getValue").invoke(parameter);
      parameter.getClass().getMethod("setDefaultValue", boolean.class).invoke(parameter, false);
      parameter.getClass().getMethod("setValue", boolean.class).invoke(parameter, false);
      if (wasEnabled) saveOff();
      VtxTweaksMod.LOGGER.info("Extradimensional Vessel is off");
    } catch (Throwable exc) {
      VtxTweaksMod.LOGGER.warn("Extradimensional Vessel was not turned off", exc);
    }
  }

  // Writes the disabled option into the mod's common config file.
  @SuppressWarnings("unchecked")
  private static void saveOff() throws Exception {
    Class<?> wrapperType = Class.forName(WRAPPER);
    // The first registry key starting with "enigmaticlegacy-common" is used; if no key matches,
    // the method returns without saving.
    Map<String, Object> registry = (Map<String, Object>) wrapperType.getField("wrapperRegistry").get(null);
    Object wrapper = null;

    for (Map.Entry<String, Object> entry : registry.entrySet())
      if (entry.getKey() != null && entry.getKey().startsWith(MODID + "-common")) {
        wrapper = entry.getValue();
        break;
      }

    if (wrapper == null) return;
    Object config = wrapperType.getField("config").get(wrapper);
    Method get = config.getClass().getMethod("get", String.class, String.class, boolean.class);
    // Fetches the property in the "Balance Options" category, passing false as the fallback
    // default; it is then set to false as both default and value before save is called.
    Object property = get.invoke(config, CATEGORY, OPTION, false);
    property.getClass().getMethod("setDefaultValue", boolean.class).invoke(property, false);
    property.getClass().getMethod("set", boolean.class).invoke(property, false);
    config.getClass().getMethod("save").invoke(config);
  }
}
