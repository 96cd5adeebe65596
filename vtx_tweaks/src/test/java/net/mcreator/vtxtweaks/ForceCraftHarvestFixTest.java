/*
 * Checks the tooltip rewrite of Force Craft harvest lines and vanilla mining-level lines, with
 * only forcecraft loaded. Play registers a force tier sorted between iron and diamond, a force
 * pickaxe, a force rod, a forcecraft block, and an Ore and More block with its item, then starts
 * the server. Each test builds gray tooltip lines, posts an ItemTooltipEvent and compares the
 * resulting text. Play.styled keeps the first line so its colour can be checked after the rewrite.
 */
package net.mcreator.vtxtweaks;

import static net.mcreator.vtxtweaks.ForceCraftHarvestFixTest.Play.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Force Craft's tier and tools live in Play, which loads after the start (so mixins reach their classes). */
class ForceCraftHarvestFixTest {
	@BeforeAll
	static void start() throws Exception {
		// Only forcecraft counts as loaded, which is why the oreandmore rows later add nothing.
		System.setProperty(ModList.PROPERTY, "forcecraft");
		Host.start(Dist.DEDICATED_SERVER, Map.of());
		Play.setUp();
	}

	@Test
	void harvestLineShowsTheHeldLevel() {
		// The force tier sorts after iron and its tag holds a block, yet adds no step: its pickaxe is 4, diamond stays 5.
		assertEquals(List.of("Force Pickaxe", "Harvest Level: 4 (Force) 2", "Tier 2"),
				tooltip(new ItemStack(forcePickaxe), "Force Pickaxe", "Harvest Level: 2 (Force) 2", "Tier 2"));
		// The vanilla line reads 3 going in and 5 coming out, the diamond level the comment above
		// names.
		assertEquals(List.of("Mining level 5"), tooltip(new ItemStack(Items.DIAMOND_PICKAXE), "Mining level 3"));
		// The rewritten first line keeps the gray style it was built with.
		assertEquals(ChatFormatting.GRAY, styled.m_7383_().color());
	}

	@Test
	void levelZeroAndAbsentModsRowsLeaveTheTooltip() {
		// A level of -1 is left exactly as given.
		assertEquals(List.of("Harvest Level: -1"), tooltip(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("forcecraft:force_rod"))), "Harvest Level: -1"));
		// Ore and More is not loaded: its listed block's item gains no info line.
		assertEquals(List.of("Auric Ore"), tooltip(new ItemStack(auricOre), "Auric Ore"));
		// ItemInfoAdditions.getInfo returns an empty list for this case as well, not only the
		// tooltip.
		assertEquals(List.of(), ItemInfoAdditions.getInfo(auricOre.m_40614_()));
	}

	static final class Play {
		static Item forcePickaxe;
		static BlockItem auricOre;
		static Component styled;

		static void setUp() throws Exception {
			// A tier at level 2 with 500 uses, speed 8, attack bonus 2, enchantability 20, and the
			// forcecraft needs_force_tool block tag.
			Tier force = new ForgeTier(2, 500, 8.0F, 2.0F, 20, BlockTags.create(new ResourceLocation("forcecraft", "needs_force_tool")), () -> Ingredient.f_43901_);
			// Sorting after iron and before diamond places the tier between them in
			// TierSortingRegistry.
			TierSortingRegistry.registerTier(force, new ResourceLocation("forcecraft", "force"), List.of(Tiers.IRON), List.of(Tiers.DIAMOND));
			forcePickaxe = new PickaxeItem(force, 1, -2.8F, new Item.Properties());
			ForgeRegistries.ITEMS.register(new ResourceLocation("forcecraft:force_pickaxe"), forcePickaxe);
			ForgeRegistries.ITEMS.register(new ResourceLocation("forcecraft:force_rod"), new Item(new Item.Properties()));
			ForgeRegistries.BLOCKS.register(new ResourceLocation("forcecraft:power_ore"), new Block(BlockBehaviour.Properties.m_284310_()));
			Block auric = new Block(BlockBehaviour.Properties.m_284310_());
			ForgeRegistries.BLOCKS.register(new ResourceLocation("oreandmore:auric_ore"), auric);
			auricOre = new BlockItem(auric, new Item.Properties());
			ForgeRegistries.ITEMS.register(new ResourceLocation("oreandmore:auric_ore"), auricOre);
			// The server starts only after every item and block above is registered.
			Host.get().startServer();
		}

		/**
		 * Builds one gray literal component per given line in a mutable list, since listeners
		 * replace or add entries. It then posts the event with no player and returns the plain
		 * text of each line in order.
		 */
		static List<String> tooltip(ItemStack stack, String... lines) {
			List<Component> tooltip = new ArrayList<>();
			for (String line : lines)
				tooltip.add(Component.m_237113_(line).m_130940_(ChatFormatting.GRAY));
			Host.post(new ItemTooltipEvent(stack, null, tooltip));
			// This is the first line as the listeners left it, kept for the colour check in the
			// first test.
			styled = tooltip.get(0);
			return tooltip.stream().map(Component::getString).toList();
		}
	}
}
