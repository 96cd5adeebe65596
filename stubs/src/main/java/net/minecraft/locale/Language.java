// Stand-in for Minecraft's Language: translation keys read from assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Language {
	private static Language instance;
	private final Map<String, String> entries = new HashMap<>();

	/** getInstance */
	public static synchronized Language m_128107_() {
		// Built on the first call here, while in the game the instance is built when the class
		// loads and can be replaced later.
		if (instance == null) {
			instance = new Language();
			instance.loadFromClasspath();
		}
		return instance;
	}

	private void loadFromClasspath() {
		try {
			Enumeration<URL> roots = Language.class.getClassLoader().getResources("pack.mcmeta");
			while (roots.hasMoreElements()) {
				String root = roots.nextElement().toString();
				root = root.substring(0, root.length() - "pack.mcmeta".length());
				for (String ns : new String[]{"minecraft", "vtx_tweaks"})
					try (InputStreamReader reader = new InputStreamReader(new URL(root + "assets/" + ns + "/lang/en_us.json").openStream(), StandardCharsets.UTF_8)) {
						JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
						json.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
					} catch (java.io.IOException missing) {
						// no language file for this namespace
					}
			}
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** getOrDefault */
	public String m_6834_(String key) {
		return entries.getOrDefault(key, key);
	}
}
