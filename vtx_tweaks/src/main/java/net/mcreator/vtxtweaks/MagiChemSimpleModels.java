/*
 * Replaces MagiChem block models that point at large OBJ meshes with a plain cube_all model,
 * served from a client resource pack held in memory. When client resource packs are gathered and
 * magichem is loaded, onAddPackFinders calls simpleObjModels. That method first asks heavyObjNames
 * for the file names of every file of at least 100,000 bytes under assets/magichem/models/obj. It
 * then walks all JSON models and keeps those that mention forge:obj and one of those names. Each
 * kept path maps to the shared CUBE_MODEL bytes, and SimpleModelPack answers every lookup from
 * that map, which it only reads.
 */
package net.mcreator.vtxtweaks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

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
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.locating.IModFile;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MagiChemSimpleModels {

    private static final String MODID = "magichem";
    private static final String PACK_ID = "vtx_tweaks_magichem_simple_models";
    /**
     * Size limit in bytes, compared with >=: a 100,000-byte OBJ file counts as heavy and a
     * 99,999-byte one does not.
     */
    private static final long HEAVY_OBJ_BYTES = 100_000L;

    /**
     * Descriptor bytes returned by SimpleModelPack.m_8017_ for pack.mcmeta; its format number
     * matches the one m_5550_ builds in code.
     */
    private static final byte[] PACK_MCMETA = """
            {
              "pack": {
                "pack_format": 15,
                "description": "VTX Tweaks simple MagiChem models"
              }
            }
            """.getBytes(StandardCharsets.UTF_8);

    /**
     * The one replacement model shared by every matched path: a full cube with one MagiChem
     * texture on all faces, so replaced models no longer reference any OBJ mesh.
     */
    private static final byte[] CUBE_MODEL = """
            {
              "parent": "minecraft:block/cube_all",
              "textures": {
                "all": "magichem:block/breakparticle_arcane_sandstone"
              }
            }
            """.getBytes(StandardCharsets.UTF_8);

    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // Only the client resource pack pass matters here; data pack discovery passes straight
        // through.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;
        if (!ModList.get().isLoaded(MODID)) return;

        Map<ResourceLocation, byte[]> files = simpleObjModels();
        // With no heavy meshes or no matching models, no pack is registered at all.
        if (files.isEmpty()) return;

        // The files map is captured by this repository source and handed to each SimpleModelPack
        // created from it; Position.TOP places the pack above the others so its models take
        // precedence over the ones in the magichem jar.
        event.addRepositorySource(consumer -> {
            Pack pack = Pack.m_245429_(
                    PACK_ID,
                    Component.m_237113_("VTX MagiChem Models"),
                    true,
                    id -> new SimpleModelPack(id, files),
                    PackType.CLIENT_RESOURCES,
                    Pack.Position.TOP,
                    PackSource.f_10528_);
            // A null pack is only logged, and the game keeps the original models.
            if (pack != null) {
                consumer.accept(pack);
                VtxTweaksMod.LOGGER.info("MagiChemSimpleModels: replaced {} heavy obj model(s) with plain blocks", files.size());
            } else {
                VtxTweaksMod.LOGGER.warn("MagiChemSimpleModels: failed to register resource pack");
            }
        });
    }

    private static Map<ResourceLocation, byte[]> simpleObjModels() {
        Map<ResourceLocation, byte[]> files = new HashMap<>();

        // Returns an empty map whenever the mod file, the models folder or every heavy mesh is
        // missing; the caller treats empty as nothing to replace.
        IModFileInfo info = ModList.get().getModFileById(MODID);
        if (info == null) return files;

        IModFile modFile = info.getFile();
        Path modelsRoot = modFile.findResource("assets", MODID, "models");
        if (!Files.exists(modelsRoot)) return files;

        Set<String> heavy = heavyObjNames(modFile.findResource("assets", MODID, "models", "obj"));
        if (heavy.isEmpty()) return files;

        try (Stream<Path> stream = Files.walk(modelsRoot)) {
            stream.filter(Files::isRegularFile)
                    .filter(path -> path.getFileName().toString().endsWith(".json"))
                    .forEach(path -> {
                        try {
                            String text = Files.readString(path);
                            // Both tests are plain substring checks: a model containing
                            // "forge:obj" and, say, "magichem:models/obj/x.obj" matches when x.obj
                            // is in the heavy set.
                            if (!text.contains("forge:obj") || !referencesHeavy(text, heavy)) return;

                            // Backslashes become slashes so paths from any file system give valid
                            // ids, e.g. block\x.json becomes magichem:models/block/x.json.
                            String relative = modelsRoot.relativize(path).toString().replace('\\', '/');
                            files.put(new ResourceLocation(MODID, "models/" + relative), CUBE_MODEL);
                        } catch (IOException e) {
                            // A failed read skips only this model; the walk continues with the
                            // next file.
                            VtxTweaksMod.LOGGER.warn("MagiChemSimpleModels: skip {}", path.getFileName(), e);
                        }
                    });
        } catch (IOException e) {
            // Scan errors are logged, and the map is still returned with whatever it already
            // holds.
            VtxTweaksMod.LOGGER.error("MagiChemSimpleModels: failed to scan MagiChem models", e);
        }

        return files;
    }

    /**
     * Collects bare file names, not paths, so two meshes with the same name in different
     * subfolders count as one entry.
     */
    private static Set<String> heavyObjNames(Path objRoot) {
        Set<String> heavy = new HashSet<>();
        if (!Files.exists(objRoot)) return heavy;

        try (Stream<Path> stream = Files.walk(objRoot)) {
            stream.filter(Files::isRegularFile).forEach(path -> {
                try {
                    if (Files.size(path) >= HEAVY_OBJ_BYTES) {
                        heavy.add(path.getFileName().toString());
                    }
                } catch (IOException e) {
                    // A file whose size cannot be read is logged and treated as not heavy.
                    VtxTweaksMod.LOGGER.warn("MagiChemSimpleModels: skip {}", path.getFileName(), e);
                }
            });
        } catch (IOException e) {
            VtxTweaksMod.LOGGER.error("MagiChemSimpleModels: failed to scan MagiChem obj meshes", e);
        }

        return heavy;
    }

    /**
     * Linear scan over the heavy names that returns on the first one found anywhere in the text.
     */
    private static boolean referencesHeavy(String text, Set<String> heavy) {
        for (String name : heavy) {
            if (text.contains(name)) return true;
        }
        return false;
    }

    // In-memory client resource pack serving the replacement model files.
    private static class SimpleModelPack implements PackResources {

        private final String id;
        /**
         * Keyed by the full resource location, e.g. magichem:models/block/x.json; filled by
         * simpleObjModels and only read here.
         */
        private final Map<ResourceLocation, byte[]> files;

        private SimpleModelPack(String id, Map<ResourceLocation, byte[]> files) {
            this.id = id;
            this.files = files;
        }

        @Override
        public IoSupplier<InputStream> m_8017_(String... names) {
            // Only the root pack.mcmeta is served; a null return for every other root file means
            // it is absent.
            if (names.length == 1 && "pack.mcmeta".equals(names[0])) {
                return () -> new ByteArrayInputStream(PACK_MCMETA);
            }
            return null;
        }

        @Override
        public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
            // Lookups are exact map hits, so only paths found during the scan resolve; each call
            // opens a fresh stream over the same shared bytes.
            if (type != PackType.CLIENT_RESOURCES) return null;

            byte[] data = files.get(location);
            if (data == null) return null;

            return () -> new ByteArrayInputStream(data);
        }

        @Override
        public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
            // Lists resources below a folder: a key matches when its path starts with the folder
            // plus a slash or equals it, so models/block matches models/block/x.json but not
            // models/blockish/x.json.
            if (type != PackType.CLIENT_RESOURCES || !MODID.equals(namespace)) return;

            String prefix = path.endsWith("/") ? path : path + "/";

            for (Map.Entry<ResourceLocation, byte[]> entry : files.entrySet()) {
                ResourceLocation fileId = entry.getKey();
                if (!fileId.m_135815_().startsWith(prefix) && !fileId.m_135815_().equals(path)) continue;

                byte[] data = entry.getValue();
                output.accept(fileId, () -> new ByteArrayInputStream(data));
            }
        }

        @Override
        public Set<String> m_5698_(PackType type) {
            if (type != PackType.CLIENT_RESOURCES) return Set.of();

            // Every key is created with the magichem namespace, so this yields just magichem, or
            // an empty set when the map is empty.
            Set<String> namespaces = new HashSet<>();
            for (ResourceLocation fileId : files.keySet()) {
                namespaces.add(fileId.m_135827_());
            }
            return namespaces;
        }

        @Override
        public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
            // The pack section is built in code with format 15 instead of being parsed from
            // PACK_MCMETA; other sections fall back to BuiltInMetadata.
            if (serializer == PackMetadataSection.f_243696_) {
                return (T) new PackMetadataSection(Component.m_237113_("VTX Tweaks simple MagiChem models"), 15);
            }
            return (T) BuiltInMetadata.m_246355_().m_245920_(serializer);
        }

        @Override
        public String m_5542_() {
            return id;
        }

        /**
         * Nothing to release, because all data lives in byte arrays held by the map.
         */
        @Override
        public void close() {
        }
    }
}
