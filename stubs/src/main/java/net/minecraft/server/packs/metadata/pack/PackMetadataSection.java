// Stand-in for Minecraft's PackMetadataSection: a pack's description and format.
package net.minecraft.server.packs.metadata.pack;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

/**
 * TYPE parses nothing here; Minecraft's TYPE reads the pack section of pack.mcmeta.
 */
public class PackMetadataSection {
	/** TYPE */
	public static final MetadataSectionSerializer<PackMetadataSection> f_243696_ = new MetadataSectionSerializer<>() {
	};
	private final Component description;
	private final int packFormat;

	public PackMetadataSection(Component description, int packFormat) {
		this.description = description;
		this.packFormat = packFormat;
	}
}
