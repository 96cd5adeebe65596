// Stand-in for Forge's IModFile: a mod's jar or folder and the files in it.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

public interface IModFile {
	String getFileName();

	/** The path of the named entry inside the mod file (it may not exist). */
	Path findResource(String... pathName);
}
