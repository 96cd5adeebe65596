// Stand-in for Minecraft's BuiltInMetadata: metadata sections given in code, by serializer.
package net.minecraft.server.packs;

import java.util.Map;

import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public class BuiltInMetadata {
	private final Map<MetadataSectionSerializer<?>, ?> values;

	private BuiltInMetadata(Map<MetadataSectionSerializer<?>, ?> values) {
		this.values = values;
	}

	/** of() - no sections */
	public static BuiltInMetadata m_246355_() {
		return new BuiltInMetadata(Map.of());
	}

	/** get */
	@SuppressWarnings("unchecked")
	public <T> T m_245920_(MetadataSectionSerializer<T> serializer) {
		return (T) values.get(serializer);
	}
}
