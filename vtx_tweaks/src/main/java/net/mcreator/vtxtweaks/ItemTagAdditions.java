/*
 * Builds item tag JSON files in memory from two hard-coded tables and offers them to the game as
 * one server data pack. When the pack finders event arrives for server data, onAddPackFinders
 * calls buildTagFiles, which runs addEntries over the item table and then the tag table. Rows are
 * grouped by target tag file, and rows whose source namespace is neither built in nor a loaded mod
 * are dropped; toTagJson then turns each group into bytes. The map from file location to bytes is
 * captured by a repository source and handed to GeneratedItemTagPack, which answers root metadata,
 * single-file lookups, prefix listings and namespace queries from that map. After it is built, the
 * shown code only reads that map.
 */
package net.mcreator.vtxtweaks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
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

/**
 * Subscribes on the MOD bus, so the static onAddPackFinders handler is found without an instance;
 * the class holds only constant tables and stateless helpers, and all per-event data lives in the
 * map built inside the handler.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ItemTagAdditions {

    /**
     * 格式：{物品id, 标签id}
     * - 任一列去掉首尾空格后为空或以 // 开头时跳过
     * - id 前缀 # 会被去掉；TAG_TAG_ADDITIONS 中的来源按标签写入。
     * - 本类统一使用非必须引用（required:false）
     * - 标签写为 modid:name，不添加 #。
     */
    private static final String[][] ITEM_TAG_ADDITIONS = {
            {"vtx_tweaks:tin_ore_hammer","alltheores:ore_hammers"},
            {"vtx_tweaks:diamond_ore_hammer","alltheores:ore_hammers"},
            {"vtx_tweaks:netherite_ore_hammer","alltheores:ore_hammers"},
            {"vtx_tweaks:allthemodium_ore_hammer","alltheores:ore_hammers"},
            {"vtx_tweaks:wooden_hammer","alltheores:ore_hammers"},
            
            // ancient_elements 补充 Forge 标签
            {"ancient_elements:lead_ingot", "forge:ingots/lead"},

            {"ancient_elements:block_of_raw_lead", "forge:storage_blocks/raw_lead"},
            {"ancient_elements:block_of_lead", "forge:storage_blocks/lead"},

            {"ancient_elements:raw_lead", "forge:raw_materials/lead"},
            {"ancient_elements:lead_ore", "forge:ores/lead"},
            {"ancient_elements:deepslate_lead_ore", "forge:ores/lead"},

            {"ancient_elements:tin_ingot", "forge:ingots/tin"},

            {"ancient_elements:raw_tin_block", "forge:storage_blocks/raw_tin"},
            {"ancient_elements:block_of_tin", "forge:storage_blocks/tin"},

            {"ancient_elements:raw_tin", "forge:raw_materials/tin"},
            {"ancient_elements:tin_ore", "forge:ores/tin"},
            {"ancient_elements:deepslate_tin_ore", "forge:ores/tin"},

            {"ancient_elements:gold_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:iron_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:diamond_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:netherrite_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:galactrium_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:elementinium_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:celestium_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:endrium_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:spectrillium_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:hellstone_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:infernal_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:aetherium_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:frozen_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:meteorite_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:void_steel_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:abyssal_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:ancient_metal_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:ender_steel_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:nether_steel_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:titanium_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:jungle_steel_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:palladium_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:steel_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:lead_drill","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:tin_drill","vtx_tweaks:drill_and_hammer"},

            {"ancient_elements:wooden_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:stone_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:golden_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:iron_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:diamond_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:netherite_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:galactrium_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:elementinium_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:celestium_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:endrium_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:spectrillium_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:hellstone_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:infernal_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:aetherium_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:frost_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:meteorite_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:void_steel_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:abyssal_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:ancient_metal_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:ender_steel_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:nether_steel_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:titanium_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:jungle_steel_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:palladium_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:steel_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:lead_hammer","vtx_tweaks:drill_and_hammer"},
            {"ancient_elements:tin_hammer","vtx_tweaks:drill_and_hammer"},

            // gobber2
            {"gobber2:gobber2_ring", "gobber2:rings"},
            {"gobber2:gobber2_ring_attraction", "gobber2:rings"},
            {"gobber2:gobber2_ring_return", "gobber2:rings"},
            {"gobber2:gobber2_ring_ascent", "gobber2:rings"},
            {"gobber2:gobber2_ring_above", "gobber2:rings"},
            {"gobber2:gobber2_ring_miner", "gobber2:rings"},
            {"gobber2:gobber2_ring_farmer", "gobber2:rings"},
            {"gobber2:gobber2_ring_husbandry", "gobber2:rings"},
            {"gobber2:gobber2_ring_swiftness", "gobber2:rings"},
            {"gobber2:gobber2_ring_sunshine", "gobber2:rings"},
            {"gobber2:gobber2_ring_nether", "gobber2:rings"},
            {"gobber2:gobber2_ring_acceleration", "gobber2:rings"},
            {"gobber2:gobber2_ring_leaping", "gobber2:rings"},
            {"gobber2:gobber2_ring_curing", "gobber2:rings"},
            {"gobber2:gobber2_ring_vision", "gobber2:rings"},
            {"gobber2:gobber2_ring_phoenix", "gobber2:rings"},
            {"gobber2:gobber2_ring_haste", "gobber2:rings"},
            {"gobber2:gobber2_ring_blaze", "gobber2:rings"},
            {"gobber2:gobber2_ring_repair", "gobber2:rings"},
            {"gobber2:gobber2_ring_end", "gobber2:rings"},
            {"gobber2:gobber2_ring", "gobber2:rings"},
            {"gobber2:gobber2_ring_dismissal", "gobber2:rings"},
            {"gobber2:gobber2_ring_pyro", "gobber2:rings"},
            {"gobber2:gobber2_ring_enderchest", "gobber2:rings"},
            {"gobber2:gobber2_ring_traveler", "gobber2:rings"},
            {"gobber2:gobber2_ring_void", "gobber2:rings"},
            {"gobber2:gobber2_ring_airwalking", "gobber2:rings"},
            {"gobber2:gobber2_ring_stealth", "gobber2:rings"},
            {"gobber2:gobber2_ring_teleport", "gobber2:rings"},
            {"gobber2:gobber2_ring_blink", "gobber2:rings"},
            {"gobber2:gobber2_ring_explorer", "gobber2:rings"},

            {"gobber2:gobber2_medallion", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_stepping", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_breathing", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_hero", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_healing", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_nether", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_healing2", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_glowing", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_exp", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_end", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_healing3", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_conduit", "gobber2:medallions"},
            {"gobber2:gobber2_medallion_dolphin", "gobber2:medallions"},

            {"gobber2:gobber2_sword", "minecraft:swords"},
            {"gobber2:gobber2_sword_nether", "minecraft:swords"},
            {"gobber2:gobber2_sword_end", "minecraft:swords"},
            {"gobber2:gobber2_sword_traveler", "minecraft:swords"},

            {"gobber2:gobber2_bow", "forge:tools/bows"},
            {"gobber2:gobber2_bow_nether", "forge:tools/bows"},
            {"gobber2:gobber2_bow_end", "forge:tools/bows"},

            {"gobber2:gobber2_pickaxe", "forge:tools"},
            {"gobber2:gobber2_axe", "forge:tools"},
            {"gobber2:gobber2_tree_axe", "forge:tools"},
            {"gobber2:gobber2_shovel", "forge:tools"},
            {"gobber2:gobber2_excavator", "forge:tools"},
            {"gobber2:gobber2_hoe", "forge:tools"},
            {"gobber2:gobber2_paxel", "forge:tools"},
            {"gobber2:gobber2_hammer", "forge:tools"},

            {"gobber2:gobber2_pickaxe_nether", "forge:tools"},
            {"gobber2:gobber2_axe_nether", "forge:tools"},
            {"gobber2:gobber2_tree_axe_nether", "forge:tools"},
            {"gobber2:gobber2_shovel_nether", "forge:tools"},
            {"gobber2:gobber2_excavator_nether", "forge:tools"},
            {"gobber2:gobber2_hoe_nether", "forge:tools"},
            {"gobber2:gobber2_paxel_nether", "forge:tools"},
            {"gobber2:gobber2_hammer_nether", "forge:tools"},

            {"gobber2:gobber2_pickaxe_end", "forge:tools"},
            {"gobber2:gobber2_axe_end", "forge:tools"},
            {"gobber2:gobber2_tree_axe_end", "forge:tools"},
            {"gobber2:gobber2_shovel_end", "forge:tools"},
            {"gobber2:gobber2_excavator_end", "forge:tools"},
            {"gobber2:gobber2_hoe_end", "forge:tools"},
            {"gobber2:gobber2_paxel_end", "forge:tools"},
            {"gobber2:gobber2_hammer_end", "forge:tools"},

            {"gobber2:gobber2_pickaxe", "minecraft:pickaxes"},
            {"gobber2:gobber2_axe", "minecraft:axes"},
            {"gobber2:gobber2_hoe", "minecraft:hoes"},
            {"gobber2:gobber2_shovel", "minecraft:shovels"},

            {"gobber2:gobber2_pickaxe_nether", "minecraft:pickaxes"},
            {"gobber2:gobber2_axe_nether", "minecraft:axes"},
            {"gobber2:gobber2_hoe_nether", "minecraft:hoes"},
            {"gobber2:gobber2_shovel_nether", "minecraft:shovels"},

            {"gobber2:gobber2_pickaxe_end", "minecraft:pickaxes"},
            {"gobber2:gobber2_axe_end", "minecraft:axes"},
            {"gobber2:gobber2_hoe_end", "minecraft:hoes"},
            {"gobber2:gobber2_shovel_end", "minecraft:shovels"},

            {"gobber2:gobber2_helmet", "forge:armors"}, {"gobber2:gobber2_helmet", "forge:armors/helmets"},
            {"gobber2:gobber2_chestplate", "forge:armors"}, {"gobber2:gobber2_chestplate", "forge:armors/chestplates"},
            {"gobber2:gobber2_leggings", "forge:armors"}, {"gobber2:gobber2_leggings", "forge:armors/leggings"},
            {"gobber2:gobber2_boots", "forge:armors"}, {"gobber2:gobber2_boots", "forge:armors/boots"},

            {"gobber2:gobber2_helmet_nether", "forge:armors"}, {"gobber2:gobber2_helmet_nether", "forge:armors/helmets"},
            {"gobber2:gobber2_chestplate_nether", "forge:armors"}, {"gobber2:gobber2_chestplate_nether", "forge:armors/chestplates"},
            {"gobber2:gobber2_leggings_nether", "forge:armors"}, {"gobber2:gobber2_leggings_nether", "forge:armors/leggings"},
            {"gobber2:gobber2_boots_nether", "forge:armors"}, {"gobber2:gobber2_boots_nether", "forge:armors/boots"},

            {"gobber2:gobber2_helmet_end", "forge:armors"}, {"gobber2:gobber2_helmet_end", "forge:armors/helmets"},
            {"gobber2:gobber2_chestplate_end", "forge:armors"}, {"gobber2:gobber2_chestplate_end", "forge:armors/chestplates"},
            {"gobber2:gobber2_leggings_end", "forge:armors"}, {"gobber2:gobber2_leggings_end", "forge:armors/leggings"},
            {"gobber2:gobber2_boots_end", "forge:armors"}, {"gobber2:gobber2_boots_end", "forge:armors/boots"},

            {"gobber2:gobber2_helmet_dragon", "forge:armors"}, {"gobber2:gobber2_helmet_dragon", "forge:armors/helmets"},
            {"gobber2:gobber2_chestplate_dragon", "forge:armors"}, {"gobber2:gobber2_chestplate_dragon", "forge:armors/chestplates"},
            {"gobber2:gobber2_leggings_dragon", "forge:armors"}, {"gobber2:gobber2_leggings_dragon", "forge:armors/leggings"},
            {"gobber2:gobber2_boots_dragon", "forge:armors"}, {"gobber2:gobber2_boots_dragon", "forge:armors/boots"},

            // allthemodium
            {"allthemodium:vibranium_helmet", "forge:armors"}, {"allthemodium:vibranium_helmet", "forge:armors/helmets"},
            {"allthemodium:vibranium_chestplate", "forge:armors"}, {"allthemodium:vibranium_chestplate", "forge:armors/chestplates"},
            {"allthemodium:vibranium_leggings", "forge:armors"}, {"allthemodium:vibranium_leggings", "forge:armors/leggings"},
            {"allthemodium:vibranium_boots", "forge:armors"}, {"allthemodium:vibranium_boots", "forge:armors/boots"},

            {"allthemodium:unobtainium_helmet", "forge:armors"}, {"allthemodium:unobtainium_helmet", "forge:armors/helmets"},
            {"allthemodium:unobtainium_chestplate", "forge:armors"}, {"allthemodium:unobtainium_chestplate", "forge:armors/chestplates"},
            {"allthemodium:unobtainium_leggings", "forge:armors"}, {"allthemodium:unobtainium_leggings", "forge:armors/leggings"},
            {"allthemodium:unobtainium_boots", "forge:armors"}, {"allthemodium:unobtainium_boots", "forge:armors/boots"},

            {"allthemodium:allthemodium_helmet", "forge:armors"}, {"allthemodium:allthemodium_helmet", "forge:armors/helmets"},
            {"allthemodium:allthemodium_chestplate", "forge:armors"}, {"allthemodium:allthemodium_chestplate", "forge:armors/chestplates"},
            {"allthemodium:allthemodium_leggings", "forge:armors"}, {"allthemodium:allthemodium_leggings", "forge:armors/leggings"},
            {"allthemodium:allthemodium_boots", "forge:armors"}, {"allthemodium:allthemodium_boots", "forge:armors/boots"},

            {"allthemodium:allthemodium_sword", "minecraft:swords"},
            {"allthemodium:allthemodium_pickaxe", "forge:tools"},
            {"allthemodium:allthemodium_axe", "forge:tools"},
            {"allthemodium:allthemodium_shovel", "forge:tools"},
            {"allthemodium:allthemodium_hoe", "forge:tools"},

            {"allthemodium:vibranium_sword", "minecraft:swords"},
            {"allthemodium:vibranium_pickaxe", "forge:tools"},
            {"allthemodium:vibranium_axe", "forge:tools"},
            {"allthemodium:vibranium_shovel", "forge:tools"},
            {"allthemodium:vibranium_hoe", "forge:tools"},

            {"allthemodium:unobtainium_sword", "minecraft:swords"},
            {"allthemodium:unobtainium_pickaxe", "forge:tools"},
            {"allthemodium:unobtainium_axe", "forge:tools"},
            {"allthemodium:unobtainium_shovel", "forge:tools"},
            {"allthemodium:unobtainium_hoe", "forge:tools"},

            {"allthemodium:alloy_sword", "minecraft:swords"},
            {"allthemodium:alloy_pick", "forge:tools"},
            {"allthemodium:alloy_axe", "forge:tools"},
            {"allthemodium:alloy_shovel", "forge:tools"},
            {"allthemodium:alloy_paxel", "forge:tools"},

            {"allthemodium:allthemodium_pickaxe", "minecraft:pickaxes"},
            {"allthemodium:allthemodium_axe", "minecraft:axes"},
            {"allthemodium:allthemodium_shovel", "minecraft:shovels"},
            {"allthemodium:allthemodium_hoe", "minecraft:hoes"},

            {"allthemodium:vibranium_pickaxe", "minecraft:pickaxes"},
            {"allthemodium:vibranium_axe", "minecraft:axes"},
            {"allthemodium:vibranium_shovel", "minecraft:shovels"},
            {"allthemodium:vibranium_hoe", "minecraft:hoes"},

            {"allthemodium:unobtainium_pickaxe", "minecraft:pickaxes"},
            {"allthemodium:unobtainium_axe", "minecraft:axes"},
            {"allthemodium:unobtainium_shovel", "minecraft:shovels"},
            {"allthemodium:unobtainium_hoe", "minecraft:hoes"},

            // superbwarfare
            {"superbwarfare:trachelium_blueprint", "superbwarfare:gun"},
            {"superbwarfare:secondary_cataclysm_blueprint", "superbwarfare:gun"},
            {"superbwarfare:ql_1031_blueprint", "superbwarfare:gun"},
            {"superbwarfare:super_star_shooter_blueprint", "superbwarfare:gun"},

            // irons_spellbooks
            {"irons_spellbooks:autoloader_crossbow", "forge:tools/crossbows"},

            {"cataclysm_spellbooks:bloom_stone_staff", "irons_spellbooks:staff"},
            {"cataclysm_spellbooks:coral_staff", "irons_spellbooks:staff"},
            {"cataclysm_spellbooks:fake_wudjets_staff", "irons_spellbooks:staff"},
            {"cataclysm_spellbooks:void_staff", "irons_spellbooks:staff"},
            {"cataclysm_spellbooks:spirit_sunderer", "irons_spellbooks:staff"},
            {"cataclysm_spellbooks:soul_brazier", "irons_spellbooks:staff"},
            {"cataclysm_spellbooks:murasama_blade", "minecraft:swords"},
            {"cataclysm_spellbooks:monstrous_flamberge", "minecraft:swords"},

            {"ice_and_fire_spellbooks:crimson_dragon_priest_staff", "irons_spellbooks:staff"},
            {"ice_and_fire_spellbooks:silver_dragon_priest_staff", "irons_spellbooks:staff"},
            {"ice_and_fire_spellbooks:thunderous_dragon_priest_staff", "irons_spellbooks:staff"},

            {"traveloptics:wand_of_final_light", "irons_spellbooks:staff"},
            {"traveloptics:staff_of_the_storm_empress", "irons_spellbooks:staff"},
            {"traveloptics:titanlord_scepter", "irons_spellbooks:staff"},
            {"traveloptics:titanlord_scepter_retro", "irons_spellbooks:staff"},
            {"traveloptics:titanlord_scepter_tectonic", "irons_spellbooks:staff"},
            {"traveloptics:the_obliterator", "irons_spellbooks:staff"},
            {"traveloptics:charged_sands", "irons_spellbooks:staff"},

            {"traveloptics:stellothorn", "minecraft:swords"},
            {"traveloptics:reckoning_of_the_eternal_hunger", "minecraft:swords"},
            {"traveloptics:trident_of_the_eternal_maelstorm", "forge:tools"},
            {"traveloptics:trident_of_the_eternal_maelstorm", "forge:tools/tridents"},
            {"traveloptics:abyssal_tidecaller", "minecraft:swords"},
            {"traveloptics:cursed_wraithblade", "forge:tools"},
            {"traveloptics:galenic_polarizer", "forge:tools"},
            {"traveloptics:mechanized_wraithblade", "forge:tools"},
            {"traveloptics:lament_of_the_moon", "minecraft:swords"},
            {"traveloptics:flames_of_eldritch", "minecraft:swords"},
            {"traveloptics:harbingers_wrath", "minecraft:swords"},
            {"traveloptics:scourge_of_the_sands", "minecraft:swords"},
            {"traveloptics:voidstrike_reaper", "minecraft:swords"},
            {"traveloptics:thorns_of_oblivion", "minecraft:swords"},

            // cataclysm
            {"cataclysm:black_steel_sword", "minecraft:swords"},
            {"cataclysm:black_steel_shovel", "minecraft:shovels"},
            {"cataclysm:black_steel_pickaxe", "minecraft:pickaxes"},
            {"cataclysm:black_steel_hoe", "minecraft:hoes"},
            {"cataclysm:black_steel_axe", "minecraft:axes"},
            {"cataclysm:coral_spear", "minecraft:swords"},
            {"cataclysm:coral_bardiche", "minecraft:swords"},
            {"cataclysm:athame", "minecraft:swords"},
            {"cataclysm:khopesh", "minecraft:swords"},
            {"cataclysm:the_incinerator", "minecraft:swords"},
            {"cataclysm:soul_render", "minecraft:swords"},
            {"cataclysm:the_annihilator", "minecraft:swords"},
            {"cataclysm:the_immolator", "minecraft:swords"},
            {"cataclysm:meat_shredder", "minecraft:swords"},
            {"cataclysm:ceraunus", "minecraft:swords"},
            {"cataclysm:ancient_spear", "minecraft:swords"},
            {"cataclysm:astrape", "minecraft:swords"},



            {"cataclysm:void_forge", "forge:tools"},
            {"cataclysm:void_forge", "minecraft:pickaxes"},
            {"cataclysm:infernal_forge", "forge:tools"},
            {"cataclysm:infernal_forge", "minecraft:pickaxes"},
            {"cataclysm:brontes", "forge:tools"},
            {"cataclysm:brontes", "minecraft:pickaxes"},

            {"cataclysm:black_steel_targe", "forge:tools/shields"},
            {"cataclysm:azure_sea_shield", "forge:tools/shields"},

            {"cataclysm:cursed_bow", "forge:tools/bows"},
            {"cataclysm:wrath_of_the_desert", "forge:tools/bows"},

            // infinity_nexus_mod
            {"infinity_nexus_mod:carbon_sword", "minecraft:swords"},
            {"infinity_nexus_mod:infinity_sword", "minecraft:swords"},
            {"infinity_nexus_mod:imperial_infinity_sword", "minecraft:swords"},
            {"infinity_nexus_mod:carbon_pickaxe", "minecraft:pickaxes"},
            {"infinity_nexus_mod:infinity_pickaxe", "minecraft:pickaxes"},
            {"infinity_nexus_mod:imperial_infinity_pickaxe", "minecraft:pickaxes"},
            {"infinity_nexus_mod:carbon_hoe", "minecraft:hoes"},
            {"infinity_nexus_mod:infinity_hoe", "minecraft:hoes"},
            {"infinity_nexus_mod:imperial_infinity_hoe", "minecraft:hoes"},
            {"infinity_nexus_mod:carbon_axe", "minecraft:axes"},
            {"infinity_nexus_mod:infinity_axe", "minecraft:axes"},
            {"infinity_nexus_mod:imperial_infinity_axe", "minecraft:axes"},
            {"infinity_nexus_mod:carbon_shovel", "minecraft:shovels"},
            {"infinity_nexus_mod:infinity_shovel", "minecraft:shovels"},
            {"infinity_nexus_mod:imperial_infinity_shovel", "minecraft:shovels"},

            {"infinity_nexus_mod:carbon_pickaxe", "forge:tools"},
            {"infinity_nexus_mod:infinity_pickaxe", "forge:tools"},
            {"infinity_nexus_mod:imperial_infinity_pickaxe", "forge:tools"},
            {"infinity_nexus_mod:carbon_hoe", "forge:tools"},
            {"infinity_nexus_mod:infinity_hoe", "forge:tools"},
            {"infinity_nexus_mod:imperial_infinity_hoe", "forge:tools"},
            {"infinity_nexus_mod:carbon_axe", "forge:tools"},
            {"infinity_nexus_mod:infinity_axe", "forge:tools"},
            {"infinity_nexus_mod:imperial_infinity_axe", "forge:tools"},
            {"infinity_nexus_mod:carbon_shovel", "forge:tools"},
            {"infinity_nexus_mod:infinity_shovel", "forge:tools"},
            {"infinity_nexus_mod:imperial_infinity_shovel", "forge:tools"},

            {"infinity_nexus_mod:infinity_hammer", "forge:tools"},
            {"infinity_nexus_mod:imperial_infinity_hammer", "forge:tools"},
            {"infinity_nexus_mod:infinity_paxel", "forge:tools"},
            {"infinity_nexus_mod:imperial_infinity_paxell", "forge:tools"},

            // spore
            {"spore:saber", "minecraft:swords"},
            {"spore:greatsword", "minecraft:swords"},
            {"spore:gleaver", "minecraft:swords"},
            {"spore:armads", "minecraft:swords"},

            {"spore:infected_bow", "forge:tools/bows"},
            {"spore:infected_crossbow", "forge:tools/crossbows"},

            {"spore:shield", "forge:tools/shields"},
            {"spore:maul", "forge:weapons/melee"},

            {"spore:reaver", "minecraft:swords"},
            {"spore:combat_pickaxes", "forge:weapons/melee"},
            {"spore:combat_shovel", "forge:weapons/melee"},
            {"spore:scythe", "minecraft:swords"},
            {"spore:infected_spear", "minecraft:swords"},
            {"spore:mace", "forge:weapons/melee"},
            {"spore:sickle", "minecraft:swords"},
            {"spore:halberd", "minecraft:swords"},
            {"spore:knife", "minecraft:swords"},
            {"spore:boomerang", "minecraft:swords"},
            {"spore:rapier", "minecraft:swords"},

            {"spore_more:overinfected_saber", "minecraft:swords"},
            {"spore_more:overinfected_greatsword", "minecraft:swords"},
            {"spore_more:overinfected_armads", "minecraft:swords"},

            {"spore_more:overinfected_maul", "forge:weapons/melee"},
            {"spore_more:overinfected_combatshovel", "forge:weapons/melee"},
            {"spore_more:overinfected_mace", "forge:weapons/melee"},
            {"spore_more:overinfected_sickle", "minecraft:swords"},
            {"spore_more:overinfected_scythe", "minecraft:swords"},
            {"spore_more:overinfected_knife", "minecraft:swords"},
            {"spore_more:overinfected_rapier", "minecraft:swords"},
            {"spore_more:overinfected_longswrd", "minecraft:swords"},
            {"spore_more:infected_longsword", "minecraft:swords"},

            // evilcraft
            {"evilcraft:vengeance_pickaxe", "minecraft:pickaxes"},
            {"evilcraft:vein_sword", "minecraft:swords"},
    };

    /**
     * Rows here name a tag as the source rather than an item, and addEntries is called with
     * sourceIsTag true for them. That makes the written value carry a leading #, so the target tag
     * includes every member of the source tag. For example, {"spartanweaponry:longbows",
     * "forge:tools/bows"} adds "#spartanweaponry:longbows" to forge:tags/items/tools/bows.json,
     * but only when spartanweaponry is loaded. The "c:swords" row always passes the availability
     * check, because "c" is one of the namespaces accepted without asking ModList.
     */
    private static final String[][] TAG_TAG_ADDITIONS = {
            {"spartanweaponry:longbows", "forge:tools/bows"},
            {"spartanweaponry:heavy_crossbows", "forge:tools/crossbows"},
            {"spartanweaponry:boomerangs", "forge:weapons/melee"},
            {"spartanweaponry:quarterstaves", "forge:weapons/melee"},

            {"c:swords", "minecraft:swords"},
            {"spartanweaponry:longswords", "minecraft:swords"},
            {"spartanweaponry:greatswords", "minecraft:swords"},

            {"spartanweaponry:battle_hammers", "forge:weapons/melee"},
            {"spartanweaponry:warhammers", "forge:weapons/melee"},
            {"spartanweaponry:pikes", "forge:weapons/melee"},
            {"spartanweaponry:lances", "forge:weapons/melee"},
            {"spartanweaponry:tomahawks", "forge:weapons/melee"},
            {"spartanweaponry:javelins", "forge:weapons/melee"},
            {"spartanweaponry:battleaxes", "forge:weapons/melee"},
            {"spartanweaponry:flanged_maces", "forge:weapons/melee"},

            {"spartanshields:basic_shields", "forge:tools/shields"},
            {"spartanshields:tower_shields", "forge:tools/shields"},

    };

    /**
     * Passed as the first argument when the Pack is built in the repository source, next to the
     * display name shown for the pack.
     */
    private static final String PACK_ID = "vtx_tweaks_item_tag_additions";
    /**
     * Served as the root pack.mcmeta by GeneratedItemTagPack.m_8017_. Its description text and the
     * number 15 must stay equal to the PackMetadataSection built in m_5550_, because the shown
     * code answers the same metadata through both paths and nothing keeps them in sync.
     */
    private static final byte[] PACK_MCMETA = ("{\n" +
            "  \"pack\": {\n" +
            "    \"pack_format\": 15,\n" +
            "    \"description\": \"VTX Tweaks extra item tags\"\n" +
            "  }\n" +
            "}\n").getBytes(StandardCharsets.UTF_8);

    /**
     * Handles every AddPackFindersEvent posted on the MOD bus. It builds the tag files eagerly,
     * while the event is being handled, so mod availability is decided from ModList at that moment
     * and not when the pack is later read.
     */
    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // Tag files are data, so any other pack type leaves the event untouched; without this
        // check, the same pack would also be offered to the repository for that other type.
        if (event.getPackType() != PackType.SERVER_DATA) {
            return;
        }

        // The map is built once here and captured by the lambda below, so every Pack the source
        // creates and every GeneratedItemTagPack instance share this single map instance.
        Map<ResourceLocation, byte[]> files = buildTagFiles();
        // An empty map means every row in both tables was skipped, either as a blank or // row or
        // for an unavailable namespace or invalid tag, so no repository source is added at all.
        if (files.isEmpty()) {
            return;
        }

        // The lambda runs when the repository scans its sources, not now. Each run builds a fresh
        // Pack around the same files map and gives it to the consumer.
        event.addRepositorySource(consumer -> {
            // Built from PACK_ID, a literal display name, the flag true, a factory that wraps the
            // shared files map in a GeneratedItemTagPack for the id it is given, the server-data
            // type, the TOP position and a PackSource constant. A null result is handled below
            // rather than assumed away.
            Pack pack = Pack.m_245429_(
                    PACK_ID,
                    Component.m_237113_("VTX Item Tag Additions"),
                    true,
                    id -> new GeneratedItemTagPack(id, files),
                    PackType.SERVER_DATA,
                    Pack.Position.TOP,
                    PackSource.f_10528_);
            // Only a non-null pack reaches the consumer; the info log reports files.size(), which
            // counts distinct tag files, not rows. For example, the ore-hammer rows alone all land
            // in one file, alltheores:tags/items/ore_hammers.json, so together they add one to
            // that count.
            if (pack != null) {
                consumer.accept(pack);
                VtxTweaksMod.LOGGER.info("ItemTagAdditions: added {} item tag file(s)", files.size());
            } else {
                // On a null pack nothing is offered, so none of the additions apply for this scan,
                // and only this warning records it.
                VtxTweaksMod.LOGGER.warn("ItemTagAdditions: failed to register datapack");
            }
        });
    }

    /**
     * Collects the tag values for each target file and serialises each group. Item rows are added
     * before tag rows, so within one file, plain item ids always come before #tag references. The
     * outer HashMap has no defined order, but that does not matter, because files are looked up by
     * location or filtered by prefix.
     */
    private static Map<ResourceLocation, byte[]> buildTagFiles() {
        // Keyed by the full file location, such as forge:tags/items/ores/lead.json, not by the tag
        // id. Each LinkedHashSet keeps first-insertion order and drops repeats. So the row
        // {"gobber2:gobber2_ring", "gobber2:rings"}, which appears twice in the item table, yields
        // one entry in gobber2:tags/items/rings.json, at the position of its first occurrence.
        Map<ResourceLocation, LinkedHashSet<String>> byTag = new HashMap<>();
        addEntries(byTag, ITEM_TAG_ADDITIONS, false);
        addEntries(byTag, TAG_TAG_ADDITIONS, true);

        Map<ResourceLocation, byte[]> files = new HashMap<>();
        for (Map.Entry<ResourceLocation, LinkedHashSet<String>> entry : byTag.entrySet()) {
            // Copies each set into a list so toTagJson can use indexed access to place commas.
            // Each set holds at least one value, since a set is only created by the add in
            // addEntries.
            files.put(entry.getKey(), toTagJson(new ArrayList<>(entry.getValue())));
        }
        return files;
    }

    /**
     * Turns each usable row into one value added under its target tag file. Rows are normalised
     * (trimmed, comment-skipped, one leading # removed), filtered by the namespace of the source
     * id, and then mapped to a file path under tags/items. Invalid source ids are dropped silently
     * through isModAvailable, while invalid tag ids are logged.
     */
    private static void addEntries(Map<ResourceLocation, LinkedHashSet<String>> byTag, String[][] entries, boolean sourceIsTag) {
        for (String[] entry : entries) {
            // Guards against null rows, rows with fewer than two columns and null cells; a row
            // with extra columns is accepted and columns beyond index 1 are ignored.
            if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null) {
                continue;
            }

            String sourceId = entry[0].trim();
            String tagId = entry[1].trim();
            // A row is skipped if either column is blank or begins with // after trimming, so a
            // whole pair can be disabled by prefixing just one of its strings.
            if (sourceId.isEmpty() || sourceId.startsWith("//") || tagId.isEmpty() || tagId.startsWith("//")) {
                continue;
            }
            // Only one leading # is removed from each column: "#forge:tools" becomes
            // "forge:tools", but "##forge:tools" becomes "#forge:tools", which then fails to parse
            // in isModAvailable and is skipped.
            if (sourceId.startsWith("#")) {
                sourceId = sourceId.substring(1);
            }
            if (tagId.startsWith("#")) {
                tagId = tagId.substring(1);
            }

            // Only the source's namespace is checked, never the tag's. For
            // {"gobber2:gobber2_sword", "minecraft:swords"}, the row survives only if gobber2 is
            // loaded, whatever the tag namespace is. A source id that does not parse also returns
            // false here, so such a row disappears without a log line.
            if (!isModAvailable(sourceId)) {
                continue;
            }

            // A null result is treated as an unparsable tag id; such rows are logged and skipped
            // rather than stopping the whole build.
            ResourceLocation tag = ResourceLocation.m_135820_(tagId);
            if (tag == null) {
                VtxTweaksMod.LOGGER.warn("ItemTagAdditions: skip invalid tag {}", tagId);
                continue;
            }

            // The # prefix is what turns a value from a single item into a reference to another
            // tag's contents; it is added here after stripping above, so the tables may be written
            // with or without it.
            String value = sourceIsTag ? "#" + sourceId : sourceId;
            // Maps a tag id to its file inside the pack under the tag's own namespace. For
            // example, "forge:tools/bows" becomes forge:tags/items/tools/bows.json, and
            // "vtx_tweaks:drill_and_hammer" becomes vtx_tweaks:tags/items/drill_and_hammer.json.
            // These keys are exactly what GeneratedItemTagPack matches against in its lookup and
            // listing methods.
            ResourceLocation file = new ResourceLocation(tag.m_135827_(), "tags/items/" + tag.m_135815_() + ".json");
            // Creates the set on first use for a file and appends the value; adding a value
            // already present leaves the set and its order unchanged.
            byTag.computeIfAbsent(file, key -> new LinkedHashSet<>()).add(value);
        }
    }

    /**
     * Returns true for ids in the minecraft, forge and c namespaces without consulting ModList,
     * and otherwise returns whether a mod with that namespace is loaded. An id that fails to parse
     * returns false. For example, "spore:saber" passes only when a mod with id spore is loaded,
     * while "c:swords" always passes.
     */
    private static boolean isModAvailable(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null) {
            return false;
        }
        String namespace = location.m_135827_();
        return "minecraft".equals(namespace)
                || "forge".equals(namespace)
                || "c".equals(namespace)
                || ModList.get().isLoaded(namespace);
    }

    /**
     * Writes a tag file body with replace false, so these values are merged into the same tag from
     * other packs instead of replacing them. Every entry is marked required false, so an id that
     * is absent at load time is left out instead of failing the tag. For ["a:b", "#c:d"] the
     * output is
     * {"replace":false,"values":[{"id":"a:b","required":false},{"id":"#c:d","required":false}]}.
     * An empty list would give "values":[], but buildTagFiles never passes one.
     */
    private static byte[] toTagJson(List<String> values) {
        StringBuilder json = new StringBuilder("{\"replace\":false,\"values\":[");
        for (int i = 0; i < values.size(); i++) {
            // A comma goes before every element except the first, so the array has no trailing
            // comma.
            if (i > 0) {
                json.append(',');
            }
            // Values are inserted between quotes exactly as stored, without any escaping step.
            json.append("{\"id\":\"").append(values.get(i)).append("\",\"required\":false}");
        }
        json.append("]}");
        // Encoded as UTF-8 to match PACK_MCMETA; the byte array becomes the map value that the
        // pack's suppliers later wrap in streams.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Serves the generated files from memory as a PackResources. It answers only for server data
     * and keeps no state besides the id it was given and a reference to the shared files map; it
     * never changes that map, and none of its methods touch the file system.
     */
    private static class GeneratedItemTagPack implements PackResources {
        private final String id;
        /**
         * Holds the same map instance that onAddPackFinders built; the constructor stores the
         * reference without copying, so every pack built from one event reads the same data.
         */
        private final Map<ResourceLocation, byte[]> files;

        private GeneratedItemTagPack(String id, Map<ResourceLocation, byte[]> files) {
            this.id = id;
            this.files = files;
        }

        /**
         * Answers a root lookup only when it is asked for exactly one name equal to pack.mcmeta.
         * Any other name, or a multi-part path, gets null, which marks the resource as absent.
         */
        @Override
        public IoSupplier<InputStream> m_8017_(String... names) {
            if (names.length == 1 && "pack.mcmeta".equals(names[0])) {
                // Each call of the supplier opens a new stream over the shared PACK_MCMETA array,
                // so repeated or concurrent reads start at the beginning and do not interfere with
                // each other.
                return () -> new ByteArrayInputStream(PACK_MCMETA);
            }
            return null;
        }

        @Override
        public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
            if (type != PackType.SERVER_DATA) {
                return null;
            }
            byte[] data = files.get(location);
            // A missing key gives null rather than a supplier, and a present key gives a supplier
            // that opens a fresh stream over the stored bytes on every call.
            return data == null ? null : () -> new ByteArrayInputStream(data);
        }

        @Override
        public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
            if (type != PackType.SERVER_DATA) {
                return;
            }
            // Adding the slash makes matching work on whole path segments. With path "tags/items",
            // the prefix "tags/items/" matches "tags/items/swords.json" but would not match a
            // sibling such as "tags/items_extra/x.json". With path "tags", every generated file
            // matches, since all of them sit under tags/items/.
            String prefix = path.endsWith("/") ? path : path + "/";
            for (Map.Entry<ResourceLocation, byte[]> entry : files.entrySet()) {
                ResourceLocation id = entry.getKey();
                if (!id.m_135827_().equals(namespace)) {
                    continue;
                }
                // The equality branch also reports a file whose path equals the requested path
                // exactly, which the prefix test alone would miss.
                if (!id.m_135815_().startsWith(prefix) && !id.m_135815_().equals(path)) {
                    continue;
                }
                byte[] data = entry.getValue();
                // The bytes are copied to a local before the lambda captures them, so each
                // supplier is tied to its own file and opens a fresh stream on every call.
                output.accept(id, () -> new ByteArrayInputStream(data));
            }
        }

        @Override
        public Set<String> m_5698_(PackType type) {
            if (type != PackType.SERVER_DATA) {
                return Set.of();
            }
            Set<String> namespaces = new HashSet<>();
            for (ResourceLocation id : files.keySet()) {
                namespaces.add(id.m_135827_());
            }
            return namespaces;
        }

        /**
         * The pack section is built here with the same text and format number as PACK_MCMETA.
         * Every other serializer goes to the built-in metadata lookup. The unchecked cast is
         * valid only because the first branch is taken by identity match on that one serializer.
         */
        @Override
        public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
            if (serializer == PackMetadataSection.f_243696_) {
                return (T) new PackMetadataSection(Component.m_237113_("VTX Tweaks extra item tags"), 15);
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
