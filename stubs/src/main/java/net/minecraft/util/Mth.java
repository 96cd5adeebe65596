// Stand-in for Minecraft's Mth: rounding and clamping.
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

	/** clamp */
	public static float m_14036_(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}
}
