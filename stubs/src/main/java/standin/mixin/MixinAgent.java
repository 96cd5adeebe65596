// Stand-in for the mixin part of Forge's loader: a Java agent that runs the real Mixin library on the classes as they load.
package standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.transformer.ClassInfo;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * premain only installs the class transformer. {@link #begin()} (called by the loader once the mod list
 * of the run is known, as Forge knows it before the game classes load) bootstraps Mixin with the configs
 * named by the MixinConfigs attribute of the mod's manifest; from then on every class that loads goes
 * through {@link IMixinTransformer#transformClassBytes}.
 */
public final class MixinAgent {
	private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/",
			"com/google/", "org/apache/", "org/junit/", "org/opentest4j/", "standin/mixin/"};
	private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);
	private static final List<String> ERRORS = new ArrayList<>();
	private static final List<Config> CONFIGS = new ArrayList<>();
	private static Instrumentation instrumentation;
	private static volatile IMixinTransformer transformer;

	public static void premain(String args, Instrumentation inst) {
		instrumentation = inst;
		inst.addTransformer(new Transformer());
	}

	/** Starts Mixin with the mod's configs. Load no class that a mixin targets before this. */
	public static synchronized void begin() {
		if (instrumentation == null)
			throw new IllegalStateException("Mixins need the agent: start the JVM with -javaagent:<stubs jar>");
		if (transformer != null)
			return;
		try {
			MixinBootstrap.init();
			for (String config : configNames())
				Mixins.addConfiguration(config);
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			CONFIGS.addAll(Mixins.getConfigs());
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalStateException("Mixin bootstrap failed", e);
		}
		transformer = StandinMixinService.transformer;
		if (transformer == null)
			throw new IllegalStateException("Mixin offered no transformer to the stand-in service");
	}

	/**
	 * The config names from the MixinConfigs attribute of the manifest beside META-INF/mods.toml. When the
	 * mod is a class folder with no manifest (tests run on target/classes), the *.mixins.json files at its root.
	 */
	static List<String> configNames() throws IOException {
		URL toml = ClassLoader.getSystemResource("META-INF/mods.toml");
		if (toml == null)
			throw new IllegalStateException("No mod on the classpath: META-INF/mods.toml not found");
		Manifest manifest = null;
		if ("jar".equals(toml.getProtocol()))
			manifest = ((JarURLConnection) toml.openConnection()).getManifest();
		Path root = null;
		if (manifest == null) {
			try {
				root = Paths.get(toml.toURI()).getParent().getParent();
			} catch (URISyntaxException e) {
				throw new IOException(e);
			}
			Path file = root.resolve("META-INF/MANIFEST.MF");
			if (Files.exists(file))
				try (InputStream in = Files.newInputStream(file)) {
					manifest = new Manifest(in);
				}
		}
		List<String> names = new ArrayList<>();
		String attribute = manifest == null ? null : manifest.getMainAttributes().getValue("MixinConfigs");
		if (attribute != null) {
			for (String name : attribute.split(","))
				if (!name.isBlank())
					names.add(name.trim());
		} else if (root != null) {
			try (Stream<Path> files = Files.list(root)) {
				files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".mixins.json")).sorted().forEach(names::add);
			}
		}
		return names;
	}

	/** Failures of the mixin transformer (a class load does not surface them). */
	public static synchronized List<String> errors() {
		return new ArrayList<>(ERRORS);
	}

	/**
	 * Each mixin the configs list, by class name: "applied", "held back" when the config plugin's
	 * shouldApplyMixin refused every target, else "not applied" (no target has loaded yet).
	 */
	public static Map<String, String> mixins() {
		Map<String, String> status = new LinkedHashMap<>();
		for (Config config : CONFIGS) {
			IMixinConfigPlugin plugin = config.getConfig().getPlugin();
			try (InputStream in = ClassLoader.getSystemResourceAsStream(config.getName())) {
				JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
				String pkg = json.get("package").getAsString() + ".";
				for (String side : new String[] {"mixins", "client", "server"})
					if (json.has(side))
						for (JsonElement element : json.getAsJsonArray(side)) {
							String mixin = pkg + element.getAsString();
							ClassInfo info = ClassInfo.fromCache(mixin);
							if (info != null && !info.getAppliedMixins().isEmpty())
								status.put(mixin, "applied");
							else if (plugin != null && targets(mixin).stream().noneMatch(target -> plugin.shouldApplyMixin(target, mixin)))
								status.put(mixin, "held back");
							else
								status.put(mixin, "not applied");
						}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return status;
	}

	/** The target class names of a mixin, read from its @Mixin annotation. */
	private static List<String> targets(String mixin) throws IOException {
		ClassNode node = StandinMixinService.readClass(mixin, 0);
		List<String> targets = new ArrayList<>();
		for (AnnotationNode annotation : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations)
			if ("Lorg/spongepowered/asm/mixin/Mixin;".equals(annotation.desc))
				for (int i = 0; i < annotation.values.size(); i += 2)
					if (annotation.values.get(i + 1) instanceof List<?> values)
						for (Object value : values)
							targets.add(value instanceof Type type ? type.getClassName() : ((String) value).replace('/', '.'));
		return targets;
	}

	private static final class Transformer implements ClassFileTransformer {
		@Override
		public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
			IMixinTransformer mixins = transformer;
			if (mixins == null || loader == null || name == null || redefined != null || BUSY.get())
				return null;
			for (String prefix : SKIPPED)
				if (name.startsWith(prefix))
					return null;
			BUSY.set(true);
			try {
				String className = name.replace('/', '.');
				byte[] out = mixins.transformClassBytes(className, className, bytes);
				return out == bytes ? null : out;
			} catch (Throwable e) {
				synchronized (MixinAgent.class) {
					ERRORS.add(name + ": " + e);
				}
				e.printStackTrace();
				return null;
			} finally {
				BUSY.set(false);
			}
		}
	}
}
