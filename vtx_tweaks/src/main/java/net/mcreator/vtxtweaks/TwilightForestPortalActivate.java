/*
 * Adds a built-in server data pack, but only when Twilight Forest is loaded, that overrides one
 * Twilight Forest item tag so the portal activator list holds just
 * vtx_tweaks:twilight_portal_catalyst. onAddPackFinders maps the tag's file path to in-memory JSON
 * bytes and registers a repository source that creates a Pack backed by ActivatorPack.
 * ActivatorPack serves everything from byte arrays: pack.mcmeta at the root, the tag file by exact
 * lookup or by a namespace and folder listing, and pack metadata built directly.
 */
package net.mcreator.vtxtweaks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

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
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class TwilightForestPortalActivate {
	private static final String PACK_ID = "vtx_tweaks_twilight_portal_activator";

	/**
	 * The path is the full file path under the twilightforest data namespace, extension included,
	 * because ActivatorPack matches requested locations against these map keys exactly.
	 */
	private static final ResourceLocation ACTIVATOR_TAG = new ResourceLocation("twilightforest",
			"tags/items/portal/activator.json");

	private static final byte[] PACK_MCMETA = """
			{
			  "pack": {
			    "pack_format": 15,
			    "description": "VTX Tweaks Twilight Forest portal activator"
			  }
			}
			""".getBytes(StandardCharsets.UTF_8);

	/**
	 * replace true drops the entries other packs put in this tag, leaving only the catalyst item.
	 */
	private static final byte[] ACTIVATOR_JSON = """
			{
			  "replace": true,
			  "values": [
			    "vtx_tweaks:twilight_portal_catalyst"
			  ]
			}
			""".getBytes(StandardCharsets.UTF_8);

	private TwilightForestPortalActivate() {
	}

	@SubscribeEvent
	public static void onAddPackFinders(AddPackFindersEvent event) {
		if (event.getPackType() != PackType.SERVER_DATA) {
			return;
		}

		if (!ModList.get().isLoaded("twilightforest")) {
			return;
		}

		// The map is built once per event and captured by the source lambda, so every pack
		// instance that the source creates shares this immutable map.
		Map<ResourceLocation, byte[]> files = Map.of(ACTIVATOR_TAG, ACTIVATOR_JSON);

		event.addRepositorySource(consumer -> {
			// Pack.Position.TOP puts this pack at the top of the list, so its replacing tag
			// overrides the same tag from lower packs.
			Pack pack = Pack.m_245429_(PACK_ID,
					Component.m_237113_("VTX Twilight Portal Activator"),
					true,
					id -> new ActivatorPack(id, files),
					PackType.SERVER_DATA,
					Pack.Position.TOP,
					PackSource.f_10528_);

			if (pack != null) {
				consumer.accept(pack);
				VtxTweaksMod.LOGGER.info(
						"TwilightForestPortalActivate: portal opens with vtx_tweaks:twilight_portal_catalyst");
			} else {
				VtxTweaksMod.LOGGER.warn("TwilightForestPortalActivate: failed to register datapack");
			}
		});
	}

	private static final class ActivatorPack implements PackResources {
		private final String id;
		private final Map<ResourceLocation, byte[]> files;

		private ActivatorPack(String id, Map<ResourceLocation, byte[]> files) {
			this.id = id;
			this.files = files;
		}

		/**
		 * Only a single "pack.mcmeta" name yields a stream; any other name, or a nested name,
		 * gives null.
		 */
		public IoSupplier<InputStream> m_8017_(String... names) {
			if (names.length == 1 && "pack.mcmeta".equals(names[0])) {
				return () -> new ByteArrayInputStream(PACK_MCMETA);
			}
			return null;
		}

		public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
			if (type != PackType.SERVER_DATA) {
				return null;
			}
			byte[] data = files.get(location);
			if (data == null) {
				return null;
			}
			return () -> new ByteArrayInputStream(data);
		}

		/**
		 * For namespace twilightforest and path "tags/items", the prefix becomes "tags/items/" and
		 * activator.json's path starts with it, so that file is emitted. A path equal to the full
		 * file path also matches.
		 */
		public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
			if (type != PackType.SERVER_DATA) {
				return;
			}
			String prefix = path.endsWith("/") ? path : path + "/";
			for (Map.Entry<ResourceLocation, byte[]> entry : files.entrySet()) {
				ResourceLocation fileId = entry.getKey();
				if (!fileId.m_135827_().equals(namespace)) {
					continue;
				}
				if (!fileId.m_135815_().startsWith(prefix) && !fileId.m_135815_().equals(path)) {
					continue;
				}
				byte[] data = entry.getValue();
				output.accept(fileId, () -> new ByteArrayInputStream(data));
			}
		}

		public Set<String> m_5698_(PackType type) {
			if (type != PackType.SERVER_DATA) {
				return Set.of();
			}
			return Set.of("twilightforest");
		}

		@SuppressWarnings("unchecked")
		public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
			// The pack section is answered directly with format 15, which must match PACK_MCMETA.
			// Other sections fall back to the built-in metadata lookup.
			if (serializer == PackMetadataSection.f_243696_) {
				return (T) new PackMetadataSection(
						Component.m_237113_("VTX Tweaks Twilight Forest portal activator"), 15);
			}
			return (T) BuiltInMetadata.m_246355_().m_245920_(serializer);
		}

		public String m_5542_() {
			return id;
		}

		public void close() {
		}
	}
}
