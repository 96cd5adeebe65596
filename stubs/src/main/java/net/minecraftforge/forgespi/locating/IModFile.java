// Stand-in for Forge's IModFile: a mod's file and the resources inside it.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

public interface IModFile {
	/** The path of the named entry inside the mod file (it need not exist). */
	Path findResource(String... pathName);
}
