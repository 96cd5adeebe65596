// Stand-in for Forge's IModFileInfo: the mod file entry of a loaded mod.
package net.minecraftforge.forgespi.language;

import net.minecraftforge.forgespi.locating.IModFile;

public interface IModFileInfo {
	IModFile getFile();
}
