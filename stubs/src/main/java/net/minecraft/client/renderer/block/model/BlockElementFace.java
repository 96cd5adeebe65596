// Stand-in for Minecraft's BlockElementFace with Forge's face data (tint, light, ambient occlusion).
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;
import net.minecraftforge.client.model.ForgeFaceData;

public class BlockElementFace {
	public final Direction cullForDirection;
	public final int tintIndex;
	public final String texture;
	public final BlockFaceUV uv;
	private final ForgeFaceData faceData;

	public BlockElementFace(Direction cullForDirection, int tintIndex, String texture, BlockFaceUV uv, ForgeFaceData faceData) {
		this.cullForDirection = cullForDirection;
		this.tintIndex = tintIndex;
		this.texture = texture;
		this.uv = uv;
		this.faceData = faceData;
	}

	/**
	 * Can give null in this stub; Forge falls back to ForgeFaceData.DEFAULT.
	 */
	public ForgeFaceData getFaceData() {
		return faceData;
	}
}
