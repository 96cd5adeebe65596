// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
	/** valueOf */
	public static StringTag m_129297_(String value) {
		return new StringTag(value);
	}

	/** getAsString */
	public String m_7916_() {
		return value;
	}

	@Override
	public byte m_7060_() {
		return TAG_STRING;
	}

	@Override
	public Tag m_6426_() {
		return this;
	}
}
