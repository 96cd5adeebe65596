// Stand-in for Forge's ModFile: the file a mod was loaded from.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

import net.minecraftforge.forgespi.locating.IModFile;

public class ModFile implements IModFile {
	private final Path path;

	public ModFile(Path path) {
		this.path = path;
	}

	public Path getFilePath() {
		return path;
	}

	@Override
	public String getFileName() {
		return path.getFileName().toString();
	}

	/** The entry under the mod's folder (a jar is not opened by the stand-in). */
	@Override
	public Path findResource(String... pathName) {
		return path.resolve(String.join("/", pathName));
	}
}
