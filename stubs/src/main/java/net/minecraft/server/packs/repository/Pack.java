// Stand-in for Minecraft's Pack: a pack of a repository, opened on demand.
package net.minecraft.server.packs.repository;

import java.io.IOException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public class Pack {
	private final String id;
	private final Component title;
	private final boolean required;
	private final ResourcesSupplier resources;
	private final PackType type;
	private final Position position;
	private final PackSource source;

	private Pack(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
		this.id = id;
		this.title = title;
		this.required = required;
		this.resources = resources;
		this.type = type;
		this.position = position;
		this.source = source;
	}

	/** readMetaAndCreate: null when the pack has no readable "pack" metadata */
	public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
		try (PackResources opened = resources.open(id)) {
			if (opened.m_5550_(PackMetadataSection.f_243696_) == null)
				return null;
		} catch (IOException e) {
			return null;
		}
		return new Pack(id, title, required, resources, type, position, source);
	}

	public String id() {
		return id;
	}

	public PackResources open() {
		return resources.open(id);
	}

	public PackType type() {
		return type;
	}

	public Position position() {
		return position;
	}

	public enum Position {
		TOP, BOTTOM
	}

	public interface ResourcesSupplier {
		PackResources open(String id);
	}
}
