/*
 * Checks custom block drops: breaking a listed block with the right tool gives a configured item
 * instead of the block's loot. Fortune, silk touch, tool kind and tool tier change the result.
 * start marks two mods as loaded and registers their items and the celestium ore, then starts a
 * server whose overworld every break shares. breakWith clears the level's entities, places the
 * block at a new spot, has a fresh player holding the tool break it, and returns the stacks that
 * joined. pickaxe builds a crystaltine pickaxe with an optional enchantment.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.mcreator.vtxtweaks.init.VtxTweaksModBlocks;
import net.mcreator.vtxtweaks.init.VtxTweaksModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class CustomBlockDropsTest {
	private static MinecraftServer server;
	/**
	 * start registers this under the celestium ore id, so the mod's rule for that id applies to
	 * it.
	 */
	private static final Block CELESTIUM_ORE = new Block(BlockBehaviour.Properties.m_284310_().m_60999_());
	private static ServerLevel level;
	/**
	 * Counts breakWith calls across tests; it sets each break's x so no two breaks reuse a block.
	 */
	private static int breaks;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty(ModList.PROPERTY, "malum,ancient_elements");
		ForgeRegistries.ITEMS.register(new ResourceLocation("malum:aqueous_spirit"), new Item(new Item.Properties()));
		ForgeRegistries.ITEMS.register(new ResourceLocation("ancient_elements:raw_celestium"), new Item(new Item.Properties()));
		ForgeRegistries.BLOCKS.register(new ResourceLocation("ancient_elements:celestium_ore"), CELESTIUM_ORE);
		server = Host.start(Dist.DEDICATED_SERVER, Map.of()).startServer();
		level = server.overworld();
	}

	@Test
	void pickaxeBreakingASpiritStoneDropsItsSpirit() {
		assertEquals(List.of("1 malum:aqueous_spirit"), breakWith(VtxTweaksModBlocks.AQUEOUS_SPIRIT_STONE.get(), pickaxe(null, 0), false));
	}

	@Test
	void rulesOfToolKindLevelEnchantmentsAndLoot() {
		Block stone = VtxTweaksModBlocks.AQUEOUS_SPIRIT_STONE.get();
		// Fortune 3 multiplies by a roll of 1..4 from the level's random (seed 3 rolls 4).
		level.m_213780_().setSeed(3);
		assertEquals(List.of("4 malum:aqueous_spirit"), breakWith(stone, pickaxe(Enchantments.f_44987_, 3), false));
		// Silk touch gives the block's own item instead of the spirit.
		assertEquals(List.of("1 vtx_tweaks:aqueous_spirit_stone"), breakWith(stone, pickaxe(Enchantments.f_44985_, 1), false));
		// A wrong kind of tool, an empty hand or a creative player gives nothing, not even the block's loot.
		assertEquals(List.of(), breakWith(stone, new ItemStack(VtxTweaksModItems.CRYSTALTINE_AXE.get()), false));
		assertEquals(List.of(), breakWith(stone, ItemStack.f_41583_, false));
		assertEquals(List.of(), breakWith(stone, pickaxe(null, 0), true));
		// The celestium ore needs level 8: a diamond pickaxe (5) gets nothing, a crystaltine one (8) the raw ore.
		assertEquals(List.of(), breakWith(CELESTIUM_ORE, new ItemStack(new PickaxeItem(Tiers.DIAMOND, 1, -2.8F, new Item.Properties())), false));
		assertEquals(List.of("1 ancient_elements:raw_celestium"), breakWith(CELESTIUM_ORE, pickaxe(null, 0), false));
		// The block's own loot table is cleared whatever the tool; an unlisted block keeps its loot, the mod's shale its own table.
		assertEquals(List.of("1 vtx_tweaks:shale"), breakWith(VtxTweaksModBlocks.SHALE.get(), pickaxe(null, 0), false));
		LootContext byState = new LootContext(RandomSource.create(0)).withParameter(LootContextParams.f_81461_, stone.m_49966_());
		// Rolled with the stone's own state, its table gives nothing.
		assertEquals(List.of(), server.m_278653_().m_278676_(new ResourceLocation("vtx_tweaks:blocks/aqueous_spirit_stone")).getRandomItems(byState));
		LootContext shale = new LootContext(RandomSource.create(0)).withParameter(LootContextParams.f_81461_, VtxTweaksModBlocks.SHALE.get().m_49966_());
		// The same table rolled with shale's state gives two stacks, so what is cleared depends on
		// the state passed in, not on the table id.
		assertEquals(2, server.m_278653_().m_278676_(new ResourceLocation("vtx_tweaks:blocks/aqueous_spirit_stone")).getRandomItems(shale).size());
	}

	private static ItemStack pickaxe(Enchantment enchantment, int enchantmentLevel) {
		ItemStack tool = new ItemStack(VtxTweaksModItems.CRYSTALTINE_PICKAXE.get());
		if (enchantment != null)
			tool.enchant(enchantment, enchantmentLevel);
		return tool;
	}

	/** The stacks that join the level when a player holding the tool breaks the block (each break 10 blocks from the last). */
	private static List<String> breakWith(Block block, ItemStack tool, boolean creative) {
		// Clearing first means the returned list holds only this break's drops.
		level.getEntities().clear();
		// Post-increment puts the first break at x 0, the next at x 10, and so on.
		BlockPos pos = new BlockPos(10 * breaks++, 64, 0);
		level.setBlock(pos, block.m_49966_(), 3);
		ServerPlayer player = new ServerPlayer(level);
		player.setItemSlot(EquipmentSlot.MAINHAND, tool);
		player.setCreative(creative);
		player.breakBlock(pos);
		// Every joined entity is cast to ItemEntity, so any other kind of entity joining during
		// the break throws ClassCastException.
		return level.getEntities().stream().map(e -> ((ItemEntity) e).m_32055_().toString()).toList();
	}
}
