// Stand-in for Minecraft's LongArrayTag.
package net.minecraft.nbt;

/**
 * Equality is array identity; Minecraft's compares contents.
 */
public record LongArrayTag(long[] value) implements Tag {
	@Override
	public byte getId() {
		return TAG_LONG_ARRAY;
	}

	@Override
	public Tag m_6426_() {
		return new LongArrayTag(value.clone());
	}
}
