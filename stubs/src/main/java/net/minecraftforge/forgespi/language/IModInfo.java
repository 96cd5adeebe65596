// Stand-in for Forge's IModInfo: a mod's id and version.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
	String getVersion();
}
