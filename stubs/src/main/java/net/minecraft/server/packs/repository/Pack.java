// Stand-in for Minecraft's Pack: an offered pack, checked for its metadata when created.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import org.apache.logging.log4j.LogManager;

public class Pack {
	private final String id;
	private final Component title;
	private final ResourcesSupplier resources;
	private final PackType type;
	private final Position position;
	private final PackMetadataSection metadata;

	/**
	 * The required flag is taken but not stored, unlike Minecraft's Pack, which answers it through
	 * isRequired.
	 */
	private Pack(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackMetadataSection metadata) {
		this.id = id;
		this.title = title;
		this.resources = resources;
		this.type = type;
		this.position = position;
		this.metadata = metadata;
	}

	/** readMetaAndCreate: null when the pack has no readable pack metadata */
	public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
		PackMetadataSection metadata;
		try (PackResources pack = resources.open(id)) {
			metadata = pack.m_5550_(PackMetadataSection.f_243696_);
		} catch (Exception e) {
			LogManager.getLogger(Pack.class).warn("Failed to read pack {} metadata", id, e);
			return null;
		}
		if (metadata == null) {
			LogManager.getLogger(Pack.class).warn("Missing metadata in pack {}", id);
			return null;
		}
		// The source is dropped and no compatibility is derived from the pack format, though
		// Minecraft's Pack keeps both.
		return new Pack(id, title, required, resources, type, position, metadata);
	}

	public String getId() {
		return id;
	}

	public Component getTitle() {
		return title;
	}

	public PackType getType() {
		return type;
	}

	public Position getDefaultPosition() {
		return position;
	}

	public PackResources open() {
		return resources.open(id);
	}

	public enum Position {
		TOP, BOTTOM
	}

	@FunctionalInterface
	public interface ResourcesSupplier {
		PackResources open(String id);
	}
}
