// Stand-in for Minecraft's NbtUtils: UUIDs as four-int array tags.
package net.minecraft.nbt;

import java.util.UUID;

public final class NbtUtils {
	/** createUUID */
	public static IntArrayTag m_129226_(UUID uuid) {
		long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
		return new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	/** loadUUID */
	public static UUID m_129233_(Tag tag) {
		// Non-array tags also throw the length message; the game names types.
		if (!(tag instanceof IntArrayTag array) || array.value().length != 4)
			throw new IllegalArgumentException("Expected UUID-Array to be of length 4");
		int[] v = array.value();
		return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
	}
}
