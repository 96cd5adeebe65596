/*
 * Turns a fixed table of block ids and pickaxe tiers into a generated server data pack of block
 * tags, and gives the pickaxe icon a listed block needs. When packs are discovered,
 * onAddPackFinders adds a pack whose GeneratedTagPack builds all tag JSON once in its constructor
 * through buildTagFiles. That step groups the table rows by normalized tier and drops rows whose
 * namespace mod isn't loaded. The pack then serves those bytes from memory through its lookup,
 * listing and namespace methods, while getPickaxeIconForBlock and getPickaxeIcon read the same
 * table directly.
 */
package net.mcreator.vtxtweaks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The only shared state is the static table below. Column 0 is a block id, matched exactly after
 * trimming. Column 1 is a tier name that normalizePickaxeName reduces to a key such as iron or
 * gobber2_nether. Both the tag pack and the icon lookups read this one table.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class OrePickaxeRequirements {
	// [0]=block id, [1]=required pickaxe
private static final String[][] ORE_PICKAXE_REQUIREMENTS = {
        { "occultism:silver_ore", "iron" },
        { "occultism:silver_ore_deepslate", "iron" },
        { "occultism:silver_block", "iron" },
        { "occultism:raw_silver_block", "iron" },
        { "alltheores:osmium_ore", "diamond" },
        { "alltheores:deepslate_osmium_ore", "diamond" },
        { "alltheores:nether_osmium_ore", "diamond" },
        { "alltheores:end_osmium_ore", "diamond" },
        { "mekanism:osmium_ore", "diamond" },
        { "mekanism:deepslate_osmium_ore", "diamond" },
        { "mekanism:block_osmium", "diamond" },
        { "mekanism:block_raw_osmium", "diamond" },
        { "draconicevolution:overworld_draconium_ore", "netherite" },
        { "draconicevolution:deepslate_draconium_ore", "netherite" },
        { "draconicevolution:nether_draconium_ore", "netherite" },
        { "draconicevolution:end_draconium_ore", "netherite" },
        // Gobber2
        { "gobber2:gobber2_ore", "netherite" },
        { "gobber2:gobber2_ore_deepslate", "netherite" },
        { "gobber2:gobber2_ore_nether", "gobber2" },
        { "gobber2:gobber2_ore_end", "gobber2_nether" },
        // Allthemodium
        { "allthemodium:allthemodium_ore", "netherite" },
        { "allthemodium:allthemodium_slate_ore", "netherite" },
        { "allthemodium:vibranium_ore", "allthemodium" },
        { "allthemodium:other_vibranium_ore", "allthemodium" },
        { "allthemodium:unobtainium_ore", "vibranium" } };

/**
 * The pack factory receives this id and passes it back to the GeneratedTagPack constructor, which
 * returns it from its name method.
 */
private static final String PACK_ID = "vtx_tweaks_ore_pickaxes";

/**
 * Maps a tier name to an icon stack by trying candidate item ids in order. Every failure path
 * returns the same ItemStack.f_41583_ fallback, which the Jade plugin tests to decide whether a
 * block is listed.
 */
public static ItemStack getPickaxeIcon(String pickaxeName) {
    if (pickaxeName == null || pickaxeName.isBlank())
        return ItemStack.f_41583_;

    String name = normalizePickaxeName(pickaxeName);
    if (name.isEmpty())
        return ItemStack.f_41583_;

    // Each known tier yields one or two candidate ids, the second being an alternative spelling.
    // Any other name is tried as a full item id only if it contains a colon, so "copper" gives no
    // candidates while "a:b" is tried as is.
    String[] itemIds = switch (name) {
        case "wood" -> new String[] { "minecraft:wooden_pickaxe" };
        case "gold" -> new String[] { "minecraft:golden_pickaxe" };
        case "stone" -> new String[] { "minecraft:stone_pickaxe" };
        case "iron" -> new String[] { "minecraft:iron_pickaxe" };
        case "diamond" -> new String[] { "minecraft:diamond_pickaxe" };
        case "netherite" -> new String[] { "minecraft:netherite_pickaxe" };
        case "allthemodium" -> new String[] {
                "allthemodium:allthemodium_pickaxe",
                "allthemodium:allthemodium_paxel"
        };
        case "vibranium" -> new String[] {
                "allthemodium:vibranium_pickaxe",
                "allthemodium:vibranium_paxel"
        };
        case "unobtainium" -> new String[] {
                "allthemodium:unobtainium_pickaxe",
                "allthemodium:unobtainium_paxel"
        };
        case "gobber2" -> new String[] {
                "gobber2:gobber2_pickaxe",
                "gobber2:pickaxe_gobber"
        };
        case "gobber2_nether" -> new String[] {
                "gobber2:gobber2_pickaxe_nether",
                "gobber2:gobber2_nether_pickaxe"
        };
        case "gobber2_end" -> new String[] {
                "gobber2:gobber2_pickaxe_end",
                "gobber2:gobber2_end_pickaxe"
        };
        default -> name.contains(":")
                ? new String[] { name }
                : new String[0];
    };

    // The first candidate that parses and resolves to a registered item other than Items.f_41852_
    // wins, so for allthemodium the pickaxe is tried before the paxel.
    for (String itemId : itemIds) {
        ResourceLocation id = ResourceLocation.m_135820_(itemId);
        if (id == null)
            continue;

        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item != null && item != Items.f_41852_) {
            return new ItemStack(item);
        }
    }

    return ItemStack.f_41583_;
}

/**
 * Finds the block's registry key in the table by linear scan, where the first matching row wins,
 * and delegates to getPickaxeIcon. Unregistered or unlisted blocks get the fallback stack.
 */
public static ItemStack getPickaxeIconForBlock(Block block) {
    ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
    if (id == null)
        return ItemStack.f_41583_;

    String key = id.toString();
    for (String[] entry : ORE_PICKAXE_REQUIREMENTS) {
        // Short rows or rows with null cells are skipped instead of throwing.
        if (entry != null && entry.length >= 2 && entry[0] != null && entry[1] != null) {
            if (key.equals(entry[0].trim())) {
                return getPickaxeIcon(entry[1]);
            }
        }
    }

    return ItemStack.f_41583_;
}

/**
 * Trims the name, lowercases it with Locale.ROOT and strips a trailing _pickaxe from bare names.
 * So " Iron_Pickaxe " becomes "iron", but "a:iron_pickaxe" keeps its suffix because the colon
 * marks it as an item id. Null becomes the empty string.
 */
public static String normalizePickaxeName(String pickaxeName) {
    if (pickaxeName == null)
        return "";

    String name = pickaxeName.trim().toLowerCase(Locale.ROOT);

    if (name.endsWith("_pickaxe") && !name.contains(":")) {
        return name.substring(0, name.length() - "_pickaxe".length());
    }

    return name;
}

@SubscribeEvent
public static void onAddPackFinders(AddPackFindersEvent event) {
    // Only the server data pack type gets the pack, since tool-requirement tags are data.
    if (event.getPackType() != PackType.SERVER_DATA)
        return;

    event.addRepositorySource(source -> {
        // The pack is always enabled and placed at the top of the pack order. Each generated tag
        // sets replace to false, so its entries are added to other packs' tags of the same name
        // rather than overriding them.
        Pack pack = Pack.m_245429_(
                PACK_ID,
                Component.m_237113_("VTX Ore Pickaxe Requirements"),
                true,
                GeneratedTagPack::new,
                PackType.SERVER_DATA,
                Pack.Position.TOP,
                PackSource.f_10528_);

        // A null result from the factory means nothing is added, and only a warning is logged.
        if (pack != null) {
            source.accept(pack);
            VtxTweaksMod.LOGGER.info("OrePickaxeRequirements: registered Jade-compatible tool tags");
        } else {
            VtxTweaksMod.LOGGER.warn("OrePickaxeRequirements: failed to register datapack");
        }
    });
}

	/**
	 * Groups usable rows by normalized tier, then writes one JSON file per tag path. A row is
	 * dropped when its block id is empty, starts with //, or names a namespace whose mod isn't
	 * loaded, so without occultism the four silver rows are simply left out.
	 */
	private static Map<ResourceLocation, byte[]> buildTagFiles() {
		Map<String, List<String>> byPickaxe = new HashMap<>();

		for (String[] entry : ORE_PICKAXE_REQUIREMENTS) {
			if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null)
				continue;
			String blockId = entry[0].trim();
			String pickaxe = normalizePickaxeName(entry[1]);
			if (blockId.isEmpty() || blockId.startsWith("//") || !isModAvailable(blockId))
				continue;
			byPickaxe.computeIfAbsent(pickaxe, key -> new ArrayList<>()).add(blockId);
		}

		// The mineable/pickaxe tag gets every kept block of every tier. HashMap iteration leaves
		// the order of these values unspecified, and tag contents don't depend on order.
		List<String> pickaxeMineable = new ArrayList<>();
		for (List<String> blocks : byPickaxe.values()) {
			pickaxeMineable.addAll(blocks);
		}

		Map<ResourceLocation, byte[]> files = new HashMap<>();

		// Vanilla-compatible tag so Jade and mining logic can treat these blocks as pickaxe mineable.
		addTag(files, "minecraft", "tags/blocks/mineable/pickaxe.json", pickaxeMineable);

		// Vanilla pickaxe tags.
		addTag(files, "minecraft", "tags/blocks/needs_stone_tool.json", byPickaxe.get("stone"));
		// A tier with no kept rows gives null from get, and addTag skips null, so no empty tag
		// file is generated.
		addTag(files, "minecraft", "tags/blocks/needs_iron_tool.json", byPickaxe.get("iron"));
		addTag(files, "minecraft", "tags/blocks/needs_diamond_tool.json", byPickaxe.get("diamond"));

		// Modded/common tool-requirement tags.
		addTag(files, "forge", "tags/blocks/needs_netherite_tool.json", byPickaxe.get("netherite"));
		// Allthemodium rows are written into two files, one under forge and one under
		// allthemodium. Files under a mod's own namespace are written only while that mod is
		// loaded.
		addTag(files, "forge", "tags/blocks/needs_allthemodium_tool.json", byPickaxe.get("allthemodium"));
		addTag(files, "allthemodium", "tags/blocks/needs_allthemodium_tool.json", byPickaxe.get("allthemodium"));
		addTag(files, "gobber2", "tags/blocks/needs_gobber2_tool.json", byPickaxe.get("gobber2"));
		addTag(files, "allthemodium", "tags/blocks/needs_vibranium_tool.json", byPickaxe.get("vibranium"));
		addTag(files, "gobber2", "tags/blocks/needs_gobber2_nether_tool.json", byPickaxe.get("gobber2_nether"));
		addTag(files, "allthemodium", "tags/blocks/needs_unobtainium_tool.json", byPickaxe.get("unobtainium"));
		addTag(files, "gobber2", "tags/blocks/needs_gobber2_end_tool.json", byPickaxe.get("gobber2_end"));

		// Forge tool tiers.
		addTag(files, "forge", "tags/blocks/needs_wood_tool.json", byPickaxe.get("wood"));
		addTag(files, "forge", "tags/blocks/needs_gold_tool.json", byPickaxe.get("gold"));

		// Keys are full data paths such as minecraft:tags/blocks/needs_iron_tool.json, the same
		// form the pack's lookup method receives.
		return files;
	}

	/**
	 * Ids in minecraft and forge always count as available, and an id that fails to parse counts
	 * as unavailable.
	 */
	private static boolean isModAvailable(String id) {
		ResourceLocation location = ResourceLocation.m_135820_(id);
		if (location == null)
			return false;
		String namespace = location.m_135827_();
		return "minecraft".equals(namespace) || "forge".equals(namespace) || ModList.get().isLoaded(namespace);
	}

	/**
	 * Writes one tag file. For values a:b and c:d it produces
	 * {"replace":false,"values":[{"id":"a:b","required":false},{"id":"c:d","required":false}]}.
	 * Each entry is optional, so a block id missing from the registry doesn't fail the whole tag.
	 */
	private static void addTag(Map<ResourceLocation, byte[]> files, String namespace, String path, List<String> values) {
		if (values == null || values.isEmpty())
			return;
		if (!"minecraft".equals(namespace) && !"forge".equals(namespace) && !ModList.get().isLoaded(namespace))
			return;

		StringBuilder json = new StringBuilder();
		json.append("{\"replace\":false,\"values\":[");
		for (int i = 0; i < values.size(); i++) {
			if (i > 0)
				json.append(',');
			json.append("{\"id\":\"").append(values.get(i)).append("\",\"required\":false}");
		}
		json.append("]}");

		files.put(new ResourceLocation(namespace, path), json.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Serves pack.mcmeta from a constant and every data file from the map built in its
	 * constructor. Nothing is read from disk, and close has nothing to release.
	 */
	private static class GeneratedTagPack implements PackResources {
		private static final byte[] PACK_MCMETA = "{\"pack\":{\"pack_format\":15,\"description\":\"VTX Ore Pickaxe Requirements\"}}"
				.getBytes(StandardCharsets.UTF_8);
		private final String id;
		private final Map<ResourceLocation, byte[]> files;

		private GeneratedTagPack(String id) {
			this.id = id;
			this.files = buildTagFiles();
		}

		/**
		 * The root-level lookup knows only pack.mcmeta, and any other root path returns null,
		 * meaning absent.
		 */
		@Override
		public IoSupplier<InputStream> m_8017_(String... path) {
			if (path.length == 1 && "pack.mcmeta".equals(path[0])) {
				return () -> new ByteArrayInputStream(PACK_MCMETA);
			}
			return null;
		}

		/**
		 * Looks up an exact location. Each call to the returned supplier opens a fresh stream over
		 * the same byte array, so repeated reads each see the full content.
		 */
		@Override
		public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
			if (type != PackType.SERVER_DATA)
				return null;
			byte[] data = files.get(location);
			if (data == null)
				return null;
			return () -> new ByteArrayInputStream(data);
		}

		/**
		 * Lists the files of a namespace under a directory. A trailing slash is added before
		 * prefix matching, so "tags/blocks" matches "tags/blocks/mineable/pickaxe.json" but not
		 * "tags/blocks_x/y.json". An exact path match is also accepted.
		 */
		@Override
		public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
			if (type != PackType.SERVER_DATA)
				return;
			String prefix = path.endsWith("/") ? path : path + "/";
			for (Map.Entry<ResourceLocation, byte[]> entry : files.entrySet()) {
				ResourceLocation id = entry.getKey();
				if (!id.m_135827_().equals(namespace))
					continue;
				if (!id.m_135815_().startsWith(prefix) && !id.m_135815_().equals(path))
					continue;
				byte[] data = entry.getValue();
				output.accept(id, () -> new ByteArrayInputStream(data));
			}
		}

		/**
		 * Namespaces are derived from the map keys, so a namespace appears only when at least one
		 * of its tags was generated.
		 */
		@Override
		public Set<String> m_5698_(PackType type) {
			if (type != PackType.SERVER_DATA)
				return Set.of();
			Set<String> namespaces = new HashSet<>();
			for (ResourceLocation id : files.keySet()) {
				namespaces.add(id.m_135827_());
			}
			return namespaces;
		}

		/**
		 * Pack metadata is built in code with format 15, matching PACK_MCMETA. Other serializers
		 * are delegated to BuiltInMetadata.
		 */
		@Override
		public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
			if (serializer == PackMetadataSection.f_243696_) {
				return (T) new PackMetadataSection(
						Component.m_237113_("VTX Ore Pickaxe Requirements"),
						15);
			}
			return BuiltInMetadata.m_246355_().m_245920_(serializer);
		}

		@Override
		public String m_5542_() {
			return id;
		}

		@Override
		public void close() {
		}
	}
}
