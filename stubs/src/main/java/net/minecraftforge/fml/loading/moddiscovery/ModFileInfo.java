// Stand-in for Forge's ModFileInfo: one mod file and the mod it holds.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModFileInfo implements IModFileInfo {
	private final ModFile file;
	private final List<IModInfo> mods;

	/** A mod with no file path set in the run is taken to sit in "id-version.jar". */
	public ModFileInfo(String modId, String version, String path) {
		this.file = new ModFile(Path.of(path != null ? path : modId + "-" + version + ".jar"));
		this.mods = List.of(new IModInfo() {
			@Override
			public String getVersion() {
				return version;
			}
		});
	}

	public List<IModInfo> getMods() {
		return mods;
	}

	@Override
	public ModFile getFile() {
		return file;
	}
}
