// Stand-in for Minecraft's TextureAtlasSprite: a sprite's place on its atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
	private final SpriteContents contents;
	private final float u0, u1, v0, v1;

	public TextureAtlasSprite(SpriteContents contents, int atlasWidth, int atlasHeight, int x, int y) {
		this.contents = contents;
		u0 = (float) x / atlasWidth;
		u1 = (float) (x + contents.width) / atlasWidth;
		v0 = (float) y / atlasHeight;
		v1 = (float) (y + contents.height) / atlasHeight;
	}

	/** contents */
	public SpriteContents m_245424_() {
		return contents;
	}

	/** The atlas U of a sprite U given in 0 to 16. */
	public float getU(double u) {
		return u0 + (u1 - u0) * (float) u / 16f;
	}

	/** The atlas V of a sprite V given in 0 to 16. */
	public float getV(double v) {
		return v0 + (v1 - v0) * (float) v / 16f;
	}

	@Override
	public String toString() {
		return "TextureAtlasSprite{" + contents.m_246162_() + "}";
	}
}
