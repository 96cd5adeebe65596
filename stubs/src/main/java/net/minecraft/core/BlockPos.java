// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
	/** getX */
	public int m_123341_() {
		return x;
	}

	/** getY */
	public int m_123342_() {
		return y;
	}

	/** getZ */
	public int m_123343_() {
		return z;
	}

	/** immutable */
	public BlockPos m_7949_() {
		return this;
	}

	/** distToCenterSqr */
	public double m_203193_(Position position) {
		double dx = x + 0.5 - position.x(), dy = y + 0.5 - position.y(), dz = z + 0.5 - position.z();
		return dx * dx + dy * dy + dz * dz;
	}
}
