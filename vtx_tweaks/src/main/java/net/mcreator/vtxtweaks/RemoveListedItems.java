/*
 * Keeps a fixed list of mods, item tags and item ids out of play: matching items cannot be used or
 * placed, their recipes are dropped, and they are hidden from creative tabs, mob drops and chest
 * and mob loot. shouldRemoveItem is the shared test, built on three sets filled once from the
 * string arrays when the class loads. On the server, recipes are filtered at start and on each
 * data pack sync, and loaded loot tables are edited in place through reflection. A built-in data
 * pack enables a global loot modifier that filters generated loot, and a client-side subscriber
 * re-strips recipes and creative tabs.
 */
package net.mcreator.vtxtweaks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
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
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.TagEntry;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RemoveListedItems {

    // ============================================================
    // MODS TO REMOVE
    // Add whole mods here, like: "appliedenergistics2", "create"
    // This applies to items, blocks, places, usage, and recipes.
    // ============================================================
    private static final String[] MODS_TO_REMOVE = {
    };

    // ============================================================
    // ITEM TAGS TO REMOVE
    // Add item tags here, like: "forge:ores" or "c:ingots"
    // This applies to items, blocks, places, usage, and recipes.
    // ============================================================
    private static final String[] TAGS_TO_REMOVE = {
            // VTX Tweaks
            "vtx_tweaks:drill_and_hammer",

            // Gobber 2
            "gobber2:rings",
            "gobber2:medallions",

            // Superb Warfare - All guns and blueprints
            "superbwarfare:gun",
            "superbwarfare:blueprint",

            // Terramity - All units of ammunition
            "terramity:copper_ammo",
            "terramity:iron_ammo",
            "terramity:gold_ammo",
            "terramity:iridium_ammo",
            "terramity:antimatter_ammo",
            "terramity:echo_ammo",
            "terramity:daemonium_ammo",
            "terramity:hellspec_ammo",
            "terramity:rocket_ammo",
            "terramity:battery_ammo"
    };

    // ============================================================
    // EXACT ITEMS TO REMOVE
    // Item IDs only.
    // Add custom items here, like:
    // "modid:item_name"
    // "minecraft:emerald_sword"
    // ============================================================
    private static final String[] ITEMS_TO_REMOVE = {
            // VTX Tweaks Logo
            "vtx_tweaks:vtx_logo",

            // Ice and Fire
            "iceandfire:copper_sword",
            "iceandfire:copper_pickaxe",
            "iceandfire:copper_shovel",
            "iceandfire:copper_axe",
            "iceandfire:copper_hoe",
            "iceandfire:armor_copper_metal_helmet",
            "iceandfire:armor_copper_metal_chestplate",
            "iceandfire:armor_copper_metal_leggings",
            "iceandfire:armor_copper_metal_boots",
            "iceandfire:silver_sword",
            "iceandfire:silver_pickaxe",
            "iceandfire:silver_hoe",
            "iceandfire:silver_axe",
            "iceandfire:silver_shovel",
            "iceandfire:armor_silver_metal_helmet",
            "iceandfire:armor_silver_metal_chestplate",
            "iceandfire:armor_silver_metal_leggings",
            "iceandfire:armor_silver_metal_boots",

            // Twilight Forest - Items
            "twilightforest:uncrafting_table",
            "twilightforest:slider",
            "twilightforest:lich_tower_miniature_structure",
            "twilightforest:magic_painting",
            "twilightforest:cinder_wood",
            "twilightforest:cinder_log",
            "twilightforest:cinder_furnace",
            "twilightforest:auroralized_glass",
            "twilightforest:keepsake_casket",
            "twilightforest:wrought_iron_fence",
            "twilightforest:cube_of_annihilation",
            "twilightforest:ore_meter",
            "twilightforest:candelabra",
            "twilightforest:naga_courtyard_miniature_structure",

            // Extended Crafting - Items
            "extendedcrafting:handheld_table",
            "extendedcrafting:black_iron_nugget",
            "extendedcrafting:ender_nugget",
            "extendedcrafting:redstone_nugget",
            "extendedcrafting:enhanced_ender_nugget",
            "extendedcrafting:enhanced_redstone_nugget",
            "extendedcrafting:crystaltine_nugget",
            "extendedcrafting:the_ultimate_nugget",
            "extendedcrafting:enhanced_ender_catalyst",
            "extendedcrafting:enhanced_redstone_catalyst",
            "extendedcrafting:enhanced_ender_component",
            "extendedcrafting:enhanced_redstone_component",
            "extendedcrafting:legendary_table",
            "extendedcrafting:legendary_auto_table",
            "extendedcrafting:crystaltine_component",
            "extendedcrafting:the_ultimate_component",
            "extendedcrafting:crystaltine_catalyst",
            "extendedcrafting:the_ultimate_catalyst",

            // Ex Deorum
            "exdeorum:end_cake",

            // Evilcraft
            "evilcraft:poisonous_libelle_spawn_egg",

            // Bountiful Baubles
            "bountifulbaubles:magic_mirror",
            "bountifulbaubles:wormhole_mirror",

            // Beyond Dimensions
            "beyonddimensions:test_item_generate",

            // Relics
            "relics:researching_table",
            "relics:infinity_ham",
            "relics:arrow_quiver",

            // More Relics
            "morerelics:epoch_apple",

            // Eidolon
            "eidolon:silver_sword",
            "eidolon:silver_pickaxe",
            "eidolon:silver_axe",
            "eidolon:silver_hoe",
            "eidolon:silver_shovel",

            // Hazenn's Stuff
            "hazennstuff:steel_ingot",
            "hazennstuff:crude_metal",

            // All the Ores
            "alltheores:steel_dust",
            "alltheores:steel_ingot",
            "alltheores:brass_dust",
            "alltheores:brass_ingot",

            // Railcraft - Items
            "railcraft:brass_ingot",
            "railcraft:steel_helmet",
            "railcraft:steel_boots",
            "railcraft:steel_leggings",
            "railcraft:steel_chestplate",
            "railcraft:steel_hoe",
            "railcraft:steel_shovel",
            "railcraft:steel_pickaxe",
            "railcraft:steel_axe",
            "railcraft:steel_sword",

            // Gobber 2
            "gobber2:gobber2_staff_nature",
            "gobber2:gobber2_staff_harvest",
            "gobber2:gobber2_staff_farmer",
            "gobber2:gobber2_paxel_stars",
            "gobber2:gobber2_staff_stars",
            "gobber2:gobber2_staff_ensnarement",
            "gobber2:gobber2_sword_sniper",
            "gobber2:gobber2_staff_sniper",
            "gobber2:gobber2_staff_clearing",
            "gobber2:clear_glass",

            // Actually Additions
            "actuallyadditions:tiny_coal",
            "actuallyadditions:tiny_charcoal",
            "actuallyadditions:tiny_torch",
            "actuallyadditions:crafter_on_a_stick",
            "actuallyadditions:crate_small",

            // Ancient Elements
            "ancient_elements:steel_ingot",
            "ancient_elements:steel_sword",
            "ancient_elements:steel_axe",
            "ancient_elements:steel_pickaxe",
            "ancient_elements:steel_hoe",
            "ancient_elements:steel_shovel",
            "ancient_elements:steel_helmets",
            "ancient_elements:steel_chestplate",
            "ancient_elements:steel_leggings",
            "ancient_elements:steel_boots",
            "ancient_elements:block_of_steel",
            "ancient_elements:block_of_raw_steel",
            "ancient_elements:steel_ore",
            "ancient_elements:deepslate_steel_ore",
            "ancient_elements:fossilized_dirt",
            "ancient_elements:silt",
            "ancient_elements:extractinator",
            "ancient_elements:hammer_mold",
            "ancient_elements:drilling_unit",
            "ancient_elements:dig_spawn_egg",
            "ancient_elements:scamp_spawn_egg",
            "ancient_elements:drimble_spawn_egg",
            "ancient_elements:ghostly_miner_spawn_egg",

            "ancient_elements:gravity_anchor",
            "ancient_elements:pocket_magnet",
            "ancient_elements:stop_watch",
            "ancient_elements:smelly_repellent",

            // Ancient Elements - Items
            "ancient_elements:ominous_bell",
            "ancient_elements:hamlets_vault",
            "ancient_elements:scamps_pouch",
            "ancient_elements:memory_shard",
            "ancient_elements:strange_mirror",

            // Superb Warfare - Raw Material Items
            "superbwarfare:steel_ingot",
            "superbwarfare:steel_block",
            "superbwarfare:coal_powder",
            "superbwarfare:coal_iron_powder",
            "superbwarfare:iron_powder",

            // Superb Warfare - Ammo Box Items
            "superbwarfare:handgun_ammo_box",
            "superbwarfare:rifle_ammo_box",
            "superbwarfare:sniper_ammo_box",
            "superbwarfare:shotgun_ammo_box",
            "superbwarfare:ammo_box",
            "superbwarfare:creative_ammo_box",

            // Terramity - Raw Material Items
            "terramity:advanced_gun_parts",

            // Terramity - Ammo Box Items
            "terramity:ammo_box",
            "terramity:bottomless_ammo_box",
            "terramity:ammo_bag",

            // Terramity - Equipment
            "terramity:headhunter_talisman",
            "terramity:headhunter_talisman_plus",

            // Terramity - Other
            "terramity:gunsmith_station",
            "terramity:antimatter_round",
            "terramity:dimlite_round",
            "terramity:iridium_round",
            "terramity:gold_round",
            "terramity:iron_round",
            "terramity:copper_round",
            "terramity:daemonium_shotshells",

            // Ore and More
            "oreandmore:copper_armor_armor_chestplate",
            "oreandmore:copper_armor_armor_boots",
            "oreandmore:copper_armor_armor_leggings",
            "oreandmore:copper_armor_armor_helmet",
            "oreandmore:copper_armor_sword",
            "oreandmore:copper_armor_axe",
            "oreandmore:copper_armor_pickaxe",
            "oreandmore:copper_armor_shovel",
            "oreandmore:copper_armor_hoe",
            "oreandmore:coppershea",

            // Mekanism Additions
            "mekanismadditions:baby_creeper_spawn_egg",
            "mekanismadditions:baby_enderman_spawn_egg",
            "mekanismadditions:baby_stray_spawn_egg",
            "mekanismadditions:baby_skeleton_spawn_egg",
            "mekanismadditions:baby_wither_skeleton_spawn_egg"
    };

    /**
     * Built from MODS_TO_REMOVE, which is empty here, so the MODS checks in shouldRemoveItem,
     * shouldHideJeiCategory and shouldRemoveRecipe currently never match.
     */
    private static final Set<String> MODS =
            toSet(MODS_TO_REMOVE);

    /**
     * Holds trimmed ids compared as whole strings against ResourceLocation.toString(), so an entry
     * matches only if both parts of the id are spelled exactly; duplicates such as a repeated id
     * collapse into one entry.
     */
    private static final Set<String> ITEMS =
            toSet(ITEMS_TO_REMOVE);

    /**
     * Tag keys built once from TAGS_TO_REMOVE; a string that the parser rejects with null is left
     * out of the set rather than failing class loading.
     */
    private static final Set<TagKey<Item>> ITEM_TAGS =
            toItemTags(TAGS_TO_REMOVE);

    /**
     * Checks run from cheapest to dearest: two hash lookups, then a scan over every listed tag,
     * returning on the first hit. For example an item whose id string is "vtx_tweaks:vtx_logo" is
     * caught by the ITEMS lookup without touching tags, while an item outside both sets is tested
     * against all fifteen tags before false is returned.
     */
    public static boolean shouldRemoveItem(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);

        // An item with no registry key is never treated as listed, so unregistered items pass
        // every filter in this class.
        if (id == null) {
            return false;
        }

        // The first part of the id, read with m_135827_, is looked up in MODS; a hit here removes
        // every item sharing that part.
        if (MODS.contains(id.m_135827_())) {
            return true;
        }

        // Whole-id match, so "a:b" in ITEMS matches only the item whose id prints as exactly
        // "a:b".
        if (ITEMS.contains(id.toString())) {
            return true;
        }

        // Each listed tag is tested in turn through the item's m_204114_ holder; the loop's cost
        // grows with the number of tags, and is paid for every item that is not listed by mod or
        // id.
        for (TagKey<Item> tag : ITEM_TAGS) {
            if (item.m_204114_().m_203656_(tag)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A block counts as listed exactly when the Item returned by its m_5456_ is listed, so
     * placement, clicks and loot share the item rules.
     */
    public static boolean shouldRemoveBlock(Block block) {
        return shouldRemoveItem(block.m_5456_());
    }

    /**
     * Hides JEI recipe categories of blocked mods, and categories named after a listed item
     * of the same namespace. For a listed "..._table" item the category named without the
     * "_table" suffix is hidden as well.
     */
    public static boolean shouldHideJeiCategory(ResourceLocation categoryId) {
        // A null category id is never hidden.
        if (categoryId == null) {
            return false;
        }

        // Categories whose first id part is in MODS are hidden before any item comparison.
        if (MODS.contains(categoryId.m_135827_())) {
            return true;
        }

        // Every call re-parses each entry of ITEMS, so the cost grows with the list length;
        // entries the parser rejects are skipped.
        for (String itemId : ITEMS) {
            ResourceLocation item = ResourceLocation.m_135820_(itemId);

            // Only listed items whose first id part equals the category's can hide it, so a listed
            // item never hides another mod's category of the same name.
            if (item == null || !item.m_135827_().equals(categoryId.m_135827_())) {
                continue;
            }

            // Matches either the whole id or just the second part of it, read with m_135815_;
            // since the first parts are already equal here, both tests accept the same category.
            if (categoryId.equals(item) || categoryId.m_135815_().equals(item.m_135815_())) {
                return true;
            }

            // Worked example: for a listed "modid:foo_table", itemPath is "foo_table" and
            // withoutTable becomes "foo" (nine characters minus the six of "_table"), so a
            // category "modid:foo" is hidden too.
            String itemPath = item.m_135815_();

            if (itemPath.endsWith("_table")) {
                String withoutTable = itemPath.substring(0, itemPath.length() - "_table".length());

                if (
                        categoryId.m_135815_().equals(withoutTable)
                                || categoryId.m_135815_().equals(itemPath)
                ) {
                    return true;
                }
            }
        }

        return false;
    }

    // ============================================================
    // SERVER DATA
    // Strips listed items from the recipes and from the loaded chest and mob loot tables.
    // ============================================================

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Recipes are filtered against the server's recipe manager and registry access; the result
        // stack of a recipe is computed from that registry access in shouldRemoveRecipe.
        removeRecipes(
                event.getServer().m_129894_(),
                event.getServer().m_206579_()
        );

        // Runs after the recipe pass; if the reflective loot fields were not found, this only logs
        // a warning once and the loot modifier is left to filter loot.
        stripListedLootTables();
    }

    /**
     * Runs after the server has loaded its data packs, so the loaded loot tables are stripped again.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onServerTagsUpdated(TagsUpdatedEvent event) {
        // Client packet updates are ignored here; those are handled by
        // ClientRecipeHider.onTagsUpdated.
        if (event.getUpdateCause() != TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD) {
            return;
        }

        // stripListedLootTables returns without work when no current server exists, so this call
        // cannot fail for lack of a server.
        stripListedLootTables();
    }

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // Runs on each data pack sync, which includes reloads; when nothing in the manager
        // matches, removeRecipes returns before replacing anything or logging.
        removeRecipes(
                event.getPlayerList().m_7873_().m_129894_(),
                event.getPlayerList().m_7873_().m_206579_()
        );
    }

    // ============================================================
    // PREVENT USE AND PLACEMENT
    // ============================================================

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The block under the click is read from the level at the event position, so the check
        // covers the block being clicked, not the block the held item would place.
        Block clickedBlock = event.getLevel().m_8055_(event.getPos()).m_60734_();
        boolean blockedBlock = shouldRemoveBlock(clickedBlock);
        boolean blockedItem = shouldRemoveItem(event.getItemStack().m_41720_());

        // Either check is enough: holding a listed item against an ordinary block is refused, and
        // so is clicking a listed block with an ordinary item or an empty hand.
        if (!blockedBlock && !blockedItem) return;

        // The event is canceled with a FAIL result, and both the block-use and item-use results
        // are set to DENY as well.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
        event.setUseBlock(Event.Result.DENY);
        event.setUseItem(Event.Result.DENY);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // The held stack's item is tested; unlisted items fall through untouched.
        if (!shouldRemoveItem(event.getItemStack().m_41720_())) return;

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlaceBlock(BlockEvent.EntityPlaceEvent event) {
        // The placed block state's m_60734_ block is tested, which in turn tests its item.
        if (shouldRemoveBlock(event.getPlacedBlock().m_60734_())) {
            event.setCanceled(true);
        }
    }

    // ============================================================
    // RECIPES
    // Recipes of a listed mod, or with a listed result, are removed.
    // ============================================================

    private static void removeRecipes(
            net.minecraft.world.item.crafting.RecipeManager recipeManager,
            RegistryAccess registryAccess
    ) {
        // Recipes are collected into a new list rather than removed from the manager while it is
        // being iterated.
        List<net.minecraft.world.item.crafting.Recipe<?>> keptRecipes = new ArrayList<>();
        int removed = 0;

        // Each recipe returned by m_44051_ is sorted into kept or removed; removed counts only for
        // the log and the early return.
        for(net.minecraft.world.item.crafting.Recipe<?> recipe : recipeManager.m_44051_()) {
            if(shouldRemoveRecipe(recipe, registryAccess)) {
                removed++;
            } else {
                keptRecipes.add(recipe);
            }
        }

        // When nothing matched, the manager is left as it was and nothing is logged.
        if(removed == 0) {
            return;
        }

        // The manager is handed the full kept list through m_44024_ in one call; recipes not in
        // keptRecipes are gone from it afterwards.
        recipeManager.m_44024_(keptRecipes);
        VtxTweaksMod.LOGGER.info("RemoveListedItems: removed {} recipes", removed);
    }

    private static boolean shouldRemoveRecipe(
            net.minecraft.world.item.crafting.Recipe<?> recipe,
            RegistryAccess registryAccess
    ) {
        // A recipe whose own id has a first part in MODS is removed without computing its result.
        if (MODS.contains(recipe.m_6423_().m_135827_())) {
            return true;
        }

        // The result stack depends on registryAccess, which is why both callers pass the registry
        // access of the side they run on.
        ItemStack result = recipe.m_8043_(registryAccess);

        // Empty result stacks skip the item test, so recipes with no result are kept unless their
        // id matched MODS.
        if (!result.m_41619_() && shouldRemoveItem(result.m_41720_())) {
            return true;
        }

        return false;
    }

    /**
     * Null and blank entries are skipped and the rest trimmed, so "  a:b " and "a:b" end up as one
     * entry "a:b".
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
     * Mirrors toSet, but also skips entries that start with "//" after trimming and any id the
     * parser returns null for.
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

            if (id == null) {
                continue;
            }

            // Each key is built against Registries.f_256913_; equal keys collapse in the set.
            set.add(TagKey.m_203882_(Registries.f_256913_, id));
        }

        return set;
    }

    // ============================================================
    // CREATIVE MENU FILTERING
    // Listed items, and those listed by RemovedListedItemsAdvanced, are hidden from the
    // creative tabs when they are built and again whenever the client rebuilds them.
    // ============================================================

    private static boolean hideFromCreativeTab(Item item) {
        // An item is hidden if either this class or RemovedListedItemsAdvanced lists it; either
        // list alone is enough.
        return shouldRemoveItem(item)
                || RemovedListedItemsAdvanced.shouldRemoveItem(item);
    }

    /**
     * Registered on the MOD bus, which is where this class subscribes to
     * BuildCreativeModeTabContentsEvent.
     */
    @Mod.EventBusSubscriber(
            modid = "vtx_tweaks",
            bus = Mod.EventBusSubscriber.Bus.MOD
    )
    private static class CreativeTabHider {
        /**
         * LOWEST priority makes this listener run after listeners of higher priority on the same
         * event, so entries they add are still filtered.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
            // Entries are removed through the iterator, the one way to drop them from the event's
            // entries while walking them.
            Iterator<Map.Entry<ItemStack, CreativeModeTab.TabVisibility>> iterator =
                    event.getEntries().iterator();

            while (iterator.hasNext()) {
                Map.Entry<ItemStack, CreativeModeTab.TabVisibility> entry = iterator.next();

                // The entry's key stack is tested by its item; the visibility value is not
                // consulted.
                if (hideFromCreativeTab(entry.getKey().m_41720_())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Client side: strips listed recipes from the client recipe manager and listed items
     * from the creative tab contents.
     */
    @Mod.EventBusSubscriber(
            modid = "vtx_tweaks",
            value = Dist.CLIENT,
            bus = Mod.EventBusSubscriber.Bus.FORGE
    )
    private static class ClientRecipeHider {
        /**
         * Display collection last stripped per tab. Compared by identity: a different collection
         * instance means the tab contents were rebuilt and not stripped yet.
         */
        private static final Map<CreativeModeTab, Collection<ItemStack>> SEEN_DISPLAY_ITEMS =
                new java.util.IdentityHashMap<>();

        /**
         * HIGHEST priority runs this before lower-priority listeners of the same event see the
         * client recipe manager.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onRecipesUpdated(RecipesUpdatedEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();

            // Without a value in f_91073_ there is no registry access to compute recipe results
            // from, so the client recipes are left untouched.
            if (minecraft.f_91073_ == null) {
                return;
            }

            removeRecipes(event.getRecipeManager(), minecraft.f_91073_.m_9598_());
        }

        /** Strips the tabs again whenever their display contents have been rebuilt. */
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Ticks fire twice per game tick, once per phase; checking only END runs the
            // comparison once per tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            Minecraft minecraft = Minecraft.m_91087_();

            if (minecraft.f_91073_ == null) {
                // Forgetting the seen collections when f_91073_ is null means the first tick after
                // a new one appears finds no recorded collection and strips every tab again.
                SEEN_DISPLAY_ITEMS.clear();
                return;
            }

            // One changed tab is enough, because stripCreativeTabs always processes all tabs.
            boolean rebuilt = false;

            for (CreativeModeTab tab : BuiltInRegistries.f_279662_) {
                // Identity comparison: get returns null for a tab never stripped, and a newly
                // built collection is a different instance, so either case triggers a strip;
                // editing the same collection in place does not.
                if (SEEN_DISPLAY_ITEMS.get(tab) != tab.m_260957_()) {
                    rebuilt = true;
                    break;
                }
            }

            if (rebuilt) {
                // Stripping records the current collections, so the next tick compares equal and
                // does no further work until a tab is rebuilt.
                stripCreativeTabs(minecraft);
            }
        }

        /**
         * Strips the tabs again after the client receives tags. A server data load fires this on
         * the integrated server's thread, which must not touch the client's tabs and screen.
         */
        @SubscribeEvent
        public static void onTagsUpdated(TagsUpdatedEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();

            // Requires a client level and a tag update that came from a packet; other causes
            // return here without touching the tabs.
            if (minecraft.f_91073_ == null || event.getUpdateCause() != TagsUpdatedEvent.UpdateCause.CLIENT_PACKET_RECEIVED) {
                return;
            }

            stripCreativeTabs(minecraft);
        }

        /**
         * Removes listed items from every tab. If anything was removed, the search tree is
         * rebuilt and an open creative screen is initialised again.
         */
        private static void stripCreativeTabs(Minecraft minecraft) {
            int removed = 0;
            // The search-type tab, if any, is remembered so its search tree can be rebuilt once
            // after all tabs are stripped.
            CreativeModeTab searchTab = null;

            for (CreativeModeTab tab : BuiltInRegistries.f_279662_) {
                if (tab.m_257962_() == CreativeModeTab.Type.SEARCH) {
                    searchTab = tab;
                }

                // Both collections the tab returns, from m_260957_ and m_261235_, are filtered,
                // and their removal counts are summed.
                removed += strip(tab.m_260957_());
                removed += strip(tab.m_261235_());

                // Recorded after stripping so onClientTick compares against the stripped instance.
                SEEN_DISPLAY_ITEMS.put(tab, tab.m_260957_());
            }

            // Nothing removed means the tabs already matched the lists, so the search rebuild and
            // screen re-initialisation are skipped.
            if (removed == 0) {
                return;
            }

            if (searchTab != null) {
                // m_257466_ is called on the search tab only when items were removed and a
                // search-type tab exists.
                searchTab.m_257466_();
            }

            // An open creative screen is re-initialised with its own current width and height
            // fields, so the items it shows come from the stripped tabs.
            if (minecraft.f_91080_ instanceof CreativeModeInventoryScreen creativeScreen) {
                creativeScreen.m_6575_(
                        minecraft,
                        creativeScreen.f_96543_,
                        creativeScreen.f_96544_
                );
            }

            VtxTweaksMod.LOGGER.info("RemoveListedItems: removed {} items from creative tabs", removed);
        }

        /**
         * Returns how many stacks were removed, by comparing sizes before and after; empty stacks
         * are always kept.
         */
        private static int strip(Collection<ItemStack> items) {
            int before = items.size();

            items.removeIf(
                    stack -> !stack.m_41619_()
                            && hideFromCreativeTab(stack.m_41720_())
            );

            return before - items.size();
        }
    }

    // ============================================================
    // SUPPRESS MOB DROPS
    // ============================================================

    @Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class StripListedMobDrops {
        /**
         * LOWEST priority runs after listeners of higher priority, so drops they add are filtered
         * as well.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void onLivingDrops(net.minecraftforge.event.entity.living.LivingDropsEvent event) {
            // Player deaths are left untouched, so a player still drops any listed item they were
            // carrying.
            if (event.getEntity() instanceof Player) {
                return;
            }

            Iterator<net.minecraft.world.entity.item.ItemEntity> iterator = event.getDrops().iterator();

            while (iterator.hasNext()) {
                net.minecraft.world.entity.item.ItemEntity drop = iterator.next();

                // Null drops are skipped, not removed.
                if (drop == null) {
                    continue;
                }

                // The drop's m_32055_ stack is judged by its item; a match takes the whole stack
                // out of the drop list.
                if (shouldRemoveItem(drop.m_32055_().m_41720_())) {
                    iterator.remove();
                }
            }
        }
    }

    // ============================================================
    // NATURAL CHEST AND MOB LOOT HIDER
    // Listed entries are removed from the loaded chest and mob loot tables through reflection.
    // The loot modifier below also filters the generated chest and mob loot.
    // ============================================================

    private static final java.lang.reflect.Field LOOT_TABLE_POOLS = findField(
            LootTable.class,
            List.class
    );

    /**
     * First declared field, walking up from LootPool, whose type is an array with component type
     * exactly LootPoolEntryContainer; null if none, which turns off table editing.
     */
    private static final java.lang.reflect.Field LOOT_POOL_ENTRIES = findArrayField(
            LootPool.class,
            LootPoolEntryContainer.class
    );

    /**
     * First field of type Item found from LootItem upwards; when null, LootItem entries are never
     * dropped from tables.
     */
    private static final java.lang.reflect.Field LOOT_ITEM_ITEM = findField(
            LootItem.class,
            Item.class
    );

    /**
     * First field of type TagKey found from TagEntry upwards; when null, TagEntry entries are
     * never dropped from tables.
     */
    @SuppressWarnings("rawtypes")
    private static final java.lang.reflect.Field TAG_ENTRY_TAG = findField(
            TagEntry.class,
            TagKey.class
    );

    /**
     * One flag shared by both warnings, so once either message is logged, neither is logged again.
     */
    private static boolean loggedLootFieldFailure = false;

    /**
     * Walks every loaded loot table of type f_278413_, keeps those whose path marks chest or mob
     * loot, and rewrites their pools' entry arrays without the listed entries.
     */
    private static void stripListedLootTables() {
        // Both the pools field and the entries field are needed; if either is missing, a warning
        // is logged once and tables are left as loaded.
        if (LOOT_TABLE_POOLS == null || LOOT_POOL_ENTRIES == null) {
            if (!loggedLootFieldFailure) {
                loggedLootFieldFailure = true;
                VtxTweaksMod.LOGGER.warn("RemoveListedItems: could not read loot tables, chest filter stays on the loot modifier only");
            }

            return;
        }

        net.minecraft.server.MinecraftServer server =
                net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer();

        // Without a current server there are no loot tables to edit.
        if (server == null) {
            return;
        }

        // Table ids come from the server's m_278653_ loot data, filtered by type f_278413_.
        net.minecraft.world.level.storage.loot.LootDataManager lootData = server.m_278653_();

        int removed = 0;

        for (ResourceLocation tableId : lootData.m_278706_(
                net.minecraft.world.level.storage.loot.LootDataType.f_278413_
        )) {
            // Tables outside the chest and mob paths, such as block loot, are not edited.
            if (!isChestOrMobLootTable(tableId)) {
                continue;
            }

            LootTable table = lootData.m_278676_(tableId);

            // Tables that are null or the f_79105_ instance are skipped, so that shared instance
            // is never edited.
            if (table == null || table == LootTable.f_79105_) {
                continue;
            }

            // Counts sum over all tables only for the log line below.
            removed += stripLootTable(table);
        }

        if (removed > 0) {
            VtxTweaksMod.LOGGER.info(
                    "RemoveListedItems: removed {} entries from chest and mob loot tables",
                    removed
            );
        }
    }

    /**
     * Matches the path at its start or after any slash. For example "chests/simple_dungeon" and
     * "x/entities/zombie" match, while "blocks/stone" does not; "chest/" and "chests/" are both
     * accepted.
     */
    private static boolean isChestOrMobLootTable(ResourceLocation tableId) {
        if (tableId == null) {
            return false;
        }

        String path = tableId.m_135815_();

        return path.startsWith("chests/")
                || path.contains("/chests/")
                || path.startsWith("chest/")
                || path.contains("/chest/")
                || path.startsWith("entities/")
                || path.contains("/entities/");
    }

    @SuppressWarnings("unchecked")
    private static int stripLootTable(LootTable table) {
        List<LootPool> pools;

        try {
            // The pools list is read through the reflective field and cast unchecked; an access
            // failure counts as nothing removed.
            pools = (List<LootPool>) LOOT_TABLE_POOLS.get(table);
        } catch (IllegalAccessException exception) {
            return 0;
        }

        // Tables with no pools have nothing to strip.
        if (pools == null || pools.isEmpty()) {
            return 0;
        }

        int removed = 0;

        // The pools list itself is not changed; each pool's entry array is replaced in place.
        for (LootPool pool : pools) {
            removed += stripLootPool(pool);
        }

        return removed;
    }

    /**
     * Rebuilds the pool's entry array without the dropped entries and writes it back; returns the
     * number dropped, or zero if nothing was written.
     */
    private static int stripLootPool(LootPool pool) {
        LootPoolEntryContainer[] entries;

        try {
            // A read failure leaves the pool unchanged and reports zero.
            entries = (LootPoolEntryContainer[]) LOOT_POOL_ENTRIES.get(pool);
        } catch (IllegalAccessException exception) {
            return 0;
        }

        // Null or empty entry arrays are left as they are.
        if (entries == null || entries.length == 0) {
            return 0;
        }

        // The kept entries are written back as a new array through setField.
        List<LootPoolEntryContainer> kept = new java.util.ArrayList<>(entries.length);
        int removed = 0;

        for (LootPoolEntryContainer entry : entries) {
            // Entries keep their order; only dropped ones are counted and left out.
            if (shouldDropLootEntry(entry)) {
                removed++;
                continue;
            }

            kept.add(entry);
        }

        // No write happens when every entry is kept, so untouched pools keep their original array.
        if (removed == 0) {
            return 0;
        }

        // If the write fails, zero is returned so the log counts only changes actually made.
        if (!setField(pool, LOOT_POOL_ENTRIES, kept.toArray(new LootPoolEntryContainer[0]))) {
            return 0;
        }

        return removed;
    }

    /** Writes the field through sun.misc.Unsafe, so final fields can be replaced too. */
    private static boolean setField(Object target, java.lang.reflect.Field field, Object value) {
        // Reads the Unsafe singleton from its theUnsafe field, asks objectFieldOffset for the
        // field's offset, then writes value at that offset with putObject, all through reflection.
        // Any Throwable along the way logs a warning once, shared with the loot field warning, and
        // returns false.
        try {
            java.lang.reflect.Field unsafeField = Class.forName("sun.misc.Unsafe")
                    .getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);

            Object unsafe = unsafeField.get(null);
            long offset = (long) unsafe.getClass()
                    .getMethod("objectFieldOffset", java.lang.reflect.Field.class)
                    .invoke(unsafe, field);

            unsafe.getClass()
                    .getMethod("putObject", Object.class, long.class, Object.class)
                    .invoke(unsafe, target, offset, value);

            return true;
        } catch (Throwable exception) {
            if (!loggedLootFieldFailure) {
                loggedLootFieldFailure = true;
                VtxTweaksMod.LOGGER.warn("RemoveListedItems: could not edit a loot table", exception);
            }

            return false;
        }
    }

    private static boolean shouldDropLootEntry(LootPoolEntryContainer entry) {
        // Plain item entries are dropped when their item is listed; when the item cannot be read,
        // the entry is kept.
        if (entry instanceof LootItem lootItem) {
            Item item = readLootItem(lootItem);
            return item != null && shouldRemoveItem(item);
        }

        // Tag entries are judged by their tag key; any other entry type, such as loot table
        // references or groups, is kept.
        if (entry instanceof TagEntry tagEntry) {
            net.minecraft.tags.TagKey<Item> tag = readTagEntry(tagEntry);

            if (tag == null) {
                return false;
            }

            // A tag named directly in TAGS_TO_REMOVE drops the entry without inspecting its
            // members.
            if (ITEM_TAGS.contains(tag)) {
                return true;
            }

            // A tag entry is dropped only if the tag has items and all of them are listed.
            boolean found = false;

            // Each item holder in the tag from BuiltInRegistries.f_257033_ is checked, and one
            // unlisted item keeps the entry. For example a tag of two listed items is dropped; a
            // tag with one listed and one unlisted item is kept, and an empty tag leaves found
            // false, so it is kept too.
            for (net.minecraft.core.Holder<Item> holder
                    : BuiltInRegistries.f_257033_.m_206058_(tag)) {
                found = true;

                if (!shouldRemoveItem(holder.m_203334_())) {
                    return false;
                }
            }

            return found;
        }

        return false;
    }

    /**
     * Returns null if the field was not found or could not be read, which keeps the entry.
     */
    private static Item readLootItem(LootItem lootItem) {
        if (LOOT_ITEM_ITEM == null) {
            return null;
        }

        try {
            return (Item) LOOT_ITEM_ITEM.get(lootItem);
        } catch (IllegalAccessException exception) {
            return null;
        }
    }

    /**
     * Returns null if the field was not found or could not be read; the raw cast is unchecked, and
     * its result is used only for set lookups and registry queries.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static net.minecraft.tags.TagKey<Item> readTagEntry(TagEntry tagEntry) {
        if (TAG_ENTRY_TAG == null) {
            return null;
        }

        try {
            return (net.minecraft.tags.TagKey) TAG_ENTRY_TAG.get(tagEntry);
        } catch (IllegalAccessException exception) {
            return null;
        }
    }

    /**
     * Walks from owner up to, not including, Object and returns the first declared field whose
     * type is exactly fieldType, made accessible; subtypes of fieldType are not matched, and null
     * means none.
     */
    private static java.lang.reflect.Field findField(Class<?> owner, Class<?> fieldType) {
        for (Class<?> current = owner; current != null && current != Object.class; current = current.getSuperclass()) {
            for (java.lang.reflect.Field field : current.getDeclaredFields()) {
                if (field.getType() == fieldType) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }

        return null;
    }

    /**
     * Same walk as findField, but matches array fields by exact component type, so an array of a
     * subtype of componentType is not found.
     */
    private static java.lang.reflect.Field findArrayField(Class<?> owner, Class<?> componentType) {
        for (Class<?> current = owner; current != null && current != Object.class; current = current.getSuperclass()) {
            for (java.lang.reflect.Field field : current.getDeclaredFields()) {
                if (field.getType().isArray() && field.getType().getComponentType() == componentType) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }

        return null;
    }

    /**
     * Registers the loot modifier's codec and a built-in data pack naming the modifier, both on
     * the MOD bus.
     */
    @Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class ChestLootHider {
        /**
         * Id under which the built-in pack is created and which ModifierOrderPack reports through
         * m_5542_.
         */
        private static final String PACK_ID = "vtx_tweaks_remove_listed_loot";

        /**
         * Bytes served for the pack's root pack.mcmeta; built once when the class loads.
         */
        private static final byte[] PACK_MCMETA =
                ("{\n" +
                        "  \"pack\": {\n" +
                        "    \"pack_format\": 15,\n" +
                        "    \"description\": \"VTX Tweaks listed loot removal\"\n" +
                        "  }\n" +
                        "}\n")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        /**
         * With replace set to false, Forge merges this entries list with the global loot modifier
         * lists of other packs instead of replacing them; the single entry must equal the id used
         * in registerLootModifiers.
         */
        private static final byte[] MODIFIER_ORDER =
                ("{\n" +
                        "  \"replace\": false,\n" +
                        "  \"entries\": [\n" +
                        "    \"vtx_tweaks:remove_listed_chest_loot\"\n" +
                        "  ]\n" +
                        "}\n")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        /**
         * The one data file this pack serves, at the path Forge reads its global loot modifier
         * list from.
         */
        private static final ResourceLocation MODIFIER_ORDER_FILE =
                new ResourceLocation("forge", "loot_modifiers/global_loot_modifiers.json");

        /**
         * Registers the codec under the id named in MODIFIER_ORDER; if the two ids differ, Forge
         * cannot decode the listed modifier.
         */
        @SubscribeEvent
        public static void registerLootModifiers(RegisterEvent event) {
            event.register(
                    ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    helper -> helper.register(
                            new ResourceLocation("vtx_tweaks", "remove_listed_chest_loot"),
                            RemoveListedChestLootModifier.CODEC
                    )
            );
        }

        @SubscribeEvent
        public static void onAddPackFinders(AddPackFindersEvent event) {
            // The pack holds data files only, so resource-pack searches get nothing from it.
            if (event.getPackType() != PackType.SERVER_DATA) {
                return;
            }

            /**
             * Adds a built-in data pack at the top that lists the loot modifier in Forge's
             * global_loot_modifiers.json.
             */
            event.addRepositorySource(consumer -> {
                // Creates the pack from PACK_ID with ModifierOrderPack::new as its resources
                // factory, placed at TOP with source f_10528_.
                Pack pack = Pack.m_245429_(
                        PACK_ID,
                        Component.m_237113_("VTX Listed Loot Removal"),
                        true,
                        ModifierOrderPack::new,
                        PackType.SERVER_DATA,
                        Pack.Position.TOP,
                        PackSource.f_10528_
                );

                // When creation returns null, no pack is offered to the consumer.
                if (pack != null) {
                    consumer.accept(pack);
                }
            });
        }

        /** Virtual data pack that only serves pack.mcmeta and the global loot modifier list. */
        private static final class ModifierOrderPack implements PackResources {
            /**
             * Id handed in by the pack factory.
             */
            private final String id;

            private ModifierOrderPack(String id) {
                this.id = id;
            }

            @Override
            public IoSupplier<InputStream> m_8017_(String... path) {
                // Only a single-element path equal to "pack.mcmeta" is served; any other root path
                // yields null.
                if (path.length == 1 && "pack.mcmeta".equals(path[0])) {
                    return () -> new ByteArrayInputStream(PACK_MCMETA);
                }

                return null;
            }

            @Override
            public IoSupplier<InputStream> m_214146_(
                    PackType packType,
                    ResourceLocation location
            ) {
                // Data requests for exactly MODIFIER_ORDER_FILE get the modifier list; every other
                // request, and every client resource request, yields null.
                if (packType == PackType.SERVER_DATA && MODIFIER_ORDER_FILE.equals(location)) {
                    return () -> new ByteArrayInputStream(MODIFIER_ORDER);
                }

                return null;
            }

            @Override
            public void m_8031_(
                    PackType packType,
                    String namespace,
                    String path,
                    ResourceOutput output
            ) {
                // Lists the one file when asked for server data with a matching first id part and
                // a path that is the file itself or one of its folders. For example path
                // "loot_modifiers" becomes prefix "loot_modifiers/", which the file path starts
                // with, so the file is output; path "recipes" outputs nothing.
                if (packType == PackType.SERVER_DATA
                        && MODIFIER_ORDER_FILE.m_135827_().equals(namespace)) {
                    String filePath = MODIFIER_ORDER_FILE.m_135815_();
                    String prefix = path.endsWith("/") ? path : path + "/";

                    if (filePath.startsWith(prefix) || filePath.equals(path)) {
                        output.accept(
                                MODIFIER_ORDER_FILE,
                                () -> new ByteArrayInputStream(MODIFIER_ORDER)
                        );
                    }

                    return;
                }
            }

            @Override
            public Set<String> m_5698_(PackType packType) {
                // Client resources report no first id parts, so nothing is looked up there.
                if (packType != PackType.SERVER_DATA) {
                    return Set.of();
                }

                // Server data reports only the first id part of MODIFIER_ORDER_FILE, matching what
                // the listing and lookup methods serve.
                return Set.of(MODIFIER_ORDER_FILE.m_135827_());
            }

            @Override
            public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
                // The pack metadata serializer gets a new section with a description and format
                // 15; other serializers are answered by BuiltInMetadata.m_246355_().
                if (serializer == PackMetadataSection.f_243696_) {
                    return (T) new PackMetadataSection(
                            Component.m_237113_("VTX Tweaks listed loot removal"),
                            15
                    );
                }

                return BuiltInMetadata.m_246355_().m_245920_(serializer);
            }

            @Override
            public String m_5542_() {
                // Returns the id passed to the constructor.
                return id;
            }

            /**
             * Nothing to release: every stream is built fresh over an in-memory byte array.
             */
            @Override
            public void close() {
            }
        }
    }

    /**
     * Global loot modifier that removes listed stacks from loot generated for chests and
     * non-player mobs, after the tables themselves have run.
     */
    public static class RemoveListedChestLootModifier extends LootModifier {
        /**
         * The codec carries only the base conditions from codecStart; the lists in the outer class
         * are not part of the JSON.
         */
        public static final Codec<RemoveListedChestLootModifier> CODEC =
                RecordCodecBuilder.create(
                        inst -> codecStart(inst)
                                .apply(inst, RemoveListedChestLootModifier::new)
                );

        /**
         * Conditions are handed straight to LootModifier.
         */
        public RemoveListedChestLootModifier(LootItemCondition[] conditions) {
            super(conditions);
        }

        @Override
        protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
            // Loot that is neither chest nor mob loot is returned as generated, so block and
            // fishing loot keep listed items.
            if (!(isChestLoot(context) || isMobLoot(context))) {
                return generatedLoot;
            }

            // Filters the generated list in place and returns it; empty stacks are kept.
            generatedLoot.removeIf(
                    stack -> !stack.m_41619_()
                            && shouldRemoveItem(stack.m_41720_())
            );

            return generatedLoot;
        }

        @Override
        public Codec<? extends IGlobalLootModifier> codec() {
            // Returns the same codec registered in registerLootModifiers.
            return CODEC;
        }

        /**
         * Chest loot is recognised either by the queried table's path, using the same chest
         * prefixes as isChestOrMobLootTable, or by the f_81462_ parameter holding a
         * ChestBlockEntity.
         */
        private static boolean isChestLoot(LootContext context) {
            ResourceLocation tableId = context.getQueriedLootTableId();

            if (tableId != null) {
                String path = tableId.m_135815_();

                if (path.startsWith("chests/")
                        || path.contains("/chests/")
                        || path.startsWith("chest/")
                        || path.contains("/chest/")) {
                    return true;
                }
            }

            // The parameter is read only after m_78936_ reports it present, so the read cannot
            // fail on a context without it.
            return context.m_78936_(LootContextParams.f_81462_)
                    && context.m_165124_(LootContextParams.f_81462_) instanceof ChestBlockEntity;
        }

        /**
         * Mob loot needs no f_81461_ or f_81462_ parameter; then an f_81455_ value that is a
         * living non-player settles it, and otherwise the table path decides.
         */
        private static boolean isMobLoot(LootContext context) {
            if (context.m_78936_(LootContextParams.f_81461_)
                    || context.m_78936_(LootContextParams.f_81462_)) {
                return false;
            }

            if (context.m_78936_(LootContextParams.f_81455_)) {
                // When f_81455_ is present its value alone decides, so a player or non-living
                // value means no mob loot whatever the table path.
                return context.m_165124_(LootContextParams.f_81455_) instanceof LivingEntity living
                        && !(living instanceof Player);
            }

            // Without an f_81455_ value, the queried table's path is the last test; a null id is
            // not mob loot.
            ResourceLocation tableId = context.getQueriedLootTableId();

            if (tableId == null) {
                return false;
            }

            // Same entities prefix test as isChestOrMobLootTable: "entities/zombie" or
            // "x/entities/zombie" match.
            String path = tableId.m_135815_();
            return path.startsWith("entities/")
                    || path.contains("/entities/");
        }
    }
}
