// Stand-in for Minecraft's BakedQuad: four vertices in the block format, with side and sprite.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
	/** Ints per vertex: x, y, z, colour, u, v, packed light, packed normal. */
	public static final int STRIDE = 8;
	private final int[] vertices;
	private final Direction direction;
	private final TextureAtlasSprite sprite;

	public BakedQuad(int[] vertices, Direction direction, TextureAtlasSprite sprite) {
		this.vertices = vertices;
		this.direction = direction;
		this.sprite = sprite;
	}

	public int[] getVertices() {
		return vertices;
	}

	public TextureAtlasSprite getSprite() {
		return sprite;
	}
}
