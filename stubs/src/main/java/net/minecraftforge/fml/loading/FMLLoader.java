// Stand-in for Forge's FMLLoader: the loading mod list.
package net.minecraftforge.fml.loading;

public class FMLLoader {
	private static LoadingModList loadingModList;

	public static synchronized LoadingModList getLoadingModList() {
		if (loadingModList == null)
			loadingModList = new LoadingModList();
		return loadingModList;
	}
}
