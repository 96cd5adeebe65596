// Stand-in for Minecraft's PackSource: where a pack comes from.
package net.minecraft.server.packs.repository;

public class PackSource {
	/** the built-in source the mod's packs name */
	public static final PackSource f_10528_ = new PackSource();
}
