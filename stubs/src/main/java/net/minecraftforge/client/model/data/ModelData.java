// Stand-in for Forge's ModelData: extra data a model gets per block (none here).
package net.minecraftforge.client.model.data;

public final class ModelData {
	public static final ModelData EMPTY = new ModelData();

	private ModelData() {
	}
}
