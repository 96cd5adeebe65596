// Stand-in for Minecraft's SpriteContents: a sprite's name and size in pixels.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
	private final ResourceLocation name;
	public final int width, height;

	public SpriteContents(ResourceLocation name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	/** name */
	public ResourceLocation m_246162_() {
		return name;
	}
}
