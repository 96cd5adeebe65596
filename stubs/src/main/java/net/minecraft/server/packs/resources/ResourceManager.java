// Stand-in for Minecraft's ResourceManager: files looked up across a stack of packs, the top pack first.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
	/** getResource */
	Optional<Resource> m_213713_(ResourceLocation location);

	/** getResourceStack: every pack's copy, bottom pack first */
	List<Resource> m_213829_(ResourceLocation location);

	/** listResources: the top copy of each file under path */
	Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter);
}
