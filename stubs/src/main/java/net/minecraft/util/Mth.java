// Stand-in for Minecraft's Mth: rounding helpers.
package net.minecraft.util;

public class Mth {
	/** floor */
	public static int m_14107_(double value) {
		return (int) Math.floor(value);
	}

	/** ceil */
	public static int m_14167_(float value) {
		return (int) Math.ceil(value);
	}
}
