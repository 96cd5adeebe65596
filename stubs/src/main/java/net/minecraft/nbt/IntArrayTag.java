// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

/**
 * Equality here is array identity; Minecraft's compares contents.
 */
public record IntArrayTag(int[] value) implements Tag {
	@Override
	public byte getId() {
		return TAG_INT_ARRAY;
	}

	@Override
	public Tag m_6426_() {
		return new IntArrayTag(value.clone());
	}

	@Override
	public String toString() {
		return java.util.Arrays.toString(value);
	}
}
