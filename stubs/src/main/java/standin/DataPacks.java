// Stand-in for the server's data pack stack: each classpath root holding data/ is a pack, plus added pack folders on top.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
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

public class DataPacks {
	/** Each pack: its files by path ("data/ns/..."), lowest pack first. */
	private final List<Map<String, byte[]>> packs = new ArrayList<>();
	private final List<String> names = new ArrayList<>();

	/** The classpath packs (the first classpath root is the top pack), then the given folders above them. */
	public static DataPacks fromClasspath(List<Path> extraFolders) {
		DataPacks result = new DataPacks();
		try {
			List<URL> roots = Collections.list(DataPacks.class.getClassLoader().getResources("data"));
			Collections.reverse(roots);
			for (URL root : roots)
				result.packs.add(read(root));
			roots.forEach(r -> result.names.add(r.toString()));
			for (Path folder : extraFolders) {
				result.packs.add(readFolder(folder.resolve("data"), "data/"));
				result.names.add(folder.toString());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return result;
	}

	private static Map<String, byte[]> read(URL root) throws IOException {
		if (!"jar".equals(root.getProtocol())) {
			try {
				return readFolder(Paths.get(root.toURI()), "data/");
			} catch (java.net.URISyntaxException e) {
				throw new IOException(e);
			}
		}
		Map<String, byte[]> files = new LinkedHashMap<>();
		JarURLConnection connection = (JarURLConnection) root.openConnection();
		connection.setUseCaches(false);
		try (JarFile jar = connection.getJarFile()) {
			for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
				JarEntry entry = e.nextElement();
				if (entry.getName().startsWith("data/") && !entry.isDirectory())
					files.put(entry.getName(), jar.getInputStream(entry).readAllBytes());
			}
		}
		return files;
	}

	private static Map<String, byte[]> readFolder(Path folder, String prefix) throws IOException {
		Map<String, byte[]> files = new LinkedHashMap<>();
		if (!Files.isDirectory(folder))
			return files;
		try (Stream<Path> walk = Files.walk(folder)) {
			for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile).sorted()::iterator)
				files.put(prefix + folder.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
		}
		return files;
	}

	public List<String> names() {
		return names;
	}

	/** The file from every pack that has it, lowest pack first. */
	public List<byte[]> readAll(String path) {
		List<byte[]> found = new ArrayList<>();
		for (Map<String, byte[]> pack : packs)
			if (pack.containsKey(path))
				found.add(pack.get(path));
		return found;
	}

	/** The file from the top pack that has it, or null. */
	public byte[] readTop(String path) {
		List<byte[]> all = readAll(path);
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	/** Every path under data/NAMESPACE/folder/ ending in suffix, in any namespace, with the top pack's file. */
	public Map<String, byte[]> list(String folder, String suffix) {
		Map<String, byte[]> found = new LinkedHashMap<>();
		for (Map<String, byte[]> pack : packs)
			pack.forEach((path, data) -> {
				String[] parts = path.split("/", 3);
				if (parts.length == 3 && parts[2].startsWith(folder + "/") && path.endsWith(suffix))
					found.put(path, data);
			});
		return found;
	}
}
