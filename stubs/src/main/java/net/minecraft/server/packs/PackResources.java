// Stand-in for Minecraft's PackResources: the files one pack serves.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources extends AutoCloseable {
	/** getRootResource */
	IoSupplier<InputStream> m_8017_(String... paths);

	/** getResource */
	IoSupplier<InputStream> m_214146_(PackType packType, ResourceLocation location);

	/** listResources */
	void m_8031_(PackType packType, String namespace, String path, ResourceOutput output);

	/** getNamespaces */
	Set<String> m_5698_(PackType packType);

	/** getMetadataSection */
	<T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException;

	/** packId */
	String m_5542_();

	@Override
	void close();

	interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {
	}
}
