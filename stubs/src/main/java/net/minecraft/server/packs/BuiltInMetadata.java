// Stand-in for Minecraft's BuiltInMetadata: metadata sections a built-in pack answers; empty here.
package net.minecraft.server.packs;

import java.util.Map;

import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public class BuiltInMetadata {
	private static final BuiltInMetadata EMPTY = new BuiltInMetadata(Map.of());
	private final Map<MetadataSectionSerializer<?>, ?> values;

	private BuiltInMetadata(Map<MetadataSectionSerializer<?>, ?> values) {
		this.values = values;
	}

	/** of */
	public static BuiltInMetadata m_246355_() {
		return EMPTY;
	}

	/** get */
	@SuppressWarnings("unchecked")
	public <T> T m_245920_(MetadataSectionSerializer<T> serializer) {
		return (T) values.get(serializer);
	}
}
