// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft.resources;

import net.minecraft.ResourceLocationException;

public class ResourceLocation implements Comparable<ResourceLocation> {
	private final String namespace;
	private final String path;

	public ResourceLocation(String namespace, String path) {
		// One message for both parts; Minecraft's says whether the namespace or the path is bad.
		if (!valid(namespace, false) || !valid(path, true))
			throw new ResourceLocationException("Non [a-z0-9_.-] character in resource location: " + namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}

	public ResourceLocation(String id) {
		this(split(id)[0], split(id)[1]);
	}

	private static String[] split(String id) {
		int colon = id.indexOf(':');
		return colon < 0 ? new String[]{"minecraft", id} : new String[]{colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1)};
	}

	private static boolean valid(String text, boolean path) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || path && c == '/'))
				return false;
		}
		return true;
	}

	/** tryParse: null when the text is no valid id. */
	public static ResourceLocation m_135820_(String id) {
		try {
			return new ResourceLocation(id);
		} catch (ResourceLocationException e) {
			return null;
		}
	}

	public String m_135827_() {
		return namespace;
	}

	public String m_135815_() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public int compareTo(ResourceLocation o) {
		int c = path.compareTo(o.path);
		return c != 0 ? c : namespace.compareTo(o.namespace);
	}
}
