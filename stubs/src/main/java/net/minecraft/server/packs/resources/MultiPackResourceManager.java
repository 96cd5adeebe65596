// Stand-in for Minecraft's MultiPackResourceManager: a ResourceManager over a list of packs, bottom first.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
	private final PackType type;
	private final List<PackResources> packs;

	public MultiPackResourceManager(PackType type, List<PackResources> packs) {
		this.type = type;
		// This stub reads no filter sections, so no pack can hide files of the packs below it,
		// unlike Minecraft's manager.
		this.packs = List.copyOf(packs);
	}

	public List<PackResources> packs() {
		return packs;
	}

	@Override
	public Optional<Resource> m_213713_(ResourceLocation location) {
		for (int i = packs.size() - 1; i >= 0; i--) {
			IoSupplier<InputStream> stream = packs.get(i).m_214146_(type, location);
			if (stream != null)
				return Optional.of(new Resource(packs.get(i), stream));
		}
		return Optional.empty();
	}

	@Override
	public List<Resource> m_213829_(ResourceLocation location) {
		List<Resource> stack = new ArrayList<>();
		for (PackResources pack : packs) {
			IoSupplier<InputStream> stream = pack.m_214146_(type, location);
			if (stream != null)
				stack.add(new Resource(pack, stream));
		}
		return stack;
	}

	@Override
	public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> found = new TreeMap<>();
		for (PackResources pack : packs)
			for (String namespace : pack.m_5698_(type))
				pack.m_8031_(type, namespace, path, (id, stream) -> {
					if (filter.test(id))
						found.put(id, new Resource(pack, stream));
				});
		return found;
	}
}
