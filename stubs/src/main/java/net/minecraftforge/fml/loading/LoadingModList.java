// Stand-in for Forge's LoadingModList: the mod files of the run, as ModList's run settings name them.
package net.minecraftforge.fml.loading;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public class LoadingModList {
	/** The file of the mod, or null when the mod is not loaded. */
	public ModFileInfo getModFileById(String modId) {
		return ModList.get().getModFileById(modId);
	}
}
