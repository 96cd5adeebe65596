// Stand-in for Minecraft's MissingTextureAtlasSprite: the name of the missing-texture sprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public final class MissingTextureAtlasSprite {
	private static final ResourceLocation LOCATION = new ResourceLocation("minecraft", "missingno");

	private MissingTextureAtlasSprite() {
	}

	/** getLocation */
	public static ResourceLocation m_118071_() {
		return LOCATION;
	}
}
