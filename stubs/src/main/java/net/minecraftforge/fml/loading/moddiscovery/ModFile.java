// Stand-in for Forge's ModFile: the file a mod was loaded from.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

public class ModFile {
	private final Path path;

	public ModFile(Path path) {
		this.path = path;
	}

	public Path getFilePath() {
		return path;
	}

	public String getFileName() {
		return path.getFileName().toString();
	}
}
