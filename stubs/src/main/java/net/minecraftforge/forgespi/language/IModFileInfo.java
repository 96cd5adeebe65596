// Stand-in for Forge's IModFileInfo: the file a mod came in.
package net.minecraftforge.forgespi.language;

import net.minecraftforge.forgespi.locating.IModFile;

public interface IModFileInfo {
	IModFile getFile();
}
