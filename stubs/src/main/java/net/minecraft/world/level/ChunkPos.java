// Stand-in for Minecraft's ChunkPos: the x and z of a 16 x 16 column.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
	/** toLong */
	public long m_45588_() {
		return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32;
	}
}
