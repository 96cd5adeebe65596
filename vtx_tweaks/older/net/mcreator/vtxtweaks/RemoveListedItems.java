/*
 * Hides a fixed list of items from play. Recipes that produce them are dropped from the recipe
 * manager on server start, on each datapack sync and on the client when recipes arrive. Creative
 * tab entries for them are removed, right-clicks and placements involving them are cancelled, and
 * they are stripped from chest loot. Most checks go through shouldRemoveItem, which reads three
 * static sets built once from the arrays at the top. The nested subscribers split the work between
 * the Forge bus, the mod bus and the client side.
 */
package net.mcreator.vtxtweaks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The static handlers here sit on the Forge bus; the nested classes register themselves
 * separately, two on the mod bus and one only on the client.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RemoveListedItems {
	/**
	 * MODS_TO_REMOVE and TAGS_TO_REMOVE are both empty, so at present only ITEMS_TO_REMOVE can
	 * mark anything; a MODS_TO_REMOVE entry is compared with the m_135827_ part of an id, not the
	 * whole id.
	 */
	private static final String[] MODS_TO_REMOVE = {};

	private static final String[] TAGS_TO_REMOVE = {};

	/**
	 * Entries are full ids as produced by ResourceLocation.toString(); an entry naming no
	 * registered item simply never matches, and repeated entries collapse into one set element.
	 */
	private static final String[] ITEMS_TO_REMOVE = {
		// Internal add-on stuff
		"vtx_tweaks:vtx_logo",

		// Removing Ice & Fire items
		"iceandfire:copper_sword", "iceandfire:copper_pickaxe", "iceandfire:copper_shovel", "iceandfire:copper_axe", "iceandfire:copper_hoe", "iceandfire:armor_copper_metal_helmet", "iceandfire:armor_copper_metal_chestplate", "iceandfire:armor_copper_metal_leggings", "iceandfire:armor_copper_metal_boots", "iceandfire:silver_sword", "iceandfire:silver_pickaxe", "iceandfire:silver_hoe", "iceandfire:silver_axe", "iceandfire:silver_shovel", "iceandfire:armor_silver_metal_helmet", "iceandfire:armor_silver_metal_chestplate", "iceandfire:armor_silver_metal_leggings", "iceandfire:armor_silver_metal_boots", "iceandfire:deepslate_silver_ore", "iceandfire:silver_ore", "iceandfire:silver_block", "iceandfire:raw_silver_block", "iceandfire:silver_nugget", "iceandfire:silver_ingot", "iceandfire:raw_silver", "iceandfire:silver_pile",

		// Removing Twilight Forest items
		"twilightforest:uncrafting_table", "twilightforest:slider", "twilightforest:lich_tower_miniature_structure", "twilightforest:magic_painting", "twilightforest:cinder_wood", "twilightforest:cinder_log", "twilightforest:cinder_furnace", "twilightforest:auroralized_glass", "twilightforest:keepsake_casket", "twilightforest:wrought_iron_fence", "twilightforest:cube_of_annihilation", "twilightforest:ore_meter", "twilightforest:candelabra", "twilightforest:naga_courtyard_miniature_structure",

		// Removing Extended Crafting items
		"extendedcrafting:handheld_table", "extendedcrafting:black_iron_nugget", "extendedcrafting:ender_nugget", "extendedcrafting:redstone_nugget", "extendedcrafting:enhanced_ender_nugget", "extendedcrafting:enhanced_redstone_nugget", "extendedcrafting:crystaltine_nugget", "extendedcrafting:the_ultimate_nugget", "extendedcrafting:enhanced_ender_cataclyst", "extendedcrafting:enhanced_redstone_cataclyst", "extendedcrafting:enhanced_ender_component", "extendedcrafting:enhanced_redstone_component", "extendedcrafting:epic_table", "extendedcrafting:epic_auto_table", "extendedcrafting:epic_catalyst", "extendedcrafting:epic_component", "extendedcrafting:legendary_table", "extendedcrafting:legendary_auto_table", "extendedcrafting:crystaltine_component", "extendedcrafting:the_ultimate_component", "extendedcrafting:crystaltine_catalyst", "extendedcrafting:the_ultimate_catalyst", "extendedcrafting:enhanced_redstone_catalyst", "extendedcrafting:enhanced_ender_catalyst",

		// Removing Relics and Morerelics Items
		"relics:researching_table", "relics:infinity_ham", "morerelics:epoch_apple",

		// Removing Eidolon items
		"eidolon:silver_sword", "eidolon:silver_pickaxe", "eidolon:silver_axe", "eidolon:silver_hoe", "eidolon:silver_shovel",

		// Torcherino Double Compressed Items
		"torcherino:double_compressed_lanterino", "torcherino:double_compressed_lantern", "torcherino:double_compressed_torcherino",

		// Remove Hazennstuff Items
		"hazennstuff:steel_ingot", "hazennstuff:crude_metal",

		// AllTheOres Metals
		"alltheores:steel_dust", "alltheores:steel_ingot", "alltheores:brass_dust", "alltheores:brass_ingot",

		// Remove Railcraft Blocks/Items
		"railcraft:brass_ingot", "railcraft:steel_helmet", "railcraft:steel_boots", "railcraft:steel_leggings", "railcraft:steel_chestplate", "railcraft:steel_hoe", "railcraft:steel_shovel", "railcraft:steel_pickaxe", "railcraft:steel_axe", "railcraft:steel_sword",

		//Remove Actually Additions items
		"actuallyadditions:tiny_coal", "actuallyadditions:tiny_charcoal", "actuallyadditions:tiny_torch", "actuallyadditions:crafter_on_a_stick", "actuallyadditions:crate_small",
	};

	/**
	 * These initializers read the arrays above, so they must stay after them, since static fields
	 * initialise in source order.
	 */
	private static final Set<String> MODS = toSet(MODS_TO_REMOVE);
	private static final Set<String> ITEMS = toSet(ITEMS_TO_REMOVE);
	private static final Set<TagKey<Item>> ITEM_TAGS = toItemTags(TAGS_TO_REMOVE);

	/**
	 * Returns true when the item's registry id string is in ITEMS, its m_135827_ is in MODS, or
	 * the item carries any tag in ITEM_TAGS; an item with no registry key is never removed.
	 */
	public static boolean shouldRemoveItem(Item item) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);

		if (id == null) {
			return false;
		}

		if (MODS.contains(id.m_135827_()) || ITEMS.contains(id.toString())) {
			return true;
		}

		// Tags are checked last, one lookup per configured tag; with ITEM_TAGS empty this loop
		// does nothing.
		for (TagKey<Item> tag : ITEM_TAGS) {
			if (item.m_204114_().m_203656_(tag)) {
				return true;
			}
		}

		return false;
	}

	public static boolean shouldRemoveBlock(Block block) {
		// A block is judged by the item from m_5456_, so it is removed exactly when that item is.
		return shouldRemoveItem(block.m_5456_());
	}

	/**
	 * Decides from the lists alone whether a category id is hidden: any category whose m_135827_
	 * is in MODS, or one tied to an ITEMS entry by the rules below; null is never hidden.
	 */
	public static boolean shouldHideJeiCategory(ResourceLocation categoryId) {
		if (categoryId == null) {
			return false;
		}

		if (MODS.contains(categoryId.m_135827_())) {
			return true;
		}

		// Each ITEMS string is reparsed on every call; entries that fail to parse, or whose
		// m_135827_ differs from the category's, are skipped.
		for (String itemId : ITEMS) {
			ResourceLocation item = ResourceLocation.m_135820_(itemId);

			if (item == null || !item.m_135827_().equals(categoryId.m_135827_())) {
				continue;
			}

			// A category matches when it equals the parsed entry or shares its m_135815_.
			if (categoryId.equals(item) || categoryId.m_135815_().equals(item.m_135815_())) {
				return true;
			}

			String itemPath = item.m_135815_();

			// An entry whose m_135815_ ends in _table also matches a category whose m_135815_ is
			// that string without the suffix; for example epic_table, 10 characters minus 6,
			// leaves withoutTable as epic.
			if (itemPath.endsWith("_table")) {
				String withoutTable = itemPath.substring(0, itemPath.length() - "_table".length());

				if (categoryId.m_135815_().equals(withoutTable) || categoryId.m_135815_().equals(itemPath)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Filtering runs once the server has started and again on every datapack sync, so the recipe
	 * set present after a sync is filtered again.
	 */
	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		removeRecipes(event.getServer().m_129894_(), event.getServer().m_206579_());
	}

	@SubscribeEvent
	public static void onDatapackSync(OnDatapackSyncEvent event) {
		removeRecipes(event.getPlayerList().m_7873_().m_129894_(), event.getPlayerList().m_7873_().m_206579_());
	}

	/**
	 * Highest priority lets this run ahead of lower-priority handlers; the click is blocked when
	 * either the targeted block or the held item is listed.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		boolean blockedBlock = shouldRemoveBlock(event.getLevel().m_8055_(event.getPos()).m_60734_());
		boolean blockedItem = shouldRemoveItem(event.getItemStack().m_41720_());

		if (!blockedBlock && !blockedItem) {
			return;
		}

		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.FAIL);
		event.setUseBlock(Event.Result.DENY);
		event.setUseItem(Event.Result.DENY);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		// Only the held stack's item is checked here.
		if (!shouldRemoveItem(event.getItemStack().m_41720_())) {
			return;
		}

		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.FAIL);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onPlaceBlock(BlockEvent.EntityPlaceEvent event) {
		// Placement is judged by the placed state's block alone, whatever item was used to place
		// it.
		if (shouldRemoveBlock(event.getPlacedBlock().m_60734_())) {
			event.setCanceled(true);
		}
	}

	/**
	 * Builds the surviving list in one pass and passes it to m_44024_ only when at least one
	 * recipe was dropped, so with nothing matching, the manager is left untouched and nothing is
	 * logged.
	 */
	private static void removeRecipes(RecipeManager recipeManager, RegistryAccess registryAccess) {
		List<Recipe<?>> keptRecipes = new ArrayList<>();
		int removed = 0;

		for (Recipe<?> recipe : recipeManager.m_44051_()) {
			if (shouldRemoveRecipe(recipe, registryAccess)) {
				removed++;
				continue;
			}

			keptRecipes.add(recipe);
		}

		if (removed == 0) {
			return;
		}

		recipeManager.m_44024_(keptRecipes);
		VtxTweaksMod.LOGGER.info("RemoveListedItems: removed {} recipes", removed);
	}

	private static boolean shouldRemoveRecipe(Recipe<?> recipe, RegistryAccess registryAccess) {
		// A recipe whose id m_135827_ is in MODS goes regardless of its output; otherwise its
		// output stack decides, and an empty output is always kept.
		if (MODS.contains(recipe.m_6423_().m_135827_())) {
			return true;
		}

		ItemStack result = recipe.m_8043_(registryAccess);

		return !result.m_41619_() && shouldRemoveItem(result.m_41720_());
	}

	/**
	 * Null and blank entries are skipped and the rest trimmed, so " a:b " and "a:b" become one
	 * element.
	 */
	private static Set<String> toSet(String[] values) {
		Set<String> set = new HashSet<>();

		for (String value : values) {
			if (value == null || value.isBlank()) {
				continue;
			}

			set.add(value.trim());
		}

		return set;
	}

	/**
	 * Works like toSet but also skips entries starting with // and strings for which
	 * ResourceLocation.m_135820_ gives null; each remaining id becomes a TagKey under
	 * Registries.f_256913_.
	 */
	private static Set<TagKey<Item>> toItemTags(String[] values) {
		Set<TagKey<Item>> set = new HashSet<>();

		for (String value : values) {
			if (value == null) {
				continue;
			}

			String tagId = value.trim();

			if (tagId.isEmpty() || tagId.startsWith("//")) {
				continue;
			}

			ResourceLocation id = ResourceLocation.m_135820_(tagId);

			if (id != null) {
				set.add(TagKey.m_203882_(Registries.f_256913_, id));
			}
		}

		return set;
	}

	/**
	 * Subscribed on the mod bus, where BuildCreativeModeTabContentsEvent is delivered.
	 */
	@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class CreativeTabHider {
		@SubscribeEvent
		public static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
			// Matches are gathered first and removed afterwards, because removing from the entries
			// while iterating over them could break the iteration.
			List<ItemStack> toRemove = new ArrayList<>();

			for (Map.Entry<ItemStack, CreativeModeTab.TabVisibility> entry : event.getEntries()) {
				if (shouldRemoveItem(entry.getKey().m_41720_())) {
					toRemove.add(entry.getKey());
				}
			}

			for (ItemStack stack : toRemove) {
				event.getEntries().remove(stack);
			}
		}
	}

	/**
	 * Client only: reapplies removeRecipes to the recipe manager the client receives, using the
	 * client level's m_9598_ to compute recipe outputs.
	 */
	@Mod.EventBusSubscriber(modid = "vtx_tweaks", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
	private static class ClientRecipeHider {
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public static void onRecipesUpdated(RecipesUpdatedEvent event) {
			Minecraft minecraft = Minecraft.m_91087_();

			// With no client level there is no registry access to pass, so this update is left
			// unfiltered.
			if (minecraft.f_91073_ == null) {
				return;
			}

			removeRecipes(event.getRecipeManager(), minecraft.f_91073_.m_9598_());
		}
	}

	/**
	 * Registers the modifier's codec under vtx_tweaks:remove_listed_chest_loot during the mod-bus
	 * RegisterEvent, so loot modifier data naming that id can be decoded.
	 */
	@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class ChestLootHider {
		@SubscribeEvent
		public static void registerLootModifiers(RegisterEvent event) {
			event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, helper -> helper.register(new ResourceLocation("vtx_tweaks", "remove_listed_chest_loot"), RemoveListedChestLootModifier.CODEC));
		}
	}

	/**
	 * Global loot modifier that strips listed stacks, and only from loot judged to be chest loot.
	 */
	public static class RemoveListedChestLootModifier extends LootModifier {
		/**
		 * codecStart supplies the conditions array, which the constructor hands to LootModifier.
		 */
		public static final Codec<RemoveListedChestLootModifier> CODEC = RecordCodecBuilder.create(instance -> codecStart(instance).apply(instance, RemoveListedChestLootModifier::new));

		public RemoveListedChestLootModifier(LootItemCondition[] conditions) {
			super(conditions);
		}

		@Override
		protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
			if (!isChestLoot(context)) {
				return generatedLoot;
			}

			// Edits the passed list in place, leaving empty stacks alone, and returns that same
			// list.
			generatedLoot.removeIf(stack -> !stack.m_41619_() && shouldRemoveItem(stack.m_41720_()));

			return generatedLoot;
		}

		@Override
		public Codec<? extends IGlobalLootModifier> codec() {
			return CODEC;
		}

		/**
		 * Two tests: a table id whose m_135815_ has a chests/ or chest/ segment at the start or
		 * after a slash, e.g. chests/simple_dungeon or loot/chests/x but not chest_loot; failing
		 * that, a ChestBlockEntity held under LootContextParams.f_81462_.
		 */
		private static boolean isChestLoot(LootContext context) {
			ResourceLocation tableId = context.getQueriedLootTableId();

			if (tableId != null) {
				String path = tableId.m_135815_();

				if (path.startsWith("chests/") || path.contains("/chests/") || path.startsWith("chest/") || path.contains("/chest/")) {
					return true;
				}
			}

			return context.m_78936_(LootContextParams.f_81462_) && context.m_165124_(LootContextParams.f_81462_) instanceof ChestBlockEntity;
		}
	}
}
