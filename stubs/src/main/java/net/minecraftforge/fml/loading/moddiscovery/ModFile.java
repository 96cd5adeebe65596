// Stand-in for Forge's ModFile: the file a mod was loaded from.
package net.minecraftforge.fml.loading.moddiscovery;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.forgespi.locating.IModFile;

public class ModFile implements IModFile {
	private final Path path;
	private FileSystem jar;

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

	/** A folder mod resolves inside the folder, a jar inside the jar. */
	@Override
	public Path findResource(String... pathName) {
		Path root = path;
		if (Files.isRegularFile(path))
			try {
				if (jar == null)
					jar = FileSystems.newFileSystem(path);
				root = jar.getPath("/");
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		for (String name : pathName)
			root = root.resolve(name);
		return root;
	}
}
