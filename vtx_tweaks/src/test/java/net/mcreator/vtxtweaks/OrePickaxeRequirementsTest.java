/*
 * Tests the ore pickaxe requirements with five other mods counted as loaded: a listed ore needs a
 * pickaxe of at least its listed level. Order matters: the mod list property is set before the
 * host starts, then Play.setUp registers blocks and tools and starts the server whose overworld
 * the players stand in. Harvest checks and break speed go through posted player events. Tool
 * checks call the item stack and block methods directly, and icons come from
 * OrePickaxeRequirements.getPickaxeIcon.
 */
package net.mcreator.vtxtweaks;

import static net.mcreator.vtxtweaks.OrePickaxeRequirementsTest.Play.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.daphne.lethality.block.custom.NihiliteOre;
import net.mcreator.ore.block.DemoniteoreBlock;
import net.mcreator.terramity.block.BrimslagBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The other mods' blocks and tools live in Play, which loads after the start (so mixins reach their classes). */
class OrePickaxeRequirementsTest {
	@BeforeAll
	static void start() throws Exception {
		// Set before Host.start; which tags, levels and icons appear below depends on which of
		// these mods count as loaded.
		System.setProperty(ModList.PROPERTY, "occultism,gobber2,terramity,oreandmore,lethality");
		Host.start(Dist.DEDICATED_SERVER, Map.of());
		Play.setUp();
	}

	@Test
	void listedOreNeedsItsLevelAndAPickaxe() {
		// Each harvest call starts from the opposite of the expected answer, so a pass shows the
		// handler changed the result.
		assertFalse(harvest(silver, Items.STONE_PICKAXE, true));
		assertTrue(harvest(silver, Items.IRON_PICKAXE, false));
		assertFalse(harvest(silver, netheriteAxe(), true));
		// From the starting speed 5.0, a pickaxe below the level is cut to 0.3, while an adequate
		// pickaxe and even the refused netherite axe leave 5.0.
		assertEquals(0.3F, breakSpeed(silver, Items.STONE_PICKAXE));
		assertEquals(5.0F, breakSpeed(silver, Items.IRON_PICKAXE));
		assertEquals(5.0F, breakSpeed(silver, netheriteAxe()));
	}

	@Test
	void tagsMixinsAndIcons() {
		// The generated pack: mineable and needs_* tags for listed ores of loaded mods only.
		assertTrue(silver.m_49966_().m_204336_(BlockTags.f_144282_));
		assertTrue(silver.m_49966_().m_204336_(BlockTags.f_144285_));
		// Only the needs tag of loaded gobber2 is added; allthemodium is not in the mod list, so
		// its tag is absent.
		assertTrue(gobberNether.m_49966_().m_204336_(BlockTags.create(new ResourceLocation("gobber2:needs_gobber2_tool"))));
		assertFalse(gobberNether.m_49966_().m_204336_(BlockTags.create(new ResourceLocation("allthemodium:needs_allthemodium_tool"))));
		assertFalse(osmium.m_49966_().m_204336_(BlockTags.f_144282_));
		// isCorrectToolForDrops: a netherite pickaxe (6) passes the tier sorting but not the listed level 7.
		assertFalse(new ItemStack(Items.NETHERITE_PICKAXE).m_41735_(gobberNether.m_49966_()));
		// The dimlite pickaxe is built with the wood tier, so passing here comes from the level
		// listed for its id.
		assertTrue(new ItemStack(dimlitePickaxe).m_41735_(gobberNether.m_49966_()));
		assertFalse(netheriteAxe().m_41735_(gobberNether.m_49966_()));
		// The other mods' blocks accept any pickaxe; listed, they need the level (brimslag and demonite 7, nihilite 9).
		for (Block block : List.of(brimslag, demonite, nihilite)) {
			assertFalse(canHarvest(block, Items.NETHERITE_PICKAXE), block.toString());
			assertTrue(canHarvest(block, nyxiumPickaxe), block.toString());
			// With a null player these blocks refuse harvesting outright.
			assertFalse(block.canHarvestBlock(block.m_49966_(), level, new BlockPos(0, 64, 0), null), block.toString());
		}
		// Dimlite's level reaches brimslag's 7 but not nihilite's 9.
		assertTrue(canHarvest(brimslag, dimlitePickaxe));
		assertFalse(canHarvest(nihilite, dimlitePickaxe));
		// Icons: plain names and levels; nothing for a tier whose pickaxe is not registered or an unknown name.
		assertEquals(Items.IRON_PICKAXE, OrePickaxeRequirements.getPickaxeIcon(" Iron_Pickaxe ").m_41720_());
		assertEquals(Items.NETHERITE_PICKAXE, OrePickaxeRequirements.getPickaxeIcon("6").m_41720_());
		assertTrue(OrePickaxeRequirements.getPickaxeIcon("vibranium").m_41619_());
		assertTrue(OrePickaxeRequirements.getPickaxeIcon("mythril").m_41619_());
	}

	/**
	 * Its fields are filled by setUp and read as bare names through the static import above.
	 */
	static final class Play {
		static Block silver, gobberNether, osmium, brimslag, demonite, nihilite;
		static Item dimlitePickaxe, nyxiumPickaxe;
		static ServerLevel level;


		static void setUp() throws Exception {
			silver = block("occultism:silver_ore", ore());
			gobberNether = block("gobber2:gobber2_ore_nether", ore());
			osmium = block("mekanism:osmium_ore", ore()); // listed, but Mekanism is not loaded
			brimslag = block("terramity:brimslag", new BrimslagBlock());
			demonite = block("oreandmore:demoniteore", new DemoniteoreBlock());
			nihilite = block("lethality:nihilite_ore", new NihiliteOre());
			// Unlike the tools below, this gobber2 pickaxe carries the netherite tier.
			ForgeRegistries.ITEMS.register(new ResourceLocation("gobber2:gobber2_pickaxe"), new PickaxeItem(Tiers.NETHERITE, 1, -2.8F, new Item.Properties()));
			dimlitePickaxe = tool("terramity:dimlite_pickaxe");
			nyxiumPickaxe = tool("terramity:nyxium_pickaxe");
			// The server starts last, so the level exists before any player is made.
			level = Host.get().startServer().overworld();
		}

		static Block ore() {
			return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_());
		}

		static Block block(String id, Block block) {
			ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
			return block;
		}

		static Item tool(String id) {
			// Every tool made here has the wood tier, so any harvest it wins comes from its listed
			// id.
			Item item = new PickaxeItem(Tiers.WOOD, 1, -2.8F, new Item.Properties());
			ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
			return item;
		}

		/**
		 * Each call builds a fresh, unregistered netherite-tier axe.
		 */
		static ItemStack netheriteAxe() {
			return new ItemStack(new AxeItem(Tiers.NETHERITE, 5.0F, -3.0F, new Item.Properties()));
		}

		static ServerPlayer holding(Object tool) {
			ServerPlayer player = new ServerPlayer(level);
			// Takes an Item or a ready ItemStack; any other object fails the cast.
			player.setItemSlot(EquipmentSlot.MAINHAND, tool instanceof ItemStack stack ? stack : new ItemStack((Item) tool));
			return player;
		}

		static boolean harvest(Block block, Object tool, boolean before) {
			// Posts the check with before as its starting value and returns what the handlers
			// leave.
			PlayerEvent.HarvestCheck check = new PlayerEvent.HarvestCheck(holding(tool), block.m_49966_(), before);
			Host.post(check);
			return check.canHarvest();
		}

		static float breakSpeed(Block block, Object tool) {
			// Starts at speed 5.0 at a fixed position and returns the speed after the handlers
			// run.
			PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(holding(tool), block.m_49966_(), 5.0F, new BlockPos(0, 64, 0));
			Host.post(speed);
			return speed.getNewSpeed();
		}

		static boolean canHarvest(Block block, Item tool) {
			// Asks the block itself, at the same fixed position, with a player holding the tool.
			return block.canHarvestBlock(block.m_49966_(), level, new BlockPos(0, 64, 0), holding(tool));
		}

	}
}
