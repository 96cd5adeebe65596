// Stand-in for Forge's ModList: which mods count as loaded in this run.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.forgespi.language.IModFileInfo;

public class ModList {
	/** System property naming the other mods of the run: id[@version][=path], comma separated. */
	public static final String PROPERTY = "standin.mods";
	private static ModList instance;
	private final Map<String, String> versions = new LinkedHashMap<>();
	private final Map<String, String> paths = new LinkedHashMap<>();

	private ModList() {
		versions.put("minecraft", "1.20.1");
		versions.put("forge", "47.2.0");
		versions.put("vtx_tweaks", "1.0");
		for (String entry : System.getProperty(PROPERTY, "").split(",")) {
			entry = entry.trim();
			if (entry.isEmpty())
				continue;
			String path = null;
			int eq = entry.indexOf('=');
			if (eq >= 0) {
				path = entry.substring(eq + 1);
				entry = entry.substring(0, eq);
			}
			int at = entry.indexOf('@');
			String id = at >= 0 ? entry.substring(0, at) : entry;
			versions.put(id, at >= 0 ? entry.substring(at + 1) : "1.0");
			if (path != null)
				paths.put(id, path);
		}
	}

	public static synchronized ModList get() {
		if (instance == null)
			instance = new ModList();
		return instance;
	}

	public boolean isLoaded(String modId) {
		return versions.containsKey(modId);
	}

	/** The file of the mod, or null when the mod is not loaded. */
	public IModFileInfo getModFileById(String modId) {
		return FMLLoader.getLoadingModList().getModFileById(modId);
	}

	public Map<String, String> versions() {
		return versions;
	}

	public String path(String modId) {
		return paths.get(modId);
	}
}
