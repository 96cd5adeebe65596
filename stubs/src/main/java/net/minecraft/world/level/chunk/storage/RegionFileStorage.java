// Stand-in for Minecraft's RegionFileStorage: the region files of one folder.
package net.minecraft.world.level.chunk.storage;

import java.nio.file.Path;

public class RegionFileStorage {
	private final Path folder;

	public RegionFileStorage(Path folder, boolean sync) {
		this.folder = folder;
	}

	public Path folder() {
		return folder;
	}
}
