// Stand-in for Forge's ForgeFaceData: a face's vertex colour, block and sky light, and ambient occlusion.
package net.minecraftforge.client.model;

public record ForgeFaceData(int color, int blockLight, int skyLight, boolean ambientOcclusion) {
	public static final ForgeFaceData DEFAULT = new ForgeFaceData(0xFFFFFFFF, 0, 0, true);
}
