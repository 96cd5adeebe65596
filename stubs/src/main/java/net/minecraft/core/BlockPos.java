// Stand-in for Minecraft's BlockPos: a block position, and its mutable form.
package net.minecraft.core;

public class BlockPos {
	protected int x, y, z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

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

	/** below */
	public BlockPos m_7495_() {
		return new BlockPos(x, y - 1, z);
	}

	/** above(n) */
	public BlockPos m_6630_(int n) {
		// Gives a new position even for n = 0, where Minecraft returns this.
		return new BlockPos(x, y + n, z);
	}

	/** offset */
	public BlockPos m_7918_(int dx, int dy, int dz) {
		// Always gives a new position, while Minecraft returns this when all three offsets are 0.
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	/** distManhattan */
	public int m_123333_(BlockPos other) {
		return Math.abs(x - other.x) + Math.abs(y - other.y) + Math.abs(z - other.z);
	}

	/** distToCenterSqr */
	public double m_203193_(Position position) {
		double dx = x + 0.5 - position.x(), dy = y + 0.5 - position.y(), dz = z + 0.5 - position.z();
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString() {
		return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos(int x, int y, int z) {
			super(x, y, z);
		}

		/** move */
		public MutableBlockPos m_122173_(Direction direction) {
			x += direction.stepX;
			y += direction.stepY;
			z += direction.stepZ;
			return this;
		}

		@Override
		public BlockPos m_7949_() {
			return new BlockPos(x, y, z);
		}
	}
}
