/*
 * Checks Jade's harvest-tool lines for blocks of several loaded mods, and the item info lines
 * added to tooltips, on the client side. Play registers ore blocks under those mods' ids, a mud
 * block with an item under a separate id, and three netherite-tier pickaxes, then starts the
 * server. jade places a block in one shared level and asks Jade's client registration for its
 * tooltip text, for a survival or a creative player. tooltip posts an ItemTooltipEvent on a
 * one-line list and keeps the last line for a style check.
 */
package net.mcreator.vtxtweaks;

import static net.mcreator.vtxtweaks.JadeHarvestInfoTest.Play.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mcreator.ore.block.DemoniteoreBlock;
import net.mcreator.vtxtweaks.init.VtxTweaksModBlocks;
import net.mcreator.vtxtweaks.init.VtxTweaksModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.Identifiers;
import snownee.jade.impl.WailaClientRegistration;
import standin.Host;

/** The other mods' blocks and tools live in Play, which loads after the start (so mixins reach their classes). */
class JadeHarvestInfoTest {
	@BeforeAll
	static void start() throws Exception {
		// Jade and the four mods whose blocks and tools appear below count as loaded.
		System.setProperty(ModList.PROPERTY, "jade,gobber2,allthemodium,oreandmore,occultism");
		Host.start(Dist.CLIENT, Map.of());
		Play.setUp();
	}

	@Test
	void jadeShowsTheListedPickaxe() {
		// The gobber nether ore's line names the gobber2 pickaxe registered in Play.
		assertEquals(List.of("gobber2:gobber2_pickaxe"), jade(gobberOre, false, false));
		// The silver ore (4) gets the listed iron pickaxe once: Jade's own pickaxe handler is muted for listed ores.
		assertEquals(List.of("minecraft:iron_pickaxe"), jade(silverOre, false, false));
		// A vtx_tweaks block takes part as well and maps to the wooden pickaxe.
		assertEquals(List.of("minecraft:wooden_pickaxe"), jade(VtxTweaksModBlocks.AQUEOUS_SPIRIT_STONE.get(), false, false));
		// Unbreakable: Jade's own line skips it, the plugin adds it; creative players see it only with the option.
		assertEquals(List.of("allthemodium:vibranium_pickaxe"), jade(unobtainiumOre, false, false));
		// A creative player without the option sees no tool line.
		assertEquals(List.of(), jade(unobtainiumOre, true, false));
		assertEquals(List.of("allthemodium:vibranium_pickaxe"), jade(unobtainiumOre, true, true));
	}

	@Test
	void listedItemsAndBlocksGainTheirInfoLines() {
		// The info line follows the tool line and carries its colour as a section-sign code inside
		// the text.
		assertEquals(List.of("oreandmore:auric_pickaxe", "\u00a73can be found in Overworld Y -54/-58"), jade(demoniteOre, false, false));
		assertEquals(List.of("Hammer", "\u00a76indestructible"), tooltip(new ItemStack(VtxTweaksModItems.ALLTHEMODIUM_ORE_HAMMER.get()), "Hammer"));
		// The added line's style colour is gray, while its text holds its own colour code.
		assertEquals(ChatFormatting.GRAY, lastLine.m_7383_().color());
		// An item without a row of its own takes its block's row.
		assertEquals(List.of("Mud", "\u00a73place mud next to Chlorophyte Ore"), tooltip(new ItemStack(mudItem), "Mud"));
	}

	static final class Play {
		/**
		 * Set once by setUp and read by the tests through the static import.
		 */
		static Block gobberOre, silverOre, unobtainiumOre, demoniteOre;
		static Item mudItem;
		static Component lastLine;
		/**
		 * One level serves every jade call, and each call overwrites the block at the same
		 * position.
		 */
		static final Level LEVEL = new Level(Level.OVERWORLD, true);

		static void setUp() throws Exception {
			gobberOre = block("gobber2:gobber2_ore_nether", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_()));
			silverOre = block("occultism:silver_ore", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_()));
			// This is the unbreakable ore of the first test.
			unobtainiumOre = block("allthemodium:unobtainium_ore", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
			demoniteOre = block("oreandmore:demoniteore", new DemoniteoreBlock());
			Block mud = block("oreandmore:chlorophyte_mud_ore", new Block(BlockBehaviour.Properties.m_284310_()));
			mudItem = new BlockItem(mud, new Item.Properties());
			// The item's id differs from its block's, so it has no row of its own and falls back
			// to the block's row.
			ForgeRegistries.ITEMS.register(new ResourceLocation("vtxtest:chlorophyte_mud"), mudItem);
			// Registers the three tool ids that the tool lines name, each as a netherite-tier
			// pickaxe.
			for (String id : List.of("gobber2:gobber2_pickaxe", "allthemodium:vibranium_pickaxe", "oreandmore:auric_pickaxe"))
				ForgeRegistries.ITEMS.register(new ResourceLocation(id), new PickaxeItem(Tiers.NETHERITE, 1, -2.8F, new Item.Properties()));
			// The server starts only after all blocks and items above are registered.
			Host.get().startServer();
		}

		static Block block(String id, Block block) {
			ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
			return block;
		}

		/** The Jade tooltip lines of the block, for a survival or creative player, with the creative harvest option. */
		static List<String> jade(Block block, boolean creative, boolean creativeOption) {
			// The block goes at the fixed spot 0, 64, 0, and the player is made fresh on each
			// call, so only the level carries over between calls.
			BlockPos pos = new BlockPos(0, 64, 0);
			LEVEL.setBlock(pos, block.m_49966_(), 3);
			Player player = new Player(LEVEL);
			player.setCreative(creative);
			// The config predicate turns on only the creative harvest key, and only when
			// creativeOption is set; every other key reads false.
			return WailaClientRegistration.INSTANCE.tooltip(new BlockAccessor(LEVEL, pos, player),
					key -> creativeOption && key.equals(Identifiers.MC_HARVEST_TOOL_CREATIVE));
		}

		static List<String> tooltip(ItemStack stack, String name) {
			// The list is mutable because listeners append to it; it starts with the name line.
			List<Component> tooltip = new ArrayList<>(List.of(Component.m_237113_(name)));
			Host.post(new ItemTooltipEvent(stack, null, tooltip));
			// This is the line a listener appended, or the name line when none was added.
			lastLine = tooltip.get(tooltip.size() - 1);
			return tooltip.stream().map(Component::getString).toList();
		}
	}
}
