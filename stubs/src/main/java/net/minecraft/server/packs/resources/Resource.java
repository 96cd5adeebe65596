// Stand-in for Minecraft's Resource: one file of one pack.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.server.packs.PackResources;

public class Resource {
	private final PackResources source;
	/**
	 * No metadata supplier, unlike Minecraft's Resource, which can also open the file's .mcmeta.
	 */
	private final IoSupplier<InputStream> streamSupplier;

	public Resource(PackResources source, IoSupplier<InputStream> streamSupplier) {
		this.source = source;
		this.streamSupplier = streamSupplier;
	}

	/** source */
	public PackResources m_247173_() {
		return source;
	}

	/** sourcePackId */
	public String m_215506_() {
		return source.m_5542_();
	}

	/** open */
	public InputStream m_215507_() throws IOException {
		return streamSupplier.get();
	}
}
