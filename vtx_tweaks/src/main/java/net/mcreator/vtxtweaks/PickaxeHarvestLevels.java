/*
 * Adjusts mining for a fixed list of tool items by giving each a numeric harvest level and
 * comparing it with a level each block requires. Block levels come from OrePickaxeRequirements or
 * from a stack of block tags. The list is parsed once into a lazily built item-to-level cache that
 * the three event handlers and the public helpers all read. Harvest-check and break-speed handlers
 * act only on listed tools, and the tooltip handler rewrites "-1" level lines. Other helpers turn
 * any stack or text into a level and a level back into a Tier, registering extra tiers through
 * TierSortingRegistry for levels of 10 and up, and may reach Silent Gear by reflection.
 */
package net.mcreator.vtxtweaks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PickaxeHarvestLevels {
	/**
	 * Each row is an item id and a level string that parseForgeHarvestLevel reads, on a scale
	 * where 1 to 6 run wood, gold, stone, iron, diamond, netherite and 7 to 9 sit above. Rows for
	 * mods that are not loaded are dropped when the cache is built, and if an id appears twice the
	 * later row wins because the map put overwrites.
	 */
	private static final String[][] PICKAXE_HARVEST_LEVELS = {
		{ "allthemodium:allthemodium_pickaxe", "7" },
		{ "allthemodium:allthemodium_axe", "7" },
		{ "allthemodium:allthemodium_shovel", "7" },
		{ "allthemodium:allthemodium_hoe", "7" },
		{ "allthemodium:allthemodium_sword", "7" },
		{ "allthemodium:vibranium_pickaxe", "8" },
		{ "allthemodium:vibranium_sword", "8" },
		{ "allthemodium:vibranium_axe", "8" },
		{ "allthemodium:vibranium_shovel", "8" },
		{ "allthemodium:vibranium_hoe", "8" },
		{ "gobber2:gobber2_pickaxe", "7" },
		{ "gobber2:gobber2_sword", "7" },
		{ "gobber2:gobber2_shovel", "7" },
		{ "gobber2:gobber2_axe", "7" },
		{ "gobber2:gobber2_hoe", "7" },
		{ "gobber2:gobber2_excavator", "7" },
		{ "gobber2:gobber2_paxel", "7" },
		{ "gobber2:gobber2_tree_axe", "7" },
		{ "gobber2:gobber2_hammer", "7" },
		{ "gobber2:gobber2_pickaxe_nether", "8" },
		{ "gobber2:gobber2_sword_nether", "8" },
		{ "gobber2:gobber2_axe_nether", "8" },
		{ "gobber2:gobber2_shovel_nether", "8" },
		{ "gobber2:gobber2_hoe_nether", "8" },
		{ "gobber2:gobber2_excavator_nether", "8" },
		{ "gobber2:gobber2_paxel_nether", "8" },
		{ "gobber2:gobber2_tree_axe_nether", "8" },
		{ "gobber2:gobber2_hammer_nether", "8" },
		{ "ancient_elements:void_steel_pickaxe", "7" },
		{ "ancient_elements:void_steel_axe", "7" },
		{ "ancient_elements:void_steel_hoe", "7" },
		{ "ancient_elements:void_steel_sword", "7" },
		{ "ancient_elements:void_steel_shovel", "7" },
		{ "ancient_elements:frost_pickaxe", "7" },
		{ "ancient_elements:meteorite_pickaxe", "7" },
		{ "ancient_elements:elementinium_pickaxe", "7" },
		{ "ancient_elements:hellstone_pickaxe", "8" },
		{ "ancient_elements:spectrillium_pickaxe", "8" },
		{ "ancient_elements:infernal_pickaxe", "8" },
		{ "ancient_elements:aetherium_pickaxe", "8" },
		{ "ancient_elements:endrium_pickaxe", "9" },
		{ "ancient_elements:celestium_pickaxe", "9" },
		{ "ancient_elements:galactrium_pickaxe", "9" },
		{ "ancient_elements:aeonite_pickaxe", "9" },
		{ "vtx_tweaks:calorite_pickaxe", "7" },
		{ "vtx_tweaks:calorite_axe", "7" },
		{ "vtx_tweaks:calorite_shovel", "7" },
		{ "vtx_tweaks:calorite_hoe", "7" },
		{ "vtx_tweaks:calorite_sword", "7" },
		{ "terramity:dimlite_sword", "7" },
		{ "terramity:dimlite_hoe", "7" },
		{ "terramity:dimlite_shovel", "7" },
		{ "terramity:dimlite_axe", "7" },
		{ "terramity:dimlite_pickaxe", "7" },
		{ "terramity:virentium_sword", "7" },
		{ "terramity:virentium_hoe", "7" },
		{ "terramity:virentium_shovel", "7" },
		{ "terramity:virentium_axe", "7" },
		{ "terramity:virentium_pickaxe", "7" },
		{ "terramity:iridium_sword", "7" },
		{ "terramity:iridium_hoe", "7" },
		{ "terramity:iridium_shovel", "7" },
		{ "terramity:iridium_axe", "7" },
		{ "terramity:iridium_pickaxe", "7" },
		{ "terramity:cosmilite_sword", "7" },
		{ "terramity:cosmilite_hoe", "7" },
		{ "terramity:cosmilite_shovel", "7" },
		{ "terramity:cosmilite_axe", "7" },
		{ "terramity:cosmilite_pickaxe", "7" },
		{ "terramity:void_sword", "8" },
		{ "terramity:void_hoe", "8" },
		{ "terramity:void_shovel", "8" },
		{ "terramity:void_axe", "8" },
		{ "terramity:void_pickaxe", "8" },
		{ "terramity:conductite_sword", "8" },
		{ "terramity:conductite_hoe", "8" },
		{ "terramity:conductite_shovel", "8" },
		{ "terramity:conductite_axe", "8" },
		{ "terramity:conductite_pickaxe", "8" },
		{ "terramity:hellspec_sword", "8" },
		{ "terramity:hellspec_hoe", "8" },
		{ "terramity:hellspec_shovel", "8" },
		{ "terramity:hellspec_axe", "8" },
		{ "terramity:hellspec_pickaxe", "8" },
		{ "terramity:nyxium_greatsword", "9" },
		{ "terramity:nyxium_hoe", "9" },
		{ "terramity:nyxium_shovel", "9" },
		{ "terramity:nyxium_axe", "9" },
		{ "terramity:nyxium_pickaxe", "9" },
		{ "terramity:reverium_sword", "9" },
		{ "terramity:reverium_hoe", "9" },
		{ "terramity:reverium_shovel", "9" },
		{ "terramity:reverium_axe", "9" },
		{ "terramity:reverium_pickaxe", "9" },
		{ "terramity:exodium_sword", "9" },
		{ "terramity:exodium_hoe", "9" },
		{ "terramity:exodium_shovel", "9" },
		{ "terramity:exodium_waraxe", "9" },
		{ "terramity:exodium_pickaxe", "9" },
		{ "terramity:devastation", "9" },
		{ "oreandmore:demonitesword", "8" },
		{ "oreandmore:demonite_picaxe", "8" },
		{ "oreandmore:demoniteshovel", "8" },
		{ "oreandmore:demoniteaxe", "8" },
		{ "oreandmore:demonitehoe", "8" },
		{ "oreandmore:demonite_hammer", "8" },
		{ "oreandmore:demonite_paxel", "8" },
		{ "oreandmore:demonite_katana", "8" },
		{ "oreandmore:demonite_scythe", "8" },
		{ "oreandmore:auric_sword", "7" },
		{ "oreandmore:auric_pickaxe", "7" },
		{ "oreandmore:auric_shovel", "7" },
		{ "oreandmore:auric_axe", "7" },
		{ "oreandmore:auric_hoe", "7" },
		{ "oreandmore:auric_hammer", "7" },
		{ "oreandmore:auric_paxel", "7" },
		{ "oreandmore:auric_katana", "7" },
		{ "oreandmore:auric_scythe", "7" },
		{ "oreandmore:chlorophyte_sword", "7" },
		{ "oreandmore:chlorophyte_pickaxe", "7" },
		{ "oreandmore:chlorophyte_shovel", "7" },
		{ "oreandmore:chlorophyte_axe", "7" },
		{ "oreandmore:chlorophyte_hoe", "7" },
		{ "oreandmore:chlorophyte_hammer", "7" },
		{ "oreandmore:chlorophyte_paxel", "7" },
		{ "oreandmore:chlorophyte_katana", "7" },
		{ "oreandmore:chlorophyte_scythe", "7" },
		{ "armageddon_mod:elvenite_sword", "7" },
		{ "armageddon_mod:elvenite_pickaxe", "7" },
		{ "armageddon_mod:elvenite_axe", "7" },
		{ "armageddon_mod:elvenite_shovel", "7" },
		{ "armageddon_mod:elvenite_hoe", "7" },
		{ "armageddon_mod:elvenite_scythe", "7" },
		{ "armageddon_mod:elvenite_paxel", "7" },
		{ "armageddon_mod:voiderite_sword", "8" },
		{ "armageddon_mod:voiderite_pickaxe", "8" },
		{ "armageddon_mod:voiderite_axe", "8" },
		{ "armageddon_mod:voiderite_shovel", "8" },
		{ "armageddon_mod:voiderite_hoe", "8" },
		{ "armageddon_mod:voiderite_scythe", "8" },
		{ "armageddon_mod:voiderite_paxel", "8" },
		{ "armageddon_mod:bloody_sword", "9" },
		{ "armageddon_mod:bloody_pickaxe", "9" },
		{ "armageddon_mod:bloody_axe", "9" },
		{ "armageddon_mod:bloody_shovel", "9" },
		{ "armageddon_mod:bloody_hoe", "9" },
		{ "armageddon_mod:bloody_scythe", "9" },
		{ "armageddon_mod:bloody_paxel", "9" },
		{ "armageddon_mod:helionite_sword", "9" },
		{ "armageddon_mod:true_helionite_sword", "9" },
		{ "armageddon_mod:helionite_pickaxe", "9" },
		{ "armageddon_mod:helionite_axe", "9" },
		{ "armageddon_mod:the_world_flare_axe", "9" },
		{ "armageddon_mod:helionite_shovel", "9" },
		{ "armageddon_mod:helionite_hoe", "9" },
		{ "armageddon_mod:helionite_scythe", "9" },
		{ "armageddon_mod:the_eye_of_the_sun", "9" },
		{ "armageddon_mod:helionite_paxel", "9" },
		{ "armageddon_mod:hollow_pickaxe", "9" },
		{ "armageddon_mod:hollow_axe", "9" },
		{ "armageddon_mod:hollow_shovel", "9" },
		{ "armageddon_mod:unstable_pickaxe", "9" },
		{ "armageddon_mod:unstable_axe", "9" },
		{ "armageddon_mod:unstable_shovel", "9" },
		{ "armageddon_mod:the_hungery_pickaxe", "9" },
		{ "armageddon_mod:the_hungery_axe", "9" },
		{ "armageddon_mod:the_hungery_shovel", "9" },
		{ "deeperdarker:warden_sword", "6" },
		{ "deeperdarker:warden_pickaxe", "6" },
		{ "deeperdarker:warden_axe", "6" },
		{ "deeperdarker:warden_shovel", "6" },
		{ "deeperdarker:warden_hoe", "6" },
		{ "infinity_nexus_mod:carbon_sword", "7" },
		{ "infinity_nexus_mod:carbon_pickaxe", "7" },
		{ "infinity_nexus_mod:carbon_axe", "7" },
		{ "infinity_nexus_mod:carbon_shovel", "7" },
		{ "infinity_nexus_mod:carbon_hoe", "7" },
		{ "infinity_nexus_mod:infinity_sword", "8" },
		{ "infinity_nexus_mod:infinity_pickaxe", "8" },
		{ "infinity_nexus_mod:infinity_axe", "8" },
		{ "infinity_nexus_mod:infinity_shovel", "8" },
		{ "infinity_nexus_mod:infinity_hoe", "8" },
		{ "infinity_nexus_mod:infinity_hammer", "8" },
		{ "infinity_nexus_mod:infinity_paxel", "8" },
		{ "infinity_nexus_mod:imperial_infinity_sword", "9" },
		{ "infinity_nexus_mod:imperial_infinity_pickaxe", "9" },
		{ "infinity_nexus_mod:imperial_infinity_axe", "9" },
		{ "infinity_nexus_mod:imperial_infinity_shovel", "9" },
		{ "infinity_nexus_mod:imperial_infinity_hoe", "9" },
		{ "infinity_nexus_mod:imperial_infinity_hammer", "9" },
		{ "infinity_nexus_mod:imperial_infinity_paxel", "9" },
		{ "vtx_tweaks:crystaltine_pickaxe", "8" },
		{ "vtx_tweaks:crystaltine_axe", "8" },
		{ "vtx_tweaks:crystaltine_shovel", "8" },
		{ "vtx_tweaks:crystaltine_hoe", "8" },
		{ "vtx_tweaks:crystaltine_sword", "8" },
		{ "vtx_tweaks:ultimate_pickaxe", "9" },
		{ "vtx_tweaks:ultimate_axe", "9" },
		{ "vtx_tweaks:ultimate_shovel", "9" },
		{ "vtx_tweaks:ultimate_hoe", "9" },
		{ "vtx_tweaks:ultimate_sword", "9" },
		{ "mortality:swarmhost_claw", "7" }
	};

	/**
	 * These tags only name block tags; which blocks they hold comes from data, and
	 * getRequiredLevel checks them from the highest requirement down.
	 */
	private static final TagKey<Block> NEEDS_NETHERITE = BlockTags.create(new ResourceLocation("forge", "needs_netherite_tool"));
	private static final TagKey<Block> NEEDS_ALLTHEMODIUM_FORGE = BlockTags.create(new ResourceLocation("forge", "needs_allthemodium_tool"));
	private static final TagKey<Block> NEEDS_ALLTHEMODIUM = BlockTags.create(new ResourceLocation("allthemodium", "needs_allthemodium_tool"));
	private static final TagKey<Block> NEEDS_VIBRANIUM = BlockTags.create(new ResourceLocation("allthemodium", "needs_vibranium_tool"));
	private static final TagKey<Block> NEEDS_UNOBTAINIUM = BlockTags.create(new ResourceLocation("allthemodium", "needs_unobtainium_tool"));
	private static final TagKey<Block> NEEDS_GOBBER2 = BlockTags.create(new ResourceLocation("gobber2", "needs_gobber2_tool"));
	private static final TagKey<Block> NEEDS_GOBBER2_NETHER = BlockTags.create(new ResourceLocation("gobber2", "needs_gobber2_nether_tool"));
	private static final TagKey<Block> NEEDS_GOBBER2_END = BlockTags.create(new ResourceLocation("gobber2", "needs_gobber2_end_tool"));
	/**
	 * Tool-family checks accept an item through any of its class, a vanilla item tag or one of
	 * these forge tags.
	 */
	private static final TagKey<Item> FORGE_PICKAXES = ItemTags.create(new ResourceLocation("forge", "tools/pickaxes"));
	private static final TagKey<Item> FORGE_AXES = ItemTags.create(new ResourceLocation("forge", "tools/axes"));
	private static final TagKey<Item> FORGE_SHOVELS = ItemTags.create(new ResourceLocation("forge", "tools/shovels"));
	private static final TagKey<Item> FORGE_HOES = ItemTags.create(new ResourceLocation("forge", "tools/hoes"));
	/**
	 * A tooltip line is rewritten only when it matches this case-insensitive label and also
	 * contains the literal "-1".
	 */
	private static final Pattern HARVEST_LINE = Pattern.compile("(?i)(harvest\\s*level|mining\\s*level|harvestlevel)");
	private static final Pattern MINUS_ONE = Pattern.compile("-1");
	/**
	 * Stays null until the first getOverrides call and is never rebuilt afterwards.
	 */
	private static Map<Item, Integer> overrideCache;
	/**
	 * Holds one DisplayTier per level of 10 or more so each level is created and registered at
	 * most once.
	 */
	private static final Map<Integer, DisplayTier> EXTRA_TIERS = new HashMap<>();
	/**
	 * Ready is set once both reflected methods are found; failed is set on any throwable, after
	 * which the Silent Gear link is never tried again.
	 */
	private static boolean silentGearReady;
	private static boolean silentGearFailed;
	private static Method silentGearIsGear;
	private static Method silentGearGetHarvestTier;

	/**
	 * Runs at the lowest priority so its canHarvest decision comes after other handlers' changes
	 * for listed tools.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onHarvestCheck(PlayerEvent.HarvestCheck event) {
		ItemStack held = event.getEntity().m_21205_();
		int toolLevel = getOverrideLevel(held);
		if (toolLevel < 0) {
			return;
		}
		// A block with no requirement (0) is left to whatever other handlers decided. Example: a
		// level 7 tool on a block tagged needs_vibranium_tool (8) with the right tool type gives 7
		// >= 8, false, so the block cannot be harvested.
		int required = getRequiredLevel(event.getTargetBlock());
		if (required <= 0) {
			return;
		}
		// Type and level must both pass, so a listed level 9 sword on a block that only a pickaxe
		// tag accepts is still denied.
		event.setCanHarvest(isCorrectToolType(held, event.getTargetBlock()) && toolLevel >= required);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
		// Without a block state there is nothing to compare against, so the speed is left
		// untouched.
		if (event.getState() == null) {
			return;
		}
		ItemStack held = event.getEntity().m_21205_();
		int toolLevel = getOverrideLevel(held);
		if (toolLevel < 0) {
			return;
		}
		int required = getRequiredLevel(event.getState());
		// Only the case of the right tool type with too low a level is slowed; wrong tool types
		// and sufficient levels keep the speed other handlers set.
		if (required <= 0 || !isCorrectToolType(held, event.getState()) || toolLevel >= required) {
			return;
		}

		// Math.min keeps any speed already below 0.3 rather than raising it.
		event.setNewSpeed(Math.min(event.getNewSpeed(), 0.3f));
	}

	@SubscribeEvent
	public static void onTooltip(ItemTooltipEvent event) {
		int level = getOverrideLevel(event.getItemStack());
		if (level < 0) {
			return;
		}
		List<Component> tooltips = event.getToolTip();
		// Replace a "-1" harvest level shown by other mods with the listed level
		for (int i = 0; i < tooltips.size(); i++) {
			String text = tooltips.get(i).getString();
			// Both patterns must hit; replaceAll then swaps every "-1" on the line, so "Harvest
			// Level: -1" becomes "Harvest Level: 7" for a level 7 tool.
			if (HARVEST_LINE.matcher(text).find() && MINUS_ONE.matcher(text).find()) {
				// The new line is built from the flattened string, so styling from the old
				// component is not carried over.
				tooltips.set(i, Component.m_237113_(MINUS_ONE.matcher(text).replaceAll(String.valueOf(level))));
			}
		}
	}

	/**
	 * Tests each tool family against its matching block tag in turn and returns true at the first
	 * pair that fits; swords and the sword item tag are checked against one further block tag. A
	 * null or empty stack or a null state gives false.
	 */
	public static boolean isCorrectToolType(ItemStack stack, BlockState state) {
		if (stack == null || stack.m_41619_() || state == null) {
			return false;
		}
		if (isPickaxe(stack) && state.m_204336_(BlockTags.f_144282_)) {
			return true;
		}
		if (isAxe(stack) && state.m_204336_(BlockTags.f_144280_)) {
			return true;
		}
		if (isShovel(stack) && state.m_204336_(BlockTags.f_144283_)) {
			return true;
		}
		if (isHoe(stack) && state.m_204336_(BlockTags.f_144281_)) {
			return true;
		}
		if ((stack.m_41720_() instanceof SwordItem || stack.m_204117_(ItemTags.f_271388_))
				&& state.m_204336_(BlockTags.f_278398_)) {
			return true;
		}
		return false;
	}

	/**
	 * Any of the three signals marks a pickaxe, so modded tools that only carry the forge tag
	 * still count.
	 */
	private static boolean isPickaxe(ItemStack stack) {
		return stack.m_41720_() instanceof PickaxeItem
				|| stack.m_204117_(ItemTags.f_271360_)
				|| stack.m_204117_(FORGE_PICKAXES);
	}

	private static boolean isAxe(ItemStack stack) {
		return stack.m_41720_() instanceof AxeItem
				|| stack.m_204117_(ItemTags.f_271207_)
				|| stack.m_204117_(FORGE_AXES);
	}

	private static boolean isShovel(ItemStack stack) {
		return stack.m_41720_() instanceof ShovelItem
				|| stack.m_204117_(ItemTags.f_271138_)
				|| stack.m_204117_(FORGE_SHOVELS);
	}

	private static boolean isHoe(ItemStack stack) {
		return stack.m_41720_() instanceof HoeItem
				|| stack.m_204117_(ItemTags.f_271298_)
				|| stack.m_204117_(FORGE_HOES);
	}

	/**
	 * Resolves a level in order: listed override, then a Silent Gear tier (by vanilla name first,
	 * else by sort position), then the tier of a TieredItem, and 0 for anything else, including
	 * null or empty stacks. The TieredItem path goes straight to levelOfTier, so its result
	 * depends on the registry order.
	 */
	public static int getHeldForgeHarvestLevel(ItemStack stack) {
		int listed = getOverrideLevel(stack);
		if (listed >= 0) {
			return listed;
		}
		Tier gearTier = silentGearHarvestTier(stack);
		if (gearTier != null) {
			int named = vanillaTierHarvestLevel(gearTier);
			if (named >= 0) {
				return named;
			}
			return levelOfTier(gearTier);
		}
		if (stack != null && !stack.m_41619_() && stack.m_41720_() instanceof TieredItem tiered) {
			return levelOfTier(tiered.m_43314_());
		}
		return 0;
	}

	/**
	 * Checks the vanilla Tiers by identity, then falls back to the registered name, and returns -1
	 * when neither settles it so the caller can use the sort position instead.
	 */
	private static int vanillaTierHarvestLevel(Tier tier) {
		if (tier == Tiers.WOOD) {
			return 1;
		}
		if (tier == Tiers.GOLD) {
			return 2;
		}
		if (tier == Tiers.STONE) {
			return 3;
		}
		if (tier == Tiers.IRON) {
			return 4;
		}
		if (tier == Tiers.DIAMOND) {
			return 5;
		}
		if (tier == Tiers.NETHERITE) {
			return 6;
		}
		ResourceLocation id = TierSortingRegistry.getName(tier);
		if (id == null) {
			return -1;
		}
		// Only the path is compared, so a tier registered as "somemod:iron" also maps to 4.
		return switch (id.m_135815_()) {
			case "wood", "wooden" -> 1;
			case "gold", "golden" -> 2;
			case "stone" -> 3;
			case "iron" -> 4;
			case "diamond" -> 5;
			case "netherite" -> 6;
			default -> -1;
		};
	}

	private static int levelOfTier(Tier target) {
		if (target == null) {
			return 0;
		}
		// Count harvest steps along the sorted tier order until the target is reached
		int harvest = 0;
		int found = 0;
		// The loop runs over the whole list; found keeps the step count at the target's position,
		// so a target that is not itself a step gets the count of the last step before it.
		// Example: if the sorted list starts wood, gold, stone, iron and all four count, iron
		// yields 4.
		for (Tier current : TierSortingRegistry.getSortedTiers()) {
			if (countsAsHarvestStep(current)) {
				harvest++;
			}
			if (current == target) {
				found = harvest;
			}
		}
		// Zero means the target was missing from the list or sat before any counted step.
		if (found > 0) {
			return found;
		}

		// Fall back to mapping the tier's own level onto the harvest scale
		return switch (target.m_6604_()) {
			// Example: a tier level of 2 maps to 4 and 4 maps to 6; a level of 7 stays 7 and a
			// negative level becomes 0.
			case 0 -> 1;
			case 1 -> 3;
			case 2 -> 4;
			case 3 -> 5;
			case 4 -> 6;
			default -> Math.max(0, target.m_6604_());
		};
	}

	/**
	 * Returns null unless Silent Gear is loaded, the link has not failed and the stack is
	 * non-empty. The two static methods are looked up once and reused; an item counts only if
	 * isGear returns TRUE, and the harvest tier is kept only if it really is a Tier.
	 */
	private static Tier silentGearHarvestTier(ItemStack stack) {
		if (stack == null || stack.m_41619_() || silentGearFailed || !ModList.get().isLoaded("silentgear")) {
			return null;
		}
		try {
			if (!silentGearReady) {
				Class<?> helper = Class.forName("net.silentchaos512.gear.util.GearHelper");
				Class<?> data = Class.forName("net.silentchaos512.gear.util.GearData");
				silentGearIsGear = helper.getMethod("isGear", ItemStack.class);
				silentGearGetHarvestTier = data.getMethod("getHarvestTier", ItemStack.class);
				silentGearReady = true;
			}
			// Comparing against Boolean.TRUE also treats a null result as not gear.
			if (!Boolean.TRUE.equals(silentGearIsGear.invoke(null, stack))) {
				return null;
			}
			Object tier = silentGearGetHarvestTier.invoke(null, stack);
			return tier instanceof Tier harvest ? harvest : null;
		} catch (Throwable exception) {
			silentGearFailed = true;
			VtxTweaksMod.LOGGER.warn("PickaxeHarvestLevels: Silent Gear harvest tier link failed", exception);
			return null;
		}
	}

	/**
	 * Gives the Tier for a listed item's level, or null for a null or unlisted item.
	 */
	public static Tier overrideTier(Item item) {
		if (item == null) {
			return null;
		}
		Integer level = getOverrides().get(item);
		return level == null ? null : tierForForgeHarvestLevel(level);
	}

	/**
	 * Levels 0 to 6 map straight to vanilla Tiers. Higher levels first try the tier found at that
	 * step of the sorted order, then for 10 and up a registered DisplayTier, and for 7 to 9 a
	 * named tier with fallbacks.
	 */
	private static Tier tierForForgeHarvestLevel(int level) {
		return switch (level) {
			case 0, 1 -> Tiers.WOOD;
			case 2 -> Tiers.GOLD;
			case 3 -> Tiers.STONE;
			case 4 -> Tiers.IRON;
			case 5 -> Tiers.DIAMOND;
			case 6 -> Tiers.NETHERITE;
			default -> {
				Tier sorted = findSortedTierWithHarvest(level);
				if (sorted != null) {
					yield sorted;
				}
				if (level >= 10) {
					yield extraTier(level);
				}
				// Each fallback is tried in order; for 8 that is vibranium, then allthemodium,
				// then netherite if neither is registered.
				yield switch (level) {
					case 7 -> namedTier("allthemodium:allthemodium", Tiers.NETHERITE);
					case 8 -> namedTier("allthemodium:vibranium", namedTier("allthemodium:allthemodium", Tiers.NETHERITE));
					case 9 -> namedTier("allthemodium:unobtainium", namedTier("allthemodium:vibranium", Tiers.NETHERITE));
					default -> Tiers.NETHERITE;
				};
			}
		};
	}

	/**
	 * Walks the sorted tiers counting steps and returns the first counted tier whose step number
	 * equals wanted. The loop stops once the count passes wanted; if the list holds fewer steps,
	 * for example wanted 7 with six steps, it ends with null.
	 */
	private static Tier findSortedTierWithHarvest(int wanted) {
		int harvest = 0;
		Tier match = null;
		for (Tier current : TierSortingRegistry.getSortedTiers()) {
			if (countsAsHarvestStep(current)) {
				harvest++;
			}
			if (harvest == wanted) {
				match = current;
				if (countsAsHarvestStep(current)) {
					return current;
				}
			}
			if (harvest > wanted) {
				break;
			}
		}
		return match;
	}

	/**
	 * Matches against the full "namespace:path" string and returns the fallback when no registered
	 * tier has that name.
	 */
	private static Tier namedTier(String id, Tier fallback) {
		for (Tier current : TierSortingRegistry.getSortedTiers()) {
			ResourceLocation name = TierSortingRegistry.getName(current);
			if (name != null && id.equals(name.toString())) {
				return current;
			}
		}
		return fallback;
	}

	/**
	 * Checks the map first, then checks again under the lock so two callers cannot both create the
	 * same level. The new tier is ordered after netherite, the loaded mods' top tiers and the
	 * previous extra level. It is cached and returned even if registration throws.
	 */
	private static DisplayTier extraTier(int level) {
		DisplayTier existing = EXTRA_TIERS.get(level);
		if (existing != null) {
			return existing;
		}
		synchronized (EXTRA_TIERS) {
			existing = EXTRA_TIERS.get(level);
			if (existing != null) {
				return existing;
			}
			DisplayTier tier = new DisplayTier(level);
			List<Object> after = new ArrayList<>();
			after.add(new ResourceLocation("minecraft", "netherite"));
			if (ModList.get().isLoaded("allthemodium")) {
				after.add(new ResourceLocation("allthemodium", "unobtainium"));
			}
			if (ModList.get().isLoaded("gobber2")) {
				after.add(new ResourceLocation("gobber2", "gobber2_end"));
			}
			// Chains levels so, for example, level 12 is placed after
			// vtx_tweaks:listed_harvest_11; level 10 has no previous extra level.
			if (level > 10) {
				after.add(new ResourceLocation("vtx_tweaks", "listed_harvest_" + (level - 1)));
			}
			try {
				TierSortingRegistry.registerTier(tier, new ResourceLocation("vtx_tweaks", "listed_harvest_" + level),
						after, List.of());
			} catch (Exception exception) {
				VtxTweaksMod.LOGGER.warn("PickaxeHarvestLevels: could not register extra harvest {}", level,
						exception);
			}
			EXTRA_TIERS.put(level, tier);
			return tier;
		}
	}

	/**
	 * Tiers that ForceCraftHarvestFix ignores never count. Tiers in the minecraft namespace always
	 * count, and any other tier counts only when its block tag resolves to a non-empty tag.
	 */
	private static boolean countsAsHarvestStep(Tier tier) {
		if (ForceCraftHarvestFix.ignores(tier)) {
			return false;
		}
		ResourceLocation id = TierSortingRegistry.getName(tier);
		if (id != null && "minecraft".equals(id.m_135827_())) {
			return true;
		}
		// Modded tiers only count when their tag actually contains blocks
		TagKey<Block> tag = tier.getTag();
		if (tag == null) {
			return false;
		}
		ITagManager<Block> tags = ForgeRegistries.BLOCKS.tags();
		return tags != null && tags.getTag(tag).size() > 0;
	}

	/**
	 * Returns -1 as the "not listed" marker, which every caller tests with a less-than-zero check;
	 * a null or empty stack also gives -1.
	 */
	private static int getOverrideLevel(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return -1;
		}
		Integer level = getOverrides().get(stack.m_41720_());
		return level == null ? -1 : level;
	}

	/**
	 * A positive level from OrePickaxeRequirements wins outright. Otherwise tags are tested from
	 * the highest requirement down, so a block in both needs_netherite_tool and
	 * needs_allthemodium_tool gets 7; a block in none gets 0, meaning no requirement.
	 */
	private static int getRequiredLevel(BlockState state) {
		int listed = OrePickaxeRequirements.getRequiredHarvestLevel(state.m_60734_());
		if (listed > 0) {
			return listed;
		}
		if (state.m_204336_(NEEDS_UNOBTAINIUM) || state.m_204336_(NEEDS_GOBBER2_END)) {
			return 9;
		} else if (state.m_204336_(NEEDS_VIBRANIUM) || state.m_204336_(NEEDS_GOBBER2_NETHER)) {
			return 8;
		} else if (state.m_204336_(NEEDS_ALLTHEMODIUM) || state.m_204336_(NEEDS_ALLTHEMODIUM_FORGE) || state.m_204336_(NEEDS_GOBBER2)) {
			return 7;
		} else if (state.m_204336_(NEEDS_NETHERITE)) {
			return 6;
		} else if (state.m_204336_(BlockTags.f_144284_)) {
			return 5;
		} else if (state.m_204336_(BlockTags.f_144285_)) {
			return 4;
		} else if (state.m_204336_(BlockTags.f_144286_)) {
			return 3;
		}
		return 0;
	}

	/**
	 * Builds the item-to-level map on the first call, skipping malformed rows, rows with empty or
	 * "//"-prefixed fields, rows of absent mods, unknown items and unparsable levels, and logging
	 * a warning for the last two.
	 */
	private static Map<Item, Integer> getOverrides() {
		if (overrideCache != null) {
			return overrideCache;
		}
		Map<Item, Integer> map = new HashMap<>();
		for (String[] entry : PICKAXE_HARVEST_LEVELS) {
			if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null) {
				continue;
			}
			String itemId = entry[0].trim();
			String levelText = entry[1].trim();
			if (itemId.isEmpty() || itemId.startsWith("//") || levelText.isEmpty() || levelText.startsWith("//")) {
				continue;
			}
			// Checking the mod first lets rows for absent mods drop silently instead of logging an
			// unknown-item warning.
			if (!isModAvailable(itemId)) {
				continue;
			}
			// An id that cannot be parsed comes back as null here and the row is skipped.
			ResourceLocation id = ResourceLocation.m_135820_(itemId);
			if (id == null) {
				continue;
			}
			Item item = ForgeRegistries.ITEMS.getValue(id);
			if (item == null) {
				VtxTweaksMod.LOGGER.warn("PickaxeHarvestLevels: unknown item {}", itemId);
				continue;
			}
			// Negative results, whether -1 from an unknown name or a negative number, are rejected
			// and never stored.
			int level = parseForgeHarvestLevel(levelText);
			if (level < 0) {
				VtxTweaksMod.LOGGER.warn("PickaxeHarvestLevels: skip invalid level {} for {}", levelText, itemId);
				continue;
			}
			map.put(item, level);
		}
		overrideCache = map;
		return overrideCache;
	}

	/**
	 * Accepts either a namespaced item id or a tier name or number. A known item returns its
	 * listed level, or else the level computed for a fresh stack of it. An id with an unknown item
	 * falls through to parsing and normally yields -1, and blank or null text yields -1.
	 */
	public static int harvestFromText(String value) {
		if (value == null || value.isBlank()) {
			return -1;
		}
		String text = value.trim();
		if (text.contains(":")) {
			ResourceLocation id = ResourceLocation.m_135820_(text);
			if (id != null) {
				Item item = ForgeRegistries.ITEMS.getValue(id);
				if (item != null) {
					Integer listed = getOverrides().get(item);
					if (listed != null) {
						return listed;
					}
					return getHeldForgeHarvestLevel(new ItemStack(item));
				}
			}
		}
		return parseForgeHarvestLevel(text);
	}

	/**
	 * Expects non-null text, which both callers ensure. Lowercases it and strips a trailing
	 * "_pickaxe" only from names without a colon, so "Iron_Pickaxe" gives 4 and "12" gives 12.
	 * Unknown words give -1, but a negative number such as "-3" parses as -3, so callers treat any
	 * negative as invalid.
	 */
	public static int parseForgeHarvestLevel(String value) {
		String name = value.toLowerCase(Locale.ROOT);
		if (name.endsWith("_pickaxe") && !name.contains(":")) {
			name = name.substring(0, name.length() - "_pickaxe".length());
		}
		return switch (name) {
			case "wood", "wooden" -> 1;
			case "gold", "golden" -> 2;
			case "stone" -> 3;
			case "iron" -> 4;
			case "diamond" -> 5;
			case "netherite" -> 6;
			case "allthemodium", "aetherium", "gobber2" -> 7;
			case "vibranium", "gobber2_nether" -> 8;
			case "unobtainium", "gobber2_end", "alloy", "alloy_pick" -> 9;
			default -> {
				try {
					yield Integer.parseInt(name);
				} catch (NumberFormatException ignored) {
					yield -1;
				}
			}
		};
	}

	/**
	 * The minecraft and forge namespaces are accepted without asking the mod list, and unparsable
	 * ids count as unavailable.
	 */
	private static boolean isModAvailable(String id) {
		ResourceLocation location = ResourceLocation.m_135820_(id);
		if (location == null) {
			return false;
		}
		String namespace = location.m_135827_();
		return "minecraft".equals(namespace) || "forge".equals(namespace) || ModList.get().isLoaded(namespace);
	}

	/**
	 * A Tier for levels of 10 or more that returns fixed constants for every property except its
	 * level and its own block tag vtx_tweaks:needs_listed_harvest_N.
	 */
	private static final class DisplayTier implements Tier {
		private final int level;
		private final TagKey<Block> tag;

		private DisplayTier(int level) {
			this.level = level;
			this.tag = BlockTags.create(new ResourceLocation("vtx_tweaks", "needs_listed_harvest_" + level));
		}

		@Override
		public int m_6609_() {
			return 1;
		}

		@Override
		public float m_6624_() {
			return 1.0F;
		}

		@Override
		public float m_6631_() {
			return 0.0F;
		}

		/**
		 * This level is what levelOfTier falls back to, so an unsorted level 12 tier still reads
		 * as 12.
		 */
		@Override
		public int m_6604_() {
			return level;
		}

		@Override
		public int m_6601_() {
			return 1;
		}

		@Override
		public Ingredient m_6282_() {
			return Ingredient.f_43901_;
		}

		@Override
		public TagKey<Block> getTag() {
			return tag;
		}
	}
}
