/*
 * Declares and queues the mod's item registrations with Forge. Each RegistryObject field is a
 * handle for one item that is built later, when the item registry event fires, not when this class
 * loads. Most entries hand the shared REGISTRY a constructor reference of their own item class.
 * The block-backed entries instead go through the two block helpers, which wrap a block from
 * VtxTweaksModBlocks in a plain BlockItem named after that block. Until registration has run, the
 * fields are only placeholders, and the block items also depend on their blocks having been
 * registered first, which Forge does before items.
 */
package net.mcreator.vtxtweaks.init;

import net.mcreator.vtxtweaks.item.AetheriumDustItem;
import net.mcreator.vtxtweaks.item.AllthemodiumOreHammerItem;
import net.mcreator.vtxtweaks.item.AllthemodiumShearsItem;
import net.mcreator.vtxtweaks.item.AnthraliteDustItem;
import net.mcreator.vtxtweaks.item.BloodyDustItem;
import net.mcreator.vtxtweaks.item.CaloriteArmorItem;
import net.mcreator.vtxtweaks.item.CaloriteAxeItem;
import net.mcreator.vtxtweaks.item.CaloriteDustItem;
import net.mcreator.vtxtweaks.item.CaloriteHoeItem;
import net.mcreator.vtxtweaks.item.CaloritePickaxeItem;
import net.mcreator.vtxtweaks.item.CaloriteShovelItem;
import net.mcreator.vtxtweaks.item.CaloriteSwordItem;
import net.mcreator.vtxtweaks.item.CrystaltineArmorItem;
import net.mcreator.vtxtweaks.item.CrystaltineAxeItem;
import net.mcreator.vtxtweaks.item.CrystaltineHoeItem;
import net.mcreator.vtxtweaks.item.CrystaltinePickaxeItem;
import net.mcreator.vtxtweaks.item.CrystaltineShovelItem;
import net.mcreator.vtxtweaks.item.CrystaltineSwordItem;
import net.mcreator.vtxtweaks.item.CrystaltineUpgradeSmithingTemplateItem;
import net.mcreator.vtxtweaks.item.DeshArmorItem;
import net.mcreator.vtxtweaks.item.DeshAxeItem;
import net.mcreator.vtxtweaks.item.DeshDustItem;
import net.mcreator.vtxtweaks.item.DeshHoeItem;
import net.mcreator.vtxtweaks.item.DeshPickaxeItem;
import net.mcreator.vtxtweaks.item.DeshShovelItem;
import net.mcreator.vtxtweaks.item.DeshSwordItem;
import net.mcreator.vtxtweaks.item.DiamondOreHammerItem;
import net.mcreator.vtxtweaks.item.DoritoItem;
import net.mcreator.vtxtweaks.item.ElveniteDustItem;
import net.mcreator.vtxtweaks.item.EmeraldSwordItem;
import net.mcreator.vtxtweaks.item.EmptyUpgradeSmithingTemplateItem;
import net.mcreator.vtxtweaks.item.EnderSteelDustItem;
import net.mcreator.vtxtweaks.item.InfernalDustItem;
import net.mcreator.vtxtweaks.item.JungleSteelDustItem;
import net.mcreator.vtxtweaks.item.NetherSteelDustItem;
import net.mcreator.vtxtweaks.item.NetheriteClockItem;
import net.mcreator.vtxtweaks.item.NetheriteOreHammerItem;
import net.mcreator.vtxtweaks.item.OstrumArmorItem;
import net.mcreator.vtxtweaks.item.OstrumAxeItem;
import net.mcreator.vtxtweaks.item.OstrumDustItem;
import net.mcreator.vtxtweaks.item.OstrumHoeItem;
import net.mcreator.vtxtweaks.item.OstrumPickaxeItem;
import net.mcreator.vtxtweaks.item.OstrumShovelItem;
import net.mcreator.vtxtweaks.item.OstrumSwordItem;
import net.mcreator.vtxtweaks.item.PalladiumDustItem;
import net.mcreator.vtxtweaks.item.TinOreHammerItem;
import net.mcreator.vtxtweaks.item.TitaniumDustItem;
import net.mcreator.vtxtweaks.item.TwilightPortalCatalystItem;
import net.mcreator.vtxtweaks.item.UltimateArmorItem;
import net.mcreator.vtxtweaks.item.UltimateAxeItem;
import net.mcreator.vtxtweaks.item.UltimateHoeItem;
import net.mcreator.vtxtweaks.item.UltimatePickaxeItem;
import net.mcreator.vtxtweaks.item.UltimateShovelItem;
import net.mcreator.vtxtweaks.item.UltimateSwordItem;
import net.mcreator.vtxtweaks.item.UnfinishedTotemItem;
import net.mcreator.vtxtweaks.item.VoidSteelDustItem;
import net.mcreator.vtxtweaks.item.VoideriteDustItem;
import net.mcreator.vtxtweaks.item.VtxLogoItem;
import net.mcreator.vtxtweaks.item.WoodenHammerItem;
import net.mcreator.vtxtweaks.item.WoodenShearsItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state and is never instantiated. Loading the class is what queues the entries,
 * because every field initializer below calls REGISTRY.register, either directly or through a
 * block helper.
 */
public class VtxTweaksModItems {
   /**
    * Must stay above every other field. Java runs static initializers in textual order, so a field
    * placed above this one that called register or block would see a null REGISTRY, and class
    * loading would fail with a NullPointerException. The vtx_tweaks string is the namespace for
    * every name registered here, block items included. The queued suppliers run only once this
    * register has been attached to the mod event bus.
    */
   public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "vtx_tweaks");
   /**
    * Block-backed items use the helper rather than a literal name, so the item name is taken from
    * the block's registration and cannot drift from it. The one-argument form gives these items
    * default Item.Properties.
    */
   public static final RegistryObject<Item> SHALE = block(VtxTweaksModBlocks.SHALE);
   public static final RegistryObject<Item> SMOOTH_SHALE = block(VtxTweaksModBlocks.SMOOTH_SHALE);
   public static final RegistryObject<Item> ENDERPEARL_BLOCK = block(VtxTweaksModBlocks.ENDERPEARL_BLOCK);
   public static final RegistryObject<Item> FACTORY_BLOCK = block(VtxTweaksModBlocks.FACTORY_BLOCK);
   /**
    * A constructor reference serves as the supplier, so the item object is created inside Forge's
    * registry event rather than during class loading. Names must be unique within this register,
    * because Forge rejects a repeated name. The string becomes the item id (here
    * vtx_tweaks:dorito), and the game looks up the item's model and language entries by that id.
    */
   public static final RegistryObject<Item> DORITO = REGISTRY.register("dorito", DoritoItem::new);
   public static final RegistryObject<Item> CRYSTALTINE_SWORD = REGISTRY.register("crystaltine_sword", CrystaltineSwordItem::new);
   public static final RegistryObject<Item> CRYSTALTINE_PICKAXE = REGISTRY.register("crystaltine_pickaxe", CrystaltinePickaxeItem::new);
   public static final RegistryObject<Item> CRYSTALTINE_AXE = REGISTRY.register("crystaltine_axe", CrystaltineAxeItem::new);
   public static final RegistryObject<Item> CRYSTALTINE_SHOVEL = REGISTRY.register("crystaltine_shovel", CrystaltineShovelItem::new);
   public static final RegistryObject<Item> CRYSTALTINE_HOE = REGISTRY.register("crystaltine_hoe", CrystaltineHoeItem::new);
   public static final RegistryObject<Item> VTX_LOGO = REGISTRY.register("vtx_logo", VtxLogoItem::new);
   public static final RegistryObject<Item> EMPTY_UPGRADE_SMITHING_TEMPLATE = REGISTRY.register("empty_upgrade_smithing_template", EmptyUpgradeSmithingTemplateItem::new);
   public static final RegistryObject<Item> CRYSTALTINE_UPGRADE_SMITHING_TEMPLATE = REGISTRY.register("crystaltine_upgrade_smithing_template", CrystaltineUpgradeSmithingTemplateItem::new);
   public static final RegistryObject<Item> EMERALD_SWORD = REGISTRY.register("emerald_sword", EmeraldSwordItem::new);
   public static final RegistryObject<Item> UNFINISHED_TOTEM = REGISTRY.register("unfinished_totem", UnfinishedTotemItem::new);
   public static final RegistryObject<Item> ANTHRALITE_DUST = REGISTRY.register("anthralite_dust", AnthraliteDustItem::new);
   /**
    * Each armor slot is a separate nested class of a single armor item class and is registered
    * under its own name, so each slot is a distinct item. The name suffix matches the nested
    * class, as Helmet does for crystaltine_armor_helmet.
    */
   public static final RegistryObject<Item> CRYSTALTINE_ARMOR_HELMET = REGISTRY.register("crystaltine_armor_helmet", CrystaltineArmorItem.Helmet::new);
   public static final RegistryObject<Item> CRYSTALTINE_ARMOR_CHESTPLATE = REGISTRY.register("crystaltine_armor_chestplate", CrystaltineArmorItem.Chestplate::new);
   public static final RegistryObject<Item> CRYSTALTINE_ARMOR_LEGGINGS = REGISTRY.register("crystaltine_armor_leggings", CrystaltineArmorItem.Leggings::new);
   public static final RegistryObject<Item> CRYSTALTINE_ARMOR_BOOTS = REGISTRY.register("crystaltine_armor_boots", CrystaltineArmorItem.Boots::new);
   public static final RegistryObject<Item> BLOODY_DUST = REGISTRY.register("bloody_dust", BloodyDustItem::new);
   public static final RegistryObject<Item> ELVENITE_DUST = REGISTRY.register("elvenite_dust", ElveniteDustItem::new);
   public static final RegistryObject<Item> VOIDERITE_DUST = REGISTRY.register("voiderite_dust", VoideriteDustItem::new);
   public static final RegistryObject<Item> NETHERITE_CLOCK = REGISTRY.register("netherite_clock", NetheriteClockItem::new);
   public static final RegistryObject<Item> DIAMOND_ORE_HAMMER = REGISTRY.register("diamond_ore_hammer", DiamondOreHammerItem::new);
   public static final RegistryObject<Item> TIN_ORE_HAMMER = REGISTRY.register("tin_ore_hammer", TinOreHammerItem::new);
   public static final RegistryObject<Item> NETHERITE_ORE_HAMMER = REGISTRY.register("netherite_ore_hammer", NetheriteOreHammerItem::new);
   public static final RegistryObject<Item> ALLTHEMODIUM_ORE_HAMMER = REGISTRY.register("allthemodium_ore_hammer", AllthemodiumOreHammerItem::new);
   public static final RegistryObject<Item> DESH_DUST = REGISTRY.register("desh_dust", DeshDustItem::new);
   public static final RegistryObject<Item> OSTRUM_DUST = REGISTRY.register("ostrum_dust", OstrumDustItem::new);
   public static final RegistryObject<Item> CALORITE_DUST = REGISTRY.register("calorite_dust", CaloriteDustItem::new);
   public static final RegistryObject<Item> DESH_ARMOR_HELMET = REGISTRY.register("desh_armor_helmet", DeshArmorItem.Helmet::new);
   public static final RegistryObject<Item> DESH_ARMOR_CHESTPLATE = REGISTRY.register("desh_armor_chestplate", DeshArmorItem.Chestplate::new);
   public static final RegistryObject<Item> DESH_ARMOR_LEGGINGS = REGISTRY.register("desh_armor_leggings", DeshArmorItem.Leggings::new);
   public static final RegistryObject<Item> DESH_ARMOR_BOOTS = REGISTRY.register("desh_armor_boots", DeshArmorItem.Boots::new);
   public static final RegistryObject<Item> OSTRUM_ARMOR_HELMET = REGISTRY.register("ostrum_armor_helmet", OstrumArmorItem.Helmet::new);
   public static final RegistryObject<Item> OSTRUM_ARMOR_CHESTPLATE = REGISTRY.register("ostrum_armor_chestplate", OstrumArmorItem.Chestplate::new);
   public static final RegistryObject<Item> OSTRUM_ARMOR_LEGGINGS = REGISTRY.register("ostrum_armor_leggings", OstrumArmorItem.Leggings::new);
   public static final RegistryObject<Item> OSTRUM_ARMOR_BOOTS = REGISTRY.register("ostrum_armor_boots", OstrumArmorItem.Boots::new);
   public static final RegistryObject<Item> CALORITE_ARMOR_HELMET = REGISTRY.register("calorite_armor_helmet", CaloriteArmorItem.Helmet::new);
   public static final RegistryObject<Item> CALORITE_ARMOR_CHESTPLATE = REGISTRY.register("calorite_armor_chestplate", CaloriteArmorItem.Chestplate::new);
   public static final RegistryObject<Item> CALORITE_ARMOR_LEGGINGS = REGISTRY.register("calorite_armor_leggings", CaloriteArmorItem.Leggings::new);
   public static final RegistryObject<Item> CALORITE_ARMOR_BOOTS = REGISTRY.register("calorite_armor_boots", CaloriteArmorItem.Boots::new);
   public static final RegistryObject<Item> DESH_SWORD = REGISTRY.register("desh_sword", DeshSwordItem::new);
   public static final RegistryObject<Item> DESH_PICKAXE = REGISTRY.register("desh_pickaxe", DeshPickaxeItem::new);
   public static final RegistryObject<Item> DESH_AXE = REGISTRY.register("desh_axe", DeshAxeItem::new);
   public static final RegistryObject<Item> DESH_HOE = REGISTRY.register("desh_hoe", DeshHoeItem::new);
   public static final RegistryObject<Item> DESH_SHOVEL = REGISTRY.register("desh_shovel", DeshShovelItem::new);
   public static final RegistryObject<Item> OSTRUM_SWORD = REGISTRY.register("ostrum_sword", OstrumSwordItem::new);
   public static final RegistryObject<Item> OSTRUM_AXE = REGISTRY.register("ostrum_axe", OstrumAxeItem::new);
   public static final RegistryObject<Item> OSTRUM_PICKAXE = REGISTRY.register("ostrum_pickaxe", OstrumPickaxeItem::new);
   public static final RegistryObject<Item> OSTRUM_HOE = REGISTRY.register("ostrum_hoe", OstrumHoeItem::new);
   public static final RegistryObject<Item> OSTRUM_SHOVEL = REGISTRY.register("ostrum_shovel", OstrumShovelItem::new);
   public static final RegistryObject<Item> CALORITE_SWORD = REGISTRY.register("calorite_sword", CaloriteSwordItem::new);
   public static final RegistryObject<Item> CALORITE_PICKAXE = REGISTRY.register("calorite_pickaxe", CaloritePickaxeItem::new);
   public static final RegistryObject<Item> CALORITE_HOE = REGISTRY.register("calorite_hoe", CaloriteHoeItem::new);
   public static final RegistryObject<Item> CALORITE_AXE = REGISTRY.register("calorite_axe", CaloriteAxeItem::new);
   public static final RegistryObject<Item> CALORITE_SHOVEL = REGISTRY.register("calorite_shovel", CaloriteShovelItem::new);
   public static final RegistryObject<Item> WOODEN_SHEARS = REGISTRY.register("wooden_shears", WoodenShearsItem::new);
   public static final RegistryObject<Item> ALLTHEMODIUM_SHEARS = REGISTRY.register("allthemodium_shears", AllthemodiumShearsItem::new);
   /**
    * Where these block-item lines sit only changes the order in which entries are queued, not the
    * ids they receive, because each id is read from the block's own registration.
    */
   public static final RegistryObject<Item> ARCANE_SPIRIT_DEEPSLATE = block(VtxTweaksModBlocks.ARCANE_SPIRIT_DEEPSLATE);
   public static final RegistryObject<Item> ARCANE_SPIRIT_STONE = block(VtxTweaksModBlocks.ARCANE_SPIRIT_STONE);
   public static final RegistryObject<Item> AERIAL_SPIRIT_STONE = block(VtxTweaksModBlocks.AERIAL_SPIRIT_STONE);
   public static final RegistryObject<Item> AERIAL_SPIRIT_DEEPSLATE = block(VtxTweaksModBlocks.AERIAL_SPIRIT_DEEPSLATE);
   public static final RegistryObject<Item> AQUEOUS_SPIRIT_DEEPSLATE = block(VtxTweaksModBlocks.AQUEOUS_SPIRIT_DEEPSLATE);
   public static final RegistryObject<Item> AQUEOUS_SPIRIT_STONE = block(VtxTweaksModBlocks.AQUEOUS_SPIRIT_STONE);
   public static final RegistryObject<Item> EARTHEN_SPIRIT_DEEPSLATE = block(VtxTweaksModBlocks.EARTHEN_SPIRIT_DEEPSLATE);
   public static final RegistryObject<Item> EARTHEN_SPIRIT_STONE = block(VtxTweaksModBlocks.EARTHEN_SPIRIT_STONE);
   public static final RegistryObject<Item> ELDRITCH_SPIRIT_DEEPSLATE = block(VtxTweaksModBlocks.ELDRITCH_SPIRIT_DEEPSLATE);
   public static final RegistryObject<Item> ELDRITCH_SPIRIT_STONE = block(VtxTweaksModBlocks.ELDRITCH_SPIRIT_STONE);
   public static final RegistryObject<Item> INFERNAL_SPIRIT_DEEPSLATE = block(VtxTweaksModBlocks.INFERNAL_SPIRIT_DEEPSLATE);
   public static final RegistryObject<Item> INFERNAL_SPIRIT_STONE = block(VtxTweaksModBlocks.INFERNAL_SPIRIT_STONE);
   public static final RegistryObject<Item> SACRED_SPIRIT_DEEPSLATE = block(VtxTweaksModBlocks.SACRED_SPIRIT_DEEPSLATE);
   public static final RegistryObject<Item> SACRED_SPIRIT_STONE = block(VtxTweaksModBlocks.SACRED_SPIRIT_STONE);
   public static final RegistryObject<Item> WICKED_SPIRIT_DEEPSLATE = block(VtxTweaksModBlocks.WICKED_SPIRIT_DEEPSLATE);
   public static final RegistryObject<Item> WICKED_SPIRIT_STONE = block(VtxTweaksModBlocks.WICKED_SPIRIT_STONE);
   public static final RegistryObject<Item> VOID_STEEL_DUST = REGISTRY.register("void_steel_dust", VoidSteelDustItem::new);
   public static final RegistryObject<Item> PALLADIUM_DUST = REGISTRY.register("palladium_dust", PalladiumDustItem::new);
   public static final RegistryObject<Item> JUNGLE_STEEL_DUST = REGISTRY.register("jungle_steel_dust", JungleSteelDustItem::new);
   public static final RegistryObject<Item> TITANIUM_DUST = REGISTRY.register("titanium_dust", TitaniumDustItem::new);
   public static final RegistryObject<Item> NETHER_STEEL_DUST = REGISTRY.register("nether_steel_dust", NetherSteelDustItem::new);
   public static final RegistryObject<Item> AETHERIUM_DUST = REGISTRY.register("aetherium_dust", AetheriumDustItem::new);
   public static final RegistryObject<Item> ENDER_STEEL_DUST = REGISTRY.register("ender_steel_dust", EnderSteelDustItem::new);
   public static final RegistryObject<Item> INFERNAL_DUST = REGISTRY.register("infernal_dust", InfernalDustItem::new);
   public static final RegistryObject<Item> WOODEN_HAMMER = REGISTRY.register("wooden_hammer", WoodenHammerItem::new);
   public static final RegistryObject<Item> TWILIGHT_PORTAL_CATALYST = REGISTRY.register("twilight_portal_catalyst", TwilightPortalCatalystItem::new);
   /**
    * As with the other armor sets, the four pieces are listed from helmet to boots. Each
    * constructor reference yields a fresh piece object when Forge runs the supplier during
    * registration.
    */
   public static final RegistryObject<Item> ULTIMATE_ARMOR_HELMET = REGISTRY.register("ultimate_armor_helmet", UltimateArmorItem.Helmet::new);
   public static final RegistryObject<Item> ULTIMATE_ARMOR_CHESTPLATE = REGISTRY.register("ultimate_armor_chestplate", UltimateArmorItem.Chestplate::new);
   public static final RegistryObject<Item> ULTIMATE_ARMOR_LEGGINGS = REGISTRY.register("ultimate_armor_leggings", UltimateArmorItem.Leggings::new);
   public static final RegistryObject<Item> ULTIMATE_ARMOR_BOOTS = REGISTRY.register("ultimate_armor_boots", UltimateArmorItem.Boots::new);
   public static final RegistryObject<Item> ULTIMATE_AXE = REGISTRY.register("ultimate_axe", UltimateAxeItem::new);
   public static final RegistryObject<Item> ULTIMATE_HOE = REGISTRY.register("ultimate_hoe", UltimateHoeItem::new);
   public static final RegistryObject<Item> ULTIMATE_PICKAXE = REGISTRY.register("ultimate_pickaxe", UltimatePickaxeItem::new);
   public static final RegistryObject<Item> ULTIMATE_SHOVEL = REGISTRY.register("ultimate_shovel", UltimateShovelItem::new);
   /**
    * Entries added after this line are still picked up, because REGISTRY is already initialized by
    * the time any later field initializer runs.
    */
   public static final RegistryObject<Item> ULTIMATE_SWORD = REGISTRY.register("ultimate_sword", UltimateSwordItem::new);

   /**
    * Overload for block items that need no special settings. It forwards a newly created default
    * Item.Properties, so each block item made this way gets its own properties object and none is
    * shared between blocks.
    */
   private static RegistryObject<Item> block(RegistryObject<Block> block) {
      return block(block, new Item.Properties());
   }

   /**
    * Registers a BlockItem under the block's own name. It takes the block's RegistryObject rather
    * than a Block because, while these field initializers run, the blocks have not been
    * constructed yet.
    */
   private static RegistryObject<Item> block(RegistryObject<Block> block, Item.Properties properties) {
      // getId() is already set when the block's RegistryObject is created, so the name can be read
      // right away. Its m_135815_ value becomes the item name inside this register's vtx_tweaks
      // namespace. block.get() is deferred into the lambda because calling it now would fail: the
      // block exists only after block registration, which Forge completes before it runs item
      // suppliers. The captured properties are used when that supplier builds the BlockItem.
      return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), properties));
   }
}
