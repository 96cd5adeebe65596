// Stand-in for the game's server start: loads the data of the mod and of the given roots, then fires the start events.
package standin;

import java.io.IOException;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.registries.ForgeRegistry;

public final class ServerStart {
	/**
	 * Data roots: the mod's own resources first, then the given roots (folders holding data/...), each above
	 * the ones before. The packs the mod offers would be added here as further roots.
	 */
	public static MinecraftServer start(List<Path> extraRoots) throws IOException {
		RecipeSerializer.SHAPELESS_RECIPE.getClass(); // the game's own serializers are registered before data loads
		List<Path> roots = new ArrayList<>();
		roots.add(modRoot());
		roots.addAll(extraRoots);
		MinecraftServer server = new MinecraftServer();
		ForgeRegistry<Structure> structures = ForgeRegistry.of(Registries.f_256944_);
		for (ResourceLocation id : readData(roots, "worldgen/structure").keySet())
			if (!structures.containsKey(id))
				structures.register(id, new Structure());
		server.m_129894_().m_5787_(readData(roots, "recipes"));
		MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
		MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
		return server;
	}

	/** Every data/namespace/folder/path.json under the roots by id; a later root replaces an earlier one's file. */
	static Map<ResourceLocation, JsonElement> readData(List<Path> roots, String folder) throws IOException {
		Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
		for (Path root : roots) {
			Path data = root.resolve("data");
			if (!Files.isDirectory(data))
				continue;
			try (Stream<Path> namespaces = Files.list(data)) {
				for (Path namespace : (Iterable<Path>) namespaces.sorted()::iterator) {
					Path dir = namespace.resolve(folder);
					if (!Files.isDirectory(dir))
						continue;
					try (Stream<Path> walk = Files.walk(dir)) {
						for (Path file : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".json")).sorted()::iterator) {
							String path = dir.relativize(file).toString().replace('\\', '/');
							ResourceLocation id = new ResourceLocation(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5));
							try (Reader reader = Files.newBufferedReader(file)) {
								files.put(id, JsonParser.parseReader(reader));
							}
						}
					}
				}
			}
		}
		return files;
	}

	/** The root of the mod's resources: the folder or jar holding META-INF/mods.toml. */
	static Path modRoot() throws IOException {
		URL toml = ServerStart.class.getClassLoader().getResource("META-INF/mods.toml");
		try {
			if ("jar".equals(toml.getProtocol())) {
				Path jar = Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
				return FileSystems.newFileSystem(jar).getPath("/");
			}
			return Path.of(toml.toURI()).getParent().getParent();
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
	}
}
