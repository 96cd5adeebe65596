/*
 * Turns a fixed table of block ids, harvest levels and icon names into a server data pack of block
 * tags and into checks made while mining. onAddPackFinders registers a pack whose GeneratedTagPack
 * builds tag JSON in memory through buildTagFiles, writing only tags for the minecraft or forge
 * namespaces or a loaded mod. The Mining listeners and canHarvestListed read two caches that
 * buildCaches fills once from the same table, then compare the held stack with the listed level
 * through PickaxeHarvestLevels. getPickaxeIcon and getPickaxeIconForBlock turn the third column
 * into an item stack for display.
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
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Adds a generated server data pack with harvest tags for the listed ores
 * and enforces the listed harvest levels while mining.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class OrePickaxeRequirements {

	/**
	 * Edit this list. One ore block ID per line.
	 * {"modid:block", "4", "iron"} = needs harvest 4, shown as an Iron Pickaxe.
	 * The third value is the pickaxe shown as the icon for the block.
	 */
	private static final String[][] ORE_PICKAXE_REQUIREMENTS = {
			// Occultism
			{"occultism:silver_ore",              "4", "iron"},
			{"occultism:silver_ore_deepslate",    "4", "iron"},
			{"occultism:silver_block",            "4", "iron"},
			{"occultism:raw_silver_block",        "4", "iron"},
			// Ice and Fire
			{"iceandfire:silver_ore",             "4", "iron"},
			{"iceandfire:deepslate_silver_ore",   "4", "iron"},
			// All the Ores
			{"alltheores:osmium_ore",             "5", "diamond"},
			{"alltheores:deepslate_osmium_ore",   "5", "diamond"},
			{"alltheores:nether_osmium_ore",      "5", "diamond"},
			{"alltheores:end_osmium_ore",         "5", "diamond"},
			{"alltheores:uranium_ore",            "4", "iron"},
			{"alltheores:deepslate_uranium_ore",  "4", "iron"},
			{"alltheores:lead_ore",               "3", "stone"},
			{"alltheores:deepslate_lead_ore",     "3", "stone"},
			// Mekanism
			{"mekanism:uranium_ore",              "4", "iron"},
			{"mekanism:deepslate_uranium_ore",    "4", "iron"},
			{"mekanism:osmium_ore",               "5", "diamond"},
			{"mekanism:deepslate_osmium_ore",     "5", "diamond"},
			{"mekanism:block_osmium",             "5", "diamond"},
			{"mekanism:block_raw_osmium",         "5", "diamond"},
			// Draconic Evolution
			{"draconicevolution:overworld_draconium_ore",  "6", "netherite"},
			{"draconicevolution:deepslate_draconium_ore",  "6", "netherite"},
			{"draconicevolution:nether_draconium_ore",     "6", "netherite"},
			{"draconicevolution:end_draconium_ore",        "6", "netherite"},
			// Gobber
			{"gobber2:gobber2_ore",               "6", "netherite"},
			{"gobber2:gobber2_ore_deepslate",     "6", "netherite"},
			{"gobber2:gobber2_ore_nether",        "7", "gobber2:gobber2_pickaxe"},
			{"gobber2:gobber2_ore_end",           "8", "gobber2:gobber2_pickaxe_nether"},
			// Allthemodium
			{"allthemodium:allthemodium_ore",         "6", "netherite"},
			{"allthemodium:allthemodium_slate_ore",   "6", "netherite"},
			{"allthemodium:vibranium_ore",            "7", "allthemodium"},
			{"allthemodium:other_vibranium_ore",      "7", "allthemodium"},
			{"allthemodium:unobtainium_ore",          "8", "vibranium"},
			// Ancient Elements
			{"ancient_elements:aetherium_ore",        "7", "ancient_elements:meteorite_pickaxe"},
			{"ancient_elements:infernal_ore",         "7", "ancient_elements:meteorite_pickaxe"},
			{"ancient_elements:hellstone",            "7", "ancient_elements:meteorite_pickaxe"},
			{"ancient_elements:spectrillium_ore",     "7", "ancient_elements:meteorite_pickaxe"},
			{"ancient_elements:endrium_ore",          "8", "ancient_elements:aetherium_pickaxe"},
			{"ancient_elements:celestium_ore",        "8", "ancient_elements:aetherium_pickaxe"},
			{"ancient_elements:galactric_debris",     "9", "ancient_elements:celestium_pickaxe"},
			// Terramity
			{"terramity:deepslate_dimlite_ore",         "6", "netherite"},
			{"terramity:dimlite_block",                 "5", "diamond"},
			{"terramity:gaianite_cluster_ore",          "6", "netherite"},
			{"terramity:virentium_alloy_block",         "5", "diamond"},
			{"terramity:deepslate_iridium_ore",         "7", "terramity:dimlite_pickaxe"},
			{"terramity:nether_iridium_ore",            "7", "terramity:dimlite_pickaxe"},
			{"terramity:end_iridium_ore",               "7", "terramity:dimlite_pickaxe"},
			{"terramity:iridium_block",                 "4", "iron"},
			{"terramity:brimslag",                      "7", "terramity:dimlite_pickaxe"},
			{"terramity:chthonic_crystal_block",        "7", "terramity:dimlite_pickaxe"},
			{"terramity:daemonium_block",                "5", "diamond"},
			{"terramity:daemonium_ore",                 "7", "terramity:dimlite_pickaxe"},
			{"terramity:void_alloy_block",              "5", "diamond"},
			{"terramity:decayed_black_matter_ore",       "7", "terramity:dimlite_pickaxe"},
			{"terramity:stellar_remnant",               "7", "terramity:dimlite_pickaxe"},
			{"terramity:raw_cosmilite_block",           "7", "terramity:dimlite_pickaxe"},
			{"terramity:cosmic_ore",                    "7", "terramity:dimlite_pickaxe"},
			{"terramity:cosmilite_block",                "5", "diamond"},
			{"terramity:hellspec_alloy_block",           "5", "diamond"},
			{"terramity:profaned_ore",                  "8", "terramity:hellspec_pickaxe"},
			// Lethality
			{"lethality:nihilite_ore",                  "9", "terramity:nyxium_pickaxe"},
			// Ore and more
			{"oreandmore:chlorophyte_ore",      "6", "netherite"},
			{"oreandmore:chlorophyte_mud_ore",  "6", "netherite"},
			{"oreandmore:demoniteore",          "7", "oreandmore:auric_pickaxe"},
			{"oreandmore:auric_ore",            "6", "netherite"},
			{"oreandmore:fire_amber_ore",       "5", "diamond"},
			// Infinity Nexus metals
			{"infinity_nexus_mod:tin_ore",              "3", "stone"},
			{"infinity_nexus_mod:deepslate_tin_ore",    "3", "stone"},
			{"infinity_nexus_mod:lead_ore",             "3", "stone"},
			{"infinity_nexus_mod:deepslate_lead_ore",   "3", "stone"},
			{"infinity_nexus_mod:nickel_ore",           "3", "stone"},
			{"infinity_nexus_mod:deepslate_nickel_ore", "3", "stone"},
			{"infinity_nexus_mod:zinc_ore",             "3", "stone"},
			{"infinity_nexus_mod:deepslate_zinc_ore",   "3", "stone"},
			{"infinity_nexus_mod:aluminum_ore",         "3", "stone"},
			{"infinity_nexus_mod:deepslate_aluminum_ore","3","stone"},
			// Infinity Nexus final tier
			{"infinity_nexus_mod:infinity_ore",          "7", "infinity_nexus_mod:carbon_pickaxe"},
			{"infinity_nexus_mod:deepslate_infinity_ore","7","infinity_nexus_mod:carbon_pickaxe"},
			// Armageddon mod
			{"armageddon_mod:elvenite_ore",     "6", "netherite"},
			{"armageddon_mod:voiderite_ore",    "7", "armageddon_mod:elvenite_pickaxe"},
			{"armageddon_mod:bloody_ore",       "8", "armageddon_mod:voiderite_pickaxe"},
			// Valoria
			{"valoria:cobalt_ore",            "5", "diamond"},
			{"valoria:deepslate_cobalt_ore",  "5", "diamond"},
			// Tinkers' Construct
			{"tconstruct:cobalt_ore",         "5", "diamond"},
			// Immersive Engineering
			{"immersiveengineering:deepslate_ore_lead",   "3", "stone"},
			{"immersiveengineering:ore_lead",             "3", "stone"},
			{"immersiveengineering:deepslate_ore_nickel", "3", "stone"},
			{"immersiveengineering:ore_nickel",           "3", "stone"},
			// Eidolon
			{"eidolon:lead_ore",        "3", "stone"},
			{"eidolon:deep_lead_ore",   "3", "stone"},
			// Add more below.
	};

	/**
	 * Id given to the generated pack when it is registered and returned by GeneratedTagPack as its
	 * id.
	 */
	private static final String PACK_ID = "vtx_tweaks_ore_pickaxes";
	/**
	 * Block to listed harvest level, null until the first lookup runs buildCaches; it is never
	 * rebuilt afterwards, so the first lookup fixes its contents.
	 */
	private static Map<Block, Integer> requiredHarvestCache = null;
	/**
	 * Block to icon name from the third column (or the harvest text when that column is absent),
	 * filled in the same pass as requiredHarvestCache.
	 */
	private static Map<Block, String> requiredPickaxeCache = null;

	/**
	 * Resolves a pickaxe name, a harvest level or a full item id to a stack, returning f_41583_
	 * whenever nothing registered matches; a null or blank name returns it at once.
	 */
	public static ItemStack getPickaxeIcon(String pickaxeName) {
		if (pickaxeName == null || pickaxeName.isBlank())
			return ItemStack.f_41583_;

		// Normalize: trim, lower-case and drop a "_pickaxe" suffix from plain names
		String normalized = normalizePickaxeName(pickaxeName);
		// A name of only whitespace cannot reach here because of the isBlank check, but a bare
		// "_pickaxe" normalizes to an empty string and stops here.
		if (normalized.isEmpty())
			return ItemStack.f_41583_;

		// Full item IDs (e.g., "minecraft:wooden_pickaxe") are looked up directly
		if (normalized.contains(":")) {
			// An id that fails to parse, or names an unregistered item or f_41852_, falls through
			// to f_41583_ without trying the tier table below.
			ResourceLocation itemId = ResourceLocation.m_135820_(normalized);
			if (itemId != null) {
				Item item = ForgeRegistries.ITEMS.getValue(itemId);
				if (item != null && item != Items.f_41852_)
					return new ItemStack(item);
			}
			return ItemStack.f_41583_;
		}

		// Map harvest levels and tier words to a canonical tier name
		String canonicalName = canonicalPickaxeName(normalized);

		// Each tier lists its item ids in order of preference; the loop below takes the first one
		// that is registered, so a tier with two ids still resolves when only the second exists.
		String[] itemCandidates = switch (canonicalName) {
			case "wood"           -> new String[]{"minecraft:wooden_pickaxe"};
			case "stone"          -> new String[]{"minecraft:stone_pickaxe"};
			case "gold"           -> new String[]{"minecraft:golden_pickaxe"};
		case "iron"           -> new String[]{"minecraft:iron_pickaxe"};
		case "diamond"        -> new String[]{"minecraft:diamond_pickaxe"};
		case "netherite"      -> new String[]{"minecraft:netherite_pickaxe"};
		case "meteorite"      -> new String[]{"ancient_elements:meteorite_pickaxe"};
		case "aetherium"      -> new String[]{"ancient_elements:aetherium_pickaxe"};
		case "gobber2"        -> new String[]{"gobber2:gobber2_pickaxe", "gobber2:pickaxe_gobber"};
		case "gobber2_nether" -> new String[]{"gobber2:gobber2_pickaxe_nether", "gobber2:gobber2_nether_pickaxe"};
		case "gobber2_end"    -> new String[]{"gobber2:gobber2_pickaxe_end", "gobber2:gobber2_end_pickaxe"};
		case "allthemodium"   -> new String[]{"allthemodium:allthemodium_pickaxe", "allthemodium:allthemodium_paxel"};
		case "alloy", "alloy_pick" -> new String[]{"allthemodium:alloy_pick"};
		case "vibranium"      -> new String[]{"allthemodium:vibranium_pickaxe", "allthemodium:vibranium_paxel"};
		case "unobtainium"    -> new String[]{"allthemodium:unobtainium_pickaxe", "allthemodium:unobtainium_paxel"};
			// A name with no case here and no colon yields an empty array, so the loop is skipped
			// and f_41583_ is returned.
			default               -> canonicalName.contains(":") ? new String[]{canonicalName} : new String[0];
		};

		// For example "4" becomes "iron" when parseForgeHarvestLevel yields 4, then
		// "minecraft:iron_pickaxe" is parsed and looked up here.
		for (String candidate : itemCandidates) {
			ResourceLocation itemId = ResourceLocation.m_135820_(candidate);
			if (itemId != null) {
				Item item = ForgeRegistries.ITEMS.getValue(itemId);
				if (item != null && item != Items.f_41852_)
					return new ItemStack(item);
			}
		}
		return ItemStack.f_41583_;
	}

	/**
	 * An unlisted block has an empty icon name from getRequiredPickaxe and gets f_41583_ without
	 * calling getPickaxeIcon.
	 */
	public static ItemStack getPickaxeIconForBlock(Block block) {
		String pickaxe = getRequiredPickaxe(block);
		return pickaxe.isEmpty() ? ItemStack.f_41583_ : getPickaxeIcon(pickaxe);
	}

	/**
	 * Returns -1 for a block not in the table, so callers can tell unlisted blocks from listed
	 * ones.
	 */
	public static int getRequiredHarvestLevel(Block block) {
		return getRequiredHarvest(block);
	}

	/**
	 * Unlisted blocks (-1) and blocks listed at 0 impose nothing and return true; otherwise both
	 * the tool-type check and the level comparison must pass.
	 */
	public static boolean canHarvestListed(ItemStack stack, Block block) {
		int required = getRequiredHarvest(block);
		if (required <= 0)
			return true;
		return PickaxeHarvestLevels.isCorrectToolType(stack, block.m_49966_())
				&& PickaxeHarvestLevels.getHeldForgeHarvestLevel(stack) >= required;
	}

	/**
	 * Example: " Iron_Pickaxe " becomes "iron", while "modid:some_pickaxe" keeps its suffix
	 * because it contains a colon; null gives an empty string.
	 */
	public static String normalizePickaxeName(String pickaxeName) {
		if (pickaxeName == null)
			return "";
		String normalized = pickaxeName.trim().toLowerCase(Locale.ROOT);
		if (normalized.endsWith("_pickaxe") && !normalized.contains(":"))
			normalized = normalized.substring(0, normalized.length() - "_pickaxe".length());
		return normalized;
	}

	/**
	 * Registered on the Forge event bus, unlike the outer class, which listens on the mod bus for
	 * pack finding.
	 */
	@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
	public static class Mining {
		/**
		 * LOWEST priority runs this after higher-priority listeners, so for listed blocks the
		 * value it sets replaces theirs; unlisted blocks return early and keep whatever earlier
		 * listeners decided.
		 */
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void onHarvestCheck(PlayerEvent.HarvestCheck event) {
			// Looks up the block of the target state, so every state of a listed block shares one
			// requirement.
			int required = getRequiredHarvest(event.getTargetBlock().m_60734_());
			if (required <= 0)
				return;

			// Only the main-hand stack is checked.
			ItemStack heldStack = event.getEntity().m_21205_();
			int held = PickaxeHarvestLevels.getHeldForgeHarvestLevel(heldStack);
			event.setCanHarvest(PickaxeHarvestLevels.isCorrectToolType(heldStack, event.getTargetBlock())
					&& held >= required);
		}

		/**
		 * Also at LOWEST priority so it can lower a speed other listeners have already set.
		 */
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
			// A null state cannot be looked up in the cache, so the event is left unchanged.
			if (event.getState() == null)
				return;
			int required = getRequiredHarvest(event.getState().m_60734_());
			if (required <= 0)
				return;

			ItemStack heldStack = event.getEntity().m_21205_();
			// A stack that fails the tool-type check keeps its speed here; only a correct tool
			// type that is below the required level gets slowed.
			if (!PickaxeHarvestLevels.isCorrectToolType(heldStack, event.getState()))
				return;
			int held = PickaxeHarvestLevels.getHeldForgeHarvestLevel(heldStack);
			// Caps rather than sets the speed: 8.0 becomes 0.3, while a speed already at 0.1 stays
			// 0.1.
			if (held < required)
				event.setNewSpeed(Math.min(event.getNewSpeed(), 0.3F));
		}
	}

	/**
	 * Mod-bus listener that adds the generated tags pack when the game searches for server data
	 * packs.
	 */
	@SubscribeEvent
	public static void onAddPackFinders(AddPackFindersEvent event) {
		// Client resource pack searches get nothing from this class.
		if (event.getPackType() != PackType.SERVER_DATA)
			return;
		// The supplier passed as GeneratedTagPack::new builds the pack, so the tag files are
		// generated from the table each time that supplier is called.
		event.addRepositorySource(consumer -> {
			// Pack.Position.TOP places this pack above the others in the list; with replace set to
			// false in every tag, its entries add to other packs' tags rather than overriding
			// them.
			Pack pack = Pack.m_245429_(PACK_ID, Component.m_237113_("VTX Ore Pickaxe Requirements"),
					true, GeneratedTagPack::new,
					PackType.SERVER_DATA, Pack.Position.TOP, PackSource.f_10528_);
			// A null pack is not handed to the consumer and only leads to a warning, so the pack
			// is absent but loading goes on.
			if (pack != null) {
				consumer.accept(pack);
				VtxTweaksMod.LOGGER.info("OrePickaxeRequirements: registered Forge harvest tags");
			} else {
				VtxTweaksMod.LOGGER.warn("OrePickaxeRequirements: failed to register datapack");
			}
		});
	}

	/**
	 * Maps a missing entry to -1, which every caller treats as no requirement.
	 */
	private static int getRequiredHarvest(Block block) {
		Integer level = getRequiredHarvestCache().get(block);
		return level == null ? -1 : level;
	}

	/**
	 * Empty string for unlisted blocks lets getPickaxeIconForBlock test with isEmpty instead of
	 * null.
	 */
	private static String getRequiredPickaxe(Block block) {
		String pickaxe = getRequiredPickaxeCache().get(block);
		return pickaxe == null ? "" : pickaxe;
	}

	/**
	 * Both getters call buildCaches first, so whichever lookup happens first fills both maps.
	 */
	private static Map<Block, Integer> getRequiredHarvestCache() {
		buildCaches();
		return requiredHarvestCache;
	}

	private static Map<Block, String> getRequiredPickaxeCache() {
		buildCaches();
		return requiredPickaxeCache;
	}

	/**
	 * Builds both maps locally and assigns them only at the end, so the non-null check sees either
	 * nothing or finished maps.
	 */
	private static void buildCaches() {
		// Only requiredHarvestCache is tested, since both fields are assigned together below.
		if (requiredHarvestCache != null) return;
		Map<Block, Integer> harvest = new HashMap<>();
		Map<Block, String> pickaxes = new HashMap<>();
		for (String[] entry : ORE_PICKAXE_REQUIREMENTS) {
			// Rows shorter than two columns, or with a null id or level, are skipped silently.
			if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null)
				continue;
			String blockId = entry[0].trim();
			String harvestText = entry[1].trim();
			// A row without a usable third column uses its harvest text as the icon name, e.g.
			// {"modid:block", "5"} gives icon "5", which getPickaxeIcon later turns into a tier
			// name.
			String pickaxeIcon = entry.length >= 3 && entry[2] != null && !entry[2].isBlank()
					? entry[2].trim()
					: harvestText;
			// A row whose id or level begins with "//" is skipped, which lets a row be switched
			// off inside the table.
			if (blockId.isEmpty() || blockId.startsWith("//") || harvestText.isEmpty() || harvestText.startsWith("//"))
				continue;
			// Rows for namespaces other than minecraft or forge are skipped unless that mod is
			// loaded.
			if (!isModAvailable(blockId))
				continue;
			ResourceLocation id = ResourceLocation.m_135820_(blockId);
			if (id == null)
				continue;
			Block block = ForgeRegistries.BLOCKS.getValue(id);
			if (block == null)
				continue;
			// A negative result from harvestFromText marks the text as invalid; such rows are
			// logged and left out of both maps.
			int level = PickaxeHarvestLevels.harvestFromText(harvestText);
			if (level < 0) {
				VtxTweaksMod.LOGGER.warn("OrePickaxeRequirements: skip invalid harvest {} for {}", harvestText, blockId);
				continue;
			}
			// Later rows for the same block overwrite earlier ones in both maps.
			harvest.put(block, level);
			pickaxes.put(block, pickaxeIcon);
		}
		requiredHarvestCache = harvest;
		requiredPickaxeCache = pickaxes;
	}

	/**
	 * Tries the name as a harvest level first, mapping levels 1 to 10 to the tier words used by
	 * getPickaxeIcon's switch; any other result keeps the normalized name.
	 */
	private static String canonicalPickaxeName(String pickaxeName) {
		return switch (PickaxeHarvestLevels.parseForgeHarvestLevel(pickaxeName)) {
			case 1 -> "wood";
			case 2 -> "gold";
			case 3 -> "stone";
			case 4 -> "iron";
			case 5 -> "diamond";
			case 6 -> "netherite";
			case 7 -> "allthemodium";
			case 8 -> "vibranium";
			case 9 -> "unobtainium";
			case 10 -> "alloy_pick";
			default -> normalizePickaxeName(pickaxeName);
		};
	}

	/**
	 * Creates the group's list on first use and appends the id, so a block id listed twice appears
	 * twice in its group.
	 */
	private static void addTagGroup(Map<String, List<String>> byPickaxe, String group, String blockId) {
		byPickaxe.computeIfAbsent(group, key -> new ArrayList<>()).add(blockId);
	}

	/**
	 * Groups listed block ids by tier name, then writes one tag file per group, keyed by namespace
	 * and path inside the pack.
	 */
	private static Map<ResourceLocation, byte[]> buildTagFiles() {
		Map<String, List<String>> byPickaxe = new HashMap<>();
		for (String[] entry : ORE_PICKAXE_REQUIREMENTS) {
			if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null)
				continue;
			String blockId = entry[0].trim();
			// Unlike buildCaches, this checks only that the id's namespace is minecraft, forge or
			// a loaded mod, not that the block is registered; the "required":false flag written by
			// addTag covers ids that are absent.
			if (blockId.isEmpty() || blockId.startsWith("//") || !isModAvailable(blockId))
				continue;
			// The level text is passed untrimmed here, while buildCaches trims it first.
			int level = PickaxeHarvestLevels.harvestFromText(entry[1]);
			if (level < 0)
				continue;
			// Levels 7 to 9 each go into two groups so the block is written into both tag
			// families; level 10 shares the level 9 groups, and any other level joins no group and
			// so gets no tag at all.
			switch (level) {
				case 1 -> addTagGroup(byPickaxe, "wood", blockId);
				case 2 -> addTagGroup(byPickaxe, "gold", blockId);
				case 3 -> addTagGroup(byPickaxe, "stone", blockId);
				case 4 -> addTagGroup(byPickaxe, "iron", blockId);
				case 5 -> addTagGroup(byPickaxe, "diamond", blockId);
				case 6 -> addTagGroup(byPickaxe, "netherite", blockId);
				case 7 -> {
					addTagGroup(byPickaxe, "allthemodium", blockId);
					addTagGroup(byPickaxe, "gobber2", blockId);
				}
				case 8 -> {
					addTagGroup(byPickaxe, "vibranium", blockId);
					addTagGroup(byPickaxe, "gobber2_nether", blockId);
				}
				case 9, 10 -> {
					addTagGroup(byPickaxe, "unobtainium", blockId);
					addTagGroup(byPickaxe, "gobber2_end", blockId);
				}
				default -> {
				}
			}
		}

		// Every grouped block is also tagged as mineable with a pickaxe, whatever its tier.
		List<String> pickaxeMineable = new ArrayList<>();
		for (List<String> blocks : byPickaxe.values())
			pickaxeMineable.addAll(blocks);

		Map<ResourceLocation, byte[]> files = new HashMap<>();
		// Example: {"modid:block", "3", ...} sits in the "stone" group and so lands in minecraft
		// pickaxe.json and minecraft needs_stone_tool.json.
		addTag(files, "minecraft", "tags/blocks/mineable/pickaxe.json", pickaxeMineable);
		// Groups with no entries return null from get, and addTag writes no file for them.
		addTag(files, "minecraft", "tags/blocks/needs_stone_tool.json", byPickaxe.get("stone"));
		addTag(files, "minecraft", "tags/blocks/needs_iron_tool.json", byPickaxe.get("iron"));
		addTag(files, "minecraft", "tags/blocks/needs_diamond_tool.json", byPickaxe.get("diamond"));
		addTag(files, "forge", "tags/blocks/needs_netherite_tool.json", byPickaxe.get("netherite"));
		// The allthemodium group is written under two namespaces, forge and its own; the second
		// file exists only when that mod is loaded.
		addTag(files, "forge", "tags/blocks/needs_allthemodium_tool.json", byPickaxe.get("allthemodium"));
		addTag(files, "allthemodium", "tags/blocks/needs_allthemodium_tool.json", byPickaxe.get("allthemodium"));
		addTag(files, "gobber2", "tags/blocks/needs_gobber2_tool.json", byPickaxe.get("gobber2"));
		addTag(files, "allthemodium", "tags/blocks/needs_vibranium_tool.json", byPickaxe.get("vibranium"));
		addTag(files, "gobber2", "tags/blocks/needs_gobber2_nether_tool.json", byPickaxe.get("gobber2_nether"));
		addTag(files, "allthemodium", "tags/blocks/needs_unobtainium_tool.json", byPickaxe.get("unobtainium"));
		addTag(files, "gobber2", "tags/blocks/needs_gobber2_end_tool.json", byPickaxe.get("gobber2_end"));
		// Levels 1 and 2 go to forge-namespace tags rather than minecraft ones.
		addTag(files, "forge", "tags/blocks/needs_wood_tool.json", byPickaxe.get("wood"));
		addTag(files, "forge", "tags/blocks/needs_gold_tool.json", byPickaxe.get("gold"));
		// Tags for listed harvest levels 10 to 16, each holding only bedrock.
		for (int extra = 10; extra <= 16; extra++)
			addTag(files, "vtx_tweaks", "tags/blocks/needs_listed_harvest_" + extra + ".json", List.of("minecraft:bedrock"));
		// Keys are full resource locations such as minecraft:tags/blocks/needs_iron_tool.json,
		// matching what GeneratedTagPack looks up.
		return files;
	}

	/**
	 * Returns false for an id that does not parse, so such rows are dropped; minecraft and forge
	 * count as always present without asking ModList.
	 */
	private static boolean isModAvailable(String id) {
		ResourceLocation location = ResourceLocation.m_135820_(id);
		if (location == null)
			return false;
		// Only the namespace part decides availability.
		String namespace = location.m_135827_();
		return "minecraft".equals(namespace) || "forge".equals(namespace) || ModList.get().isLoaded(namespace);
	}

	/**
	 * Writes nothing for a null or empty list, or for a namespace other than minecraft or forge
	 * that no loaded mod owns.
	 */
	private static void addTag(Map<ResourceLocation, byte[]> files, String namespace, String path, List<String> values) {
		if (values == null || values.isEmpty())
			return;
		if (!"minecraft".equals(namespace) && !"forge".equals(namespace) && !ModList.get().isLoaded(namespace))
			return;
		// "replace":false merges these values into the same tag from other packs instead of
		// discarding them.
		StringBuilder json = new StringBuilder("{\"replace\":false,\"values\":[");
		for (int i = 0; i < values.size(); i++) {
			if (i > 0)
				json.append(',');
			// Each id is written between quotes exactly as given and marked "required":false, so a
			// missing block does not stop the tag from loading.
			json.append("{\"id\":\"").append(values.get(i)).append("\",\"required\":false}");
		}
		json.append("]}");
		// The map key combines the tag's namespace and its path below data/<namespace>/.
		files.put(new ResourceLocation(namespace, path), json.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * In-memory pack: its tag files are built when the instance is created, and no disk access
	 * happens afterwards.
	 */
	private static class GeneratedTagPack implements PackResources {
		/**
		 * Root metadata served for "pack.mcmeta"; its description and format match what m_5550_
		 * builds for the pack section.
		 */
		private static final byte[] PACK_MCMETA = "{\"pack\":{\"pack_format\":15,\"description\":\"VTX Ore Pickaxe Requirements\"}}"
				.getBytes(StandardCharsets.UTF_8);

		private final String id;
		/**
		 * Filled from the table at construction, so each new pack instance reflects the mods
		 * loaded at that moment.
		 */
		private final Map<ResourceLocation, byte[]> files = buildTagFiles();

		/**
		 * The id comes from the pack supplier and is only returned by m_5542_.
		 */
		private GeneratedTagPack(String id) {
			this.id = id;
		}

		/**
		 * Serves only the root "pack.mcmeta" file; any other root path, or a nested path split
		 * over several parts, returns null.
		 */
		@Override
		public IoSupplier<InputStream> m_8017_(String... paths) {
			if (paths.length == 1 && "pack.mcmeta".equals(paths[0]))
				return () -> new ByteArrayInputStream(PACK_MCMETA);
			return null;
		}

		@Override
		public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
			if (type != PackType.SERVER_DATA)
				return null;
			byte[] data = files.get(location);
			if (data == null)
				return null;
			return () -> new ByteArrayInputStream(data);
		}

		@Override
		public void m_8031_(PackType type, String namespace, String path, PackResources.ResourceOutput output) {
			if (type != PackType.SERVER_DATA)
				return;
			// Adding the slash keeps "tags/block" from matching keys under "tags/blocks/".
			String prefix = path.endsWith("/") ? path : path + "/";
			for (Map.Entry<ResourceLocation, byte[]> entry : files.entrySet()) {
				ResourceLocation id = entry.getKey();
				// Keys from other namespaces are skipped even when their path would match.
				if (!id.m_135827_().equals(namespace))
					continue;
				if (!id.m_135815_().startsWith(prefix) && !id.m_135815_().equals(path))
					continue;
				byte[] data = entry.getValue();
				output.accept(id, () -> new ByteArrayInputStream(data));
			}
		}

		@Override
		public Set<String> m_5698_(PackType type) {
			if (type != PackType.SERVER_DATA)
				return Set.of();
			Set<String> namespaces = new HashSet<>();
			for (ResourceLocation id : files.keySet())
				namespaces.add(id.m_135827_());
			return namespaces;
		}

		@Override
		public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
			if (serializer == PackMetadataSection.f_243696_)
				return (T) new PackMetadataSection(Component.m_237113_("VTX Ore Pickaxe Requirements"), 15);
			return BuiltInMetadata.m_246355_().m_245920_(serializer);
		}

		/**
		 * Returns the id passed in by the supplier, which is PACK_ID when created through
		 * onAddPackFinders.
		 */
		@Override
		public String m_5542_() {
			return id;
		}

		/**
		 * Holds only byte arrays in memory, so there is nothing to release.
		 */
		@Override
		public void close() {
		}
	}
}
