// Stand-in for Minecraft's BlockFaceUV: a face's texture corners (0 to 16) and rotation.
package net.minecraft.client.renderer.block.model;

public class BlockFaceUV {
	/** uvs */
	public float[] f_111387_;
	/** rotation */
	public final int f_111388_;

	public BlockFaceUV(float[] uvs, int rotation) {
		f_111387_ = uvs;
		f_111388_ = rotation;
	}
}
