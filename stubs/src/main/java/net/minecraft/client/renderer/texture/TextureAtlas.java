// Stand-in for Minecraft's TextureAtlas: sprites stitched side by side in one row, plus the missing sprite.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
	/** LOCATION_BLOCKS */
	public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
	private final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();
	private final TextureAtlasSprite missing;

	public TextureAtlas(List<SpriteContents> contents) {
		List<SpriteContents> all = new ArrayList<>(contents);
		all.add(0, new SpriteContents(MissingTextureAtlasSprite.m_118071_(), 16, 16));
		int width = all.stream().mapToInt(c -> c.width).sum(), height = all.stream().mapToInt(c -> c.height).max().orElse(1), x = 0;
		for (SpriteContents c : all) {
			sprites.put(c.m_246162_(), new TextureAtlasSprite(c, width, height, x, 0));
			x += c.width;
		}
		missing = sprites.get(MissingTextureAtlasSprite.m_118071_());
	}

	/** The sprite of that name, or the missing sprite. */
	public TextureAtlasSprite getSprite(ResourceLocation name) {
		return sprites.getOrDefault(name, missing);
	}
}
