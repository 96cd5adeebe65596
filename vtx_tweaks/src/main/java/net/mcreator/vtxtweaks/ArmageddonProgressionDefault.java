/*
 * When the Armageddon mod is loaded, changes the default of its progression option to false while
 * mods are being constructed. The option's config class, ConfigValue and spec are reached by
 * reflection. The code replaces both the ConfigValue's default supplier and the supplier of the
 * spec entry stored under the value's path with one that returns FALSE. Any failure is logged as a
 * warning and leaves the defaults unchanged.
 */
package net.mcreator.vtxtweaks;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ArmageddonProgressionDefault {

    private static final String MODID = "armageddon_mod";
    private static final String CONFIG = "net.mcreator.armageddonmod.configuration.ArmageddonConfigConfiguration";
    /**
     * One shared supplier is written into both fields, so the option's default reads as false
     * wherever it is taken.
     */
    private static final Supplier<Boolean> OFF = () -> Boolean.FALSE;

    @SubscribeEvent
    public static void onConstruct(FMLConstructModEvent event) {
        if (!ModList.get().isLoaded(MODID)) {
            return;
        }
        try {
            Class<?> config = Class.forName(CONFIG);
            Object value = config.getField("IS_PROGRESSION_ACTIVATE").get(null);
            Class<?> valueType = Class.forName("net.minecraftforge.common.ForgeConfigSpec$ConfigValue");
            setField(valueType, value, "defaultSupplier", OFF);

            Object spec = config.getField("SPEC").get(null);
            @SuppressWarnings("unchecked")
            List<String> path = (List<String>) valueType.getMethod("getPath").invoke(value);
            Object values = spec.getClass().getMethod("getSpec").invoke(spec);
            Object valueSpec = values.getClass().getMethod("get", List.class).invoke(values, path);
            // Without a spec entry for that path, only the ConfigValue's own default supplier is
            // replaced.
            if (valueSpec != null) {
                setField(valueSpec.getClass(), valueSpec, "supplier", OFF);
            }
            VtxTweaksMod.LOGGER.info("Armageddon progression default is off");
        } catch (Throwable throwable) {
            VtxTweaksMod.LOGGER.warn("Armageddon progression default was not changed", throwable);
        }
    }

    /**
     * Gets the field's memory offset and writes the new object there through sun.misc.Unsafe,
     * found reflectively. The write does not go through Field.set.
     */
    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        long offset = (long) unsafe.getClass().getMethod("objectFieldOffset", Field.class).invoke(unsafe, field);
        unsafe.getClass().getMethod("putObject", Object.class, long.class, Object.class)
                .invoke(unsafe, target, offset, value);
    }
}
