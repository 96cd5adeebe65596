// Stand-in for Forge's mod resources pack: the assets/ and data/ files of the mod, the other jars on the classpath and the mod folders of the run.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraftforge.fml.ModList;

public class ClasspathPack implements PackResources {
	/** Path under the classpath root ("data/ns/path") to the file's URL; the first root that has it wins. */
	private final Map<String, URL> files = new TreeMap<>();

	public ClasspathPack() {
		try {
			for (String top : new String[]{"assets", "data"}) {
				for (Enumeration<URL> roots = getClass().getClassLoader().getResources(top); roots.hasMoreElements(); )
					scan(roots.nextElement(), top);
				for (String mod : ModList.get().versions().keySet()) {
					String folder = ModList.get().path(mod);
					if (folder != null && Files.isDirectory(Path.of(folder, top)))
						scan(Path.of(folder, top).toUri().toURL(), top);
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new RuntimeException(e);
		}
	}

	private void scan(URL root, String top) throws IOException, URISyntaxException {
		if ("jar".equals(root.getProtocol())) {
			JarURLConnection connection = (JarURLConnection) root.openConnection();
			String base = root.toString().substring(0, root.toString().length() - top.length());
			try (JarFile jar = connection.getJarFile()) {
				for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
					String name = e.nextElement().getName();
					if (name.startsWith(top + "/") && !name.endsWith("/"))
						files.putIfAbsent(name, new URL(base + name));
				}
			}
		} else {
			Path dir = Paths.get(root.toURI());
			try (Stream<Path> walk = Files.walk(dir)) {
				walk.filter(Files::isRegularFile).forEach(p -> {
					try {
						files.putIfAbsent(top + "/" + dir.relativize(p).toString().replace('\\', '/'), p.toUri().toURL());
					} catch (IOException e) {
						throw new UncheckedIOException(e);
					}
				});
			}
		}
	}

	@Override
	public IoSupplier<InputStream> m_8017_(String... names) {
		return null;
	}

	@Override
	public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
		URL url = files.get(type.m_10305_() + "/" + location.m_135827_() + "/" + location.m_135815_());
		return url == null ? null : url::openStream;
	}

	@Override
	public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
		String root = type.m_10305_() + "/" + namespace + "/";
		files.forEach((name, url) -> {
			ResourceLocation id = name.startsWith(root + path + "/") ? ResourceLocation.m_135820_(namespace + ":" + name.substring(root.length())) : null;
			if (id != null)
				output.accept(id, url::openStream);
		});
	}

	@Override
	public Set<String> m_5698_(PackType type) {
		Set<String> namespaces = new HashSet<>();
		for (String name : files.keySet()) {
			String[] parts = name.split("/", 3);
			if (parts.length == 3 && parts[0].equals(type.m_10305_()))
				namespaces.add(parts[1]);
		}
		return Collections.unmodifiableSet(namespaces);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
		return serializer == PackMetadataSection.f_243696_ ? (T) new PackMetadataSection(Component.m_237113_("Mod resources"), 15) : null;
	}

	@Override
	public String m_5542_() {
		return "mod_resources";
	}

	@Override
	public void close() {
	}
}
