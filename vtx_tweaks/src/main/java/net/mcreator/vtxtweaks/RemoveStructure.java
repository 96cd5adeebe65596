/*
 * Stops listed structures from generating by shipping an in-memory data pack that replaces their
 * has_structure biome tags with empty lists. On the mod bus, onAddPackFinders builds the tag files
 * from listedIds and registers a GeneratedStructurePack at the top of the server data packs. When
 * the server is about to start, ServerHooks resolves the same ids to Structure objects, so
 * isBlocked can answer by identity. Only ids whose namespace is vanilla, Forge or a loaded mod
 * take part, so both the pack and the blocked set shrink to what is installed.
 */
package net.mcreator.vtxtweaks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.BuiltInMetadata;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class RemoveStructure {
	/**
	 * Ids are namespace:path; listedIds ignores blank entries and entries starting with //.
	 */
	private static final String[] STRUCTURES_TO_REMOVE = {
			"ad_astra:oil_well",
			"dungeons_arise:small_blimp",
			"dungeons_arise:heavenly_rider",
			"dungeons_arise:heavenly_challenger",
			"dungeons_arise:heavenly_conqueror"
	};

	private static final String PACK_ID = "vtx_tweaks_remove_structures";
	/**
	 * Served as the root pack.mcmeta; its format 15 matches the number m_5550_ reports, so the two
	 * must change together.
	 */
	private static final byte[] PACK_MCMETA = """
			{
			  "pack": {
			    "pack_format": 15,
			    "description": "VTX Tweaks removed structures"
			  }
			}
			""".getBytes(StandardCharsets.UTF_8);
	/**
	 * replace true discards the entries other packs give for the same tag, so the list ends up
	 * empty instead of being merged.
	 */
	private static final byte[] EMPTY_BIOME_TAG = "{\"replace\":true,\"values\":[]}".getBytes(StandardCharsets.UTF_8);
	/**
	 * An identity set, because lookups compare the exact registry instances. It stays empty until
	 * the server is about to start, so isBlocked returns false before then.
	 */
	private static Set<Structure> blockedStructures = Collections.newSetFromMap(new IdentityHashMap<>());

	@SubscribeEvent
	public static void onAddPackFinders(AddPackFindersEvent event) {
		// Only data packs carry worldgen tags, so finders for other pack types are skipped.
		if (event.getPackType() != PackType.SERVER_DATA)
			return;
		Map<ResourceLocation, byte[]> files = buildPackFiles();
		// If no listed structure is installed, no pack is offered.
		if (files.isEmpty())
			return;
		event.addRepositorySource(consumer -> {
			// Position TOP places the pack above the others, so its replacing tags apply over
			// those from lower packs. Every pack the supplier creates shares the same files map.
			Pack pack = Pack.m_245429_(PACK_ID, Component.m_237113_("VTX Removed Structures"), true, id -> new GeneratedStructurePack(id, files), PackType.SERVER_DATA, Pack.Position.TOP, PackSource.f_10528_);
			if (pack != null) {
				consumer.accept(pack);
				// The count is recomputed from listedIds and matches the number of files that were
				// built.
				VtxTweaksMod.LOGGER.info("RemoveStructure: blocked {} structure id(s)", listedIds().size());
			} else {
				VtxTweaksMod.LOGGER.warn("RemoveStructure: failed to register datapack");
			}
		});
	}

	@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
	private static class ServerHooks {
		@SubscribeEvent
		public static void onServerAboutToStart(ServerAboutToStartEvent event) {
			// The set is built fresh and assigned in one step, so a reader sees either the
			// previous set or the complete new one. Ids missing from the registry are logged and
			// left out.
			Set<Structure> blocked = Collections.newSetFromMap(new IdentityHashMap<>());
			Registry<Structure> registry = event.getServer().m_206579_().m_175515_(Registries.f_256944_);
			for (ResourceLocation id : listedIds()) {
				registry.m_6612_(id)
						.ifPresentOrElse(blocked::add,
								() -> VtxTweaksMod.LOGGER.warn("RemoveStructure: unknown structure {}", id));
			}
			blockedStructures = blocked;
		}
	}

	public static boolean isBlocked(Structure structure) {
		return structure != null && blockedStructures.contains(structure);
	}

	/**
	 * Parsed again on each call; duplicate entries collapse in the set.
	 */
	private static Set<ResourceLocation> listedIds() {
		Set<ResourceLocation> ids = new HashSet<>();
		for (String entry : STRUCTURES_TO_REMOVE) {
			if (entry == null)
				continue;
			String idText = entry.trim();
			// Entries for mods that are not loaded are dropped silently, without the invalid-id
			// warning below.
			if (idText.isEmpty() || idText.startsWith("//") || !isModAvailable(idText))
				continue;
			ResourceLocation id = ResourceLocation.m_135820_(idText);
			if (id == null) {
				VtxTweaksMod.LOGGER.warn("RemoveStructure: skip invalid id {}", idText);
				continue;
			}
			ids.add(id);
		}
		return ids;
	}

	// An empty has_structure biome tag leaves the structure with no biome to generate in
	private static Map<ResourceLocation, byte[]> buildPackFiles() {
		Map<ResourceLocation, byte[]> files = new HashMap<>();
		for (ResourceLocation id : listedIds()) {
			// Example: dungeons_arise:small_blimp becomes
			// dungeons_arise:tags/worldgen/biome/has_structure/small_blimp.json, and every file
			// shares the same EMPTY_BIOME_TAG bytes.
			files.put(new ResourceLocation(id.m_135827_(), "tags/worldgen/biome/has_structure/" + id.m_135815_() + ".json"), EMPTY_BIOME_TAG);
		}
		return files;
	}

	private static boolean isModAvailable(String id) {
		ResourceLocation location = ResourceLocation.m_135820_(id);
		if (location == null)
			return false;
		String namespace = location.m_135827_();
		// minecraft and forge count as present without asking ModList.
		return "minecraft".equals(namespace) || "forge".equals(namespace) || ModList.get().isLoaded(namespace);
	}

	/**
	 * A read-only pack that holds its contents in memory, serving the files map built in
	 * onAddPackFinders.
	 */
	private static class GeneratedStructurePack implements PackResources {
		private final String id;
		private final Map<ResourceLocation, byte[]> files;

		private GeneratedStructurePack(String id, Map<ResourceLocation, byte[]> files) {
			this.id = id;
			this.files = files;
		}

		@Override
		public IoSupplier<InputStream> m_8017_(String... paths) {
			// Only the root pack.mcmeta exists; any other root file returns null.
			if (paths.length == 1 && "pack.mcmeta".equals(paths[0]))
				return () -> new ByteArrayInputStream(PACK_MCMETA);
			return null;
		}

		@Override
		public IoSupplier<InputStream> m_214146_(PackType packType, ResourceLocation location) {
			if (packType != PackType.SERVER_DATA)
				return null;
			// Lookup is by exact location, so only the generated tag paths resolve.
			byte[] data = files.get(location);
			if (data == null)
				return null;
			return () -> new ByteArrayInputStream(data);
		}

		@Override
		public void m_8031_(PackType packType, String namespace, String path, ResourceOutput output) {
			if (packType != PackType.SERVER_DATA)
				return;
			// Adding a trailing slash keeps prefix matches to whole folders. Listing
			// tags/worldgen/biome finds tags/worldgen/biome/has_structure/x.json but not a sibling
			// folder such as tags/worldgen/biome_extra. A path that names a file exactly is also
			// accepted.
			String prefix = path.endsWith("/") ? path : path + "/";
			for (Map.Entry<ResourceLocation, byte[]> entry : files.entrySet()) {
				ResourceLocation fileId = entry.getKey();
				if (!fileId.m_135827_().equals(namespace))
					continue;
				if (!fileId.m_135815_().startsWith(prefix) && !fileId.m_135815_().equals(path))
					continue;
				byte[] data = entry.getValue();
				// Each supplier opens a new stream over the shared array, so repeated reads are
				// independent.
				output.accept(fileId, () -> new ByteArrayInputStream(data));
			}
		}

		@Override
		public Set<String> m_5698_(PackType packType) {
			if (packType != PackType.SERVER_DATA)
				return Set.of();
			// Namespaces come from the generated files, so the pack claims only the mods whose
			// structures it covers.
			Set<String> namespaces = new HashSet<>();
			for (ResourceLocation fileId : files.keySet())
				namespaces.add(fileId.m_135827_());
			return namespaces;
		}

		@Override
		public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
			// The cast holds because the serializer was matched by identity; any other section
			// falls back to the built-in metadata.
			if (serializer == PackMetadataSection.f_243696_)
				return (T) new PackMetadataSection(Component.m_237113_("VTX Tweaks removed structures"), 15);
			return BuiltInMetadata.m_246355_().m_245920_(serializer);
		}

		@Override
		public String m_5542_() {
			return id;
		}

		/**
		 * Nothing to release, because all data is held in byte arrays.
		 */
		@Override
		public void close() {
		}
	}
}
