// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
	/** valueOf */
	public static IntTag m_128679_(int value) {
		return new IntTag(value);
	}

	/** getAsInt */
	public int m_7047_() {
		return value;
	}

	@Override
	public byte m_7060_() {
		return TAG_INT;
	}

	@Override
	public Tag m_6426_() {
		return this;
	}
}
