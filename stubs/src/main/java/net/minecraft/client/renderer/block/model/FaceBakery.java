// Stand-in for Minecraft's FaceBakery: bakes one face of a box into a quad (no rotation), with Forge's face light and colour.
package net.minecraft.client.renderer.block.model;

import org.joml.Vector3f;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.ForgeFaceData;

public class FaceBakery {
	/** Per side, the four corners as (x, y, z) picks: 0 takes the box's min, 1 its max (vanilla's face order). */
	private static final int[][] CORNERS = {
			{0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 0, 1}, {0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0},
			{1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0}, {0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1},
			{0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1}, {1, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 0}};

	/** bakeQuad */
	public BakedQuad m_111600_(Vector3f from, Vector3f to, BlockElementFace face, TextureAtlasSprite sprite, Direction facing,
			BlockModelRotation transform, BlockElementRotation rotation, boolean shade, ResourceLocation modelLocation) {
		ForgeFaceData data = face.getFaceData() == null ? ForgeFaceData.DEFAULT : face.getFaceData();
		float[] uv = face.uv.uvs;
		int[] corner = CORNERS[facing.ordinal()], vertices = new int[4 * BakedQuad.STRIDE];
		int normal = (facing.stepX * 127 & 0xFF) | (facing.stepY * 127 & 0xFF) << 8 | (facing.stepZ * 127 & 0xFF) << 16;
		for (int i = 0; i < 4; i++) {
			int o = i * BakedQuad.STRIDE;
			vertices[o] = Float.floatToRawIntBits((corner[i * 3] == 0 ? from.x : to.x) / 16f);
			vertices[o + 1] = Float.floatToRawIntBits((corner[i * 3 + 1] == 0 ? from.y : to.y) / 16f);
			vertices[o + 2] = Float.floatToRawIntBits((corner[i * 3 + 2] == 0 ? from.z : to.z) / 16f);
			vertices[o + 3] = data.color();
			vertices[o + 4] = Float.floatToRawIntBits(sprite.getU(i < 2 ? uv[0] : uv[2]));
			vertices[o + 5] = Float.floatToRawIntBits(sprite.getV(i == 0 || i == 3 ? uv[1] : uv[3]));
			vertices[o + 6] = data.blockLight() << 4 | data.skyLight() << 20;
			vertices[o + 7] = normal;
		}
		return new BakedQuad(vertices, facing, sprite);
	}
}
