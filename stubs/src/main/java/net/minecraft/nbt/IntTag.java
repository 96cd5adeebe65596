// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
	/**
	 * Uncached here, unlike the game.
	 */
	public static IntTag valueOf(int value) {
		return new IntTag(value);
	}

	public int getAsInt() {
		return value;
	}

	@Override
	public byte getId() {
		return TAG_INT;
	}

	@Override
	public Tag m_6426_() {
		return this;
	}
}
