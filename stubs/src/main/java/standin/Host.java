// Stand-in for the Forge mod loader: finds the mod on the classpath, constructs it and runs its loading stages.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** The launcher's Java API: start the mod once per JVM, then reach what it loaded. */
public class Host {
	private static Host current;
	public final Dist dist;
	public final String modId;
	public final Object mod;
	public final List<Class<?>> subscribers = new ArrayList<>();
	/** The @JeiPlugin plugins, made at load on the client when JEI is loaded. */
	public final List<mezz.jei.api.IModPlugin> jeiPlugins = new ArrayList<>();
	public net.minecraft.server.MinecraftServer server;

	private Host(Dist dist, Map<String, String> config) throws Exception {
		this.dist = dist;
		net.minecraft.world.item.Items.f_41852_.getClass(); // the game's bootstrap registers the vanilla items before mods load
		net.minecraft.world.entity.EntityType.WARDEN.getClass(); // and the vanilla entity types
		ModScan scan = ModScan.find();
		this.modId = scan.modId;
		Class<?> modClass = Class.forName(scan.modClass);
		this.mod = modClass.getConstructor().newInstance();
		for (ModScan.Subscriber sub : scan.subscribers) {
			if (!sub.dists().contains(dist))
				continue;
			Class<?> type = Class.forName(sub.className());
			(sub.modBus() ? modBus() : MinecraftForge.EVENT_BUS).register(type);
			subscribers.add(type);
		}
		modBus().post(new FMLConstructModEvent());
		fireRegistryEvents();
		// Loads every registered config, whatever its type, from the given map at once, whereas
		// Forge reads each from its TOML file and loads server configs only when a world starts.
		for (ModConfig modConfig : ModLoadingContext.get().configs)
			modConfig.spec().load(config);
		if (dist == Dist.CLIENT)
			new Minecraft(Packs.resources(PackType.CLIENT_RESOURCES, Packs.offered(PackType.CLIENT_RESOURCES)));
		// Goes straight from the registry events to load complete, so the common setup, side setup
		// and inter-mod message events that Forge posts in between never fire.
		modBus().post(new FMLLoadCompleteEvent());
		if (dist == Dist.CLIENT && ModList.get().isLoaded("jade"))
			snownee.jade.impl.WailaClientRegistration.loadPlugins(scan.wailaPlugins);
		if (dist == Dist.CLIENT && ModList.get().isLoaded("jei"))
			for (String plugin : scan.jeiPlugins)
				jeiPlugins.add((mezz.jei.api.IModPlugin) Class.forName(plugin).getConstructor().newInstance());
	}

	/** JEI's runtime is ready (the player joined a world): each @JeiPlugin plugin gets it, as JEI does. */
	public void jeiRuntimeAvailable(JeiRuntime runtime) {
		// Calls only onRuntimeAvailable, whereas JEI first calls each plugin's register methods,
		// such as registerRecipes, and those never run here.
		for (mezz.jei.api.IModPlugin plugin : jeiPlugins)
			plugin.onRuntimeAvailable(runtime);
	}

	public static IEventBus modBus() {
		return FMLJavaModLoadingContext.get().getModEventBus();
	}

	/** Starts the mod on the given side with the given config values (dotted path to text). Once per JVM. */
	public static synchronized Host start(Dist dist, Map<String, String> config) {
		if (current != null)
			throw new IllegalStateException("The mod is already started in this JVM");
		standin.mixin.MixinAgent.begin();
		try {
			current = new Host(dist, config);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return current;
	}

	public static Host get() {
		return current;
	}

	/** Starts the stand-in server on the data of the classpath and the offered packs. */
	public net.minecraft.server.MinecraftServer startServer() throws IOException {
		return server = ServerStart.start();
	}

	/** Posts an event on the game (Forge) bus and tells whether it was cancelled. */
	public static boolean post(Event event) {
		return MinecraftForge.EVENT_BUS.post(event);
	}

	private static void fireRegistryEvents() {
		List<ResourceKey<?>> keys = new ArrayList<>();
		keys.add(ForgeRegistries.BLOCKS.getRegistryKey());
		keys.add(ForgeRegistries.ITEMS.getRegistryKey());
		keys.add(Registries.f_279569_);
		for (ForgeRegistry<?> registry : new ArrayList<>(ForgeRegistry.all()))
			if (!keys.contains(registry.getRegistryKey()))
				keys.add(registry.getRegistryKey());
		for (ResourceKey<?> key : keys) {
			@SuppressWarnings("unchecked")
			ResourceKey<? extends net.minecraft.core.Registry<?>> registryKey = (ResourceKey<? extends net.minecraft.core.Registry<?>>) key;
			modBus().post(new RegisterEvent(registryKey));
		}
	}

	/** What the scan of the mod's classes found: the @Mod class and the event bus subscribers. */
	static final class ModScan {
		record Subscriber(String className, boolean modBus, List<Dist> dists) {
		}

		String modId;
		String modClass;
		final List<Subscriber> subscribers = new ArrayList<>();
		final List<String> wailaPlugins = new ArrayList<>();
		final List<String> jeiPlugins = new ArrayList<>();

		static ModScan find() throws IOException, URISyntaxException {
			ModScan scan = new ModScan();
			URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
			if (toml == null)
				throw new IllegalStateException("No mod on the classpath: META-INF/mods.toml not found");
			Map<String, byte[]> classes = new LinkedHashMap<>();
			if ("jar".equals(toml.getProtocol())) {
				try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
					for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
						JarEntry entry = e.nextElement();
						if (entry.getName().endsWith(".class"))
							try (InputStream in = jar.getInputStream(entry)) {
								classes.put(entry.getName(), in.readAllBytes());
							}
					}
				}
			} else {
				Path root = Paths.get(toml.toURI()).getParent().getParent();
				try (Stream<Path> files = Files.walk(root)) {
					for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class")).sorted()::iterator)
						classes.put(root.relativize(file).toString(), Files.readAllBytes(file));
				}
			}
			for (byte[] bytes : classes.values())
				scan.read(bytes);
			if (scan.modClass == null)
				throw new IllegalStateException("No @Mod class found beside META-INF/mods.toml");
			return scan;
		}

		private void read(byte[] bytes) {
			new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
				String name;

				@Override
				public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
					this.name = name.replace('/', '.');
				}

				@Override
				public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
					// Records the class whatever mod its annotation names, whereas Jade skips a
					// plugin whose named mod is not loaded.
					if ("Lsnownee/jade/api/WailaPlugin;".equals(descriptor))
						wailaPlugins.add(name);
					if ("Lmezz/jei/api/JeiPlugin;".equals(descriptor))
						jeiPlugins.add(name);
					if ("Lnet/minecraftforge/fml/common/Mod;".equals(descriptor))
						return new AnnotationVisitor(Opcodes.ASM9) {
							@Override
							public void visit(String key, Object value) {
								// A later @Mod class replaces an earlier one, so only one mod is
								// constructed, whereas Forge builds one for each mod its mods.toml
								// lists.
								modId = (String) value;
								modClass = name;
							}
						};
					if (!"Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;".equals(descriptor))
						return null;
					List<Dist> dists = new ArrayList<>();
					boolean[] modBus = {false};
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public void visitEnum(String key, String descriptor, String value) {
							if ("bus".equals(key))
								modBus[0] = "MOD".equals(value);
						}

						@Override
						public AnnotationVisitor visitArray(String key) {
							return new AnnotationVisitor(Opcodes.ASM9) {
								@Override
								public void visitEnum(String k, String descriptor, String value) {
									dists.add(Dist.valueOf(value));
								}
							};
						}

						@Override
						public void visitEnd() {
							// Records the class whatever modid its annotation gives, whereas Forge
							// registers only the subscribers whose modid is the loading mod's.
							subscribers.add(new Subscriber(name, modBus[0], dists.isEmpty() ? List.of(Dist.values()) : Collections.unmodifiableList(dists)));
						}
					};
				}
			}, ClassReader.SKIP_CODE);
		}
	}
}
