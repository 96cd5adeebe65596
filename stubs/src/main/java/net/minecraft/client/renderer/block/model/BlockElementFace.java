// Stand-in for Minecraft's BlockElementFace with Forge's face data (tint, light, ambient occlusion).
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;
import net.minecraftforge.client.model.ForgeFaceData;

public class BlockElementFace {
	/** cullForDirection */
	public final Direction f_111354_;
	/** tintIndex */
	public final int f_111355_;
	/** texture */
	public final String f_111356_;
	/** uv */
	public final BlockFaceUV f_111357_;
	private final ForgeFaceData faceData;

	public BlockElementFace(Direction cullForDirection, int tintIndex, String texture, BlockFaceUV uv, ForgeFaceData faceData) {
		f_111354_ = cullForDirection;
		f_111355_ = tintIndex;
		f_111356_ = texture;
		f_111357_ = uv;
		this.faceData = faceData;
	}

	public ForgeFaceData getFaceData() {
		return faceData;
	}
}
