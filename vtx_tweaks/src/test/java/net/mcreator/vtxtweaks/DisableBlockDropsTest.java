/*
 * Checks disabled block drops. The listed spirit-stone item is removed from its loot, and after a
 * player breaks the block, that item is kept out of the level if it appears close to the break in
 * both space and time. The tests share one server with malum marked loaded. breakAt places the
 * stone and breaks it with a given tool, asserting the break succeeds. drop adds a fresh item
 * entity and reports whether the level accepted it; a false answer is how a cancelled drop is
 * seen.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class DisableBlockDropsTest {
	private static MinecraftServer server;
	private static ServerLevel overworld;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty(ModList.PROPERTY, "malum");
		server = Host.start(Dist.DEDICATED_SERVER, Map.of()).startServer();
		overworld = server.overworld();
	}

	@Test
	void listedItemLeavesTheBlocksLootAndDropsNearItsBreak() {
		LootDataManager loot = server.m_278653_();
		LootContext byState = new LootContext(RandomSource.create(0)).withParameter(LootContextParams.f_81461_, VtxTweaksModBlocks.AQUEOUS_SPIRIT_STONE.get().m_49966_());
		// With the stone's state given, its table yields only shale.
		assertEquals("[1 vtx_tweaks:shale]", loot.m_278676_(new ResourceLocation("vtx_tweaks:blocks/aqueous_spirit_stone")).getRandomItems(byState).toString());

		BlockPos pos = new BlockPos(10, 64, 10);
		breakAt(overworld, pos, ItemStack.f_41583_);
		// Right at the break the listed item is refused, while shale is accepted.
		assertFalse(drop(overworld, 10.5, 64.5, 10.5, VtxTweaksModItems.AQUEOUS_SPIRIT_STONE.get()));
		assertTrue(drop(overworld, 10.5, 64.5, 10.5, VtxTweaksModItems.SHALE.get()));
	}

	@Test
	void rulesOfTheLootAndOfTheBreakWindow() {
		LootDataManager loot = server.m_278653_();
		// Without a block state the blocks/ table id names the block; silk touch keeps the block's own item.
		assertEquals("[1 vtx_tweaks:shale]", loot.m_278676_(new ResourceLocation("vtx_tweaks:blocks/aqueous_spirit_stone")).getRandomItems(new LootContext(RandomSource.create(0))).toString());
		ItemStack silk = new ItemStack(VtxTweaksModItems.CRYSTALTINE_PICKAXE.get());
		silk.enchant(Enchantments.f_44985_, 1);
		LootContext silkContext = new LootContext(RandomSource.create(0)).withParameter(LootContextParams.f_81463_, silk);
		// Silk touch puts the stone's own item ahead of the shale.
		assertEquals("[1 vtx_tweaks:aqueous_spirit_stone, 1 vtx_tweaks:shale]", loot.m_278676_(new ResourceLocation("vtx_tweaks:blocks/aqueous_spirit_stone")).getRandomItems(silkContext).toString());

		// A break at 20,64,20 in the overworld: within 4 blocks and 40 ticks the listed item is cancelled.
		breakAt(overworld, new BlockPos(20, 64, 20), ItemStack.f_41583_);
		// z 24.6 is 4.1 from the break centre at 20.5, outside the 4-block reach, so it is
		// accepted. The later check at 24.5, exactly 4.0 away, is refused.
		assertTrue(drop(overworld, 20.5, 64.5, 24.6, VtxTweaksModItems.AQUEOUS_SPIRIT_STONE.get()));
		// The same point in another dimension is not covered by the tracked break.
		assertTrue(drop(server.getLevel(Level.NETHER), 20.5, 64.5, 20.5, VtxTweaksModItems.AQUEOUS_SPIRIT_STONE.get()));
		// A different item at the break point is unaffected.
		assertTrue(drop(overworld, 20.5, 64.5, 20.5, VtxTweaksModItems.AQUEOUS_SPIRIT_DEEPSLATE.get()));
		// After 40 ticks the window still holds, so a drop 4.0 away is refused.
		for (int tick = 0; tick < 40; tick++)
			server.tick();
		assertFalse(drop(overworld, 20.5, 64.5, 24.5, VtxTweaksModItems.AQUEOUS_SPIRIT_STONE.get()));
		// The 41st tick ends the window, so a drop at the centre is accepted again.
		server.tick();
		assertTrue(drop(overworld, 20.5, 64.5, 20.5, VtxTweaksModItems.AQUEOUS_SPIRIT_STONE.get()));

		// A silk touch break keeps the block's item; an unlisted block is not tracked.
		breakAt(overworld, new BlockPos(30, 64, 30), silk);
		assertTrue(drop(overworld, 30.5, 64.5, 30.5, VtxTweaksModItems.AQUEOUS_SPIRIT_STONE.get()));
		overworld.setBlock(new BlockPos(40, 64, 40), VtxTweaksModBlocks.SHALE.get().m_49966_(), 3);
		new ServerPlayer(overworld).breakBlock(new BlockPos(40, 64, 40));
		assertTrue(drop(overworld, 40.5, 64.5, 40.5, VtxTweaksModItems.AQUEOUS_SPIRIT_STONE.get()));
	}

	private static void breakAt(ServerLevel level, BlockPos pos, ItemStack tool) {
		level.setBlock(pos, VtxTweaksModBlocks.AQUEOUS_SPIRIT_STONE.get().m_49966_(), 3);
		ServerPlayer player = new ServerPlayer(level);
		player.setItemSlot(EquipmentSlot.MAINHAND, tool);
		// The break must succeed; otherwise nothing is tracked and the later drop checks would not
		// test the window.
		assertTrue(player.breakBlock(pos));
	}

	/** Whether an item entity of the item joins the level at the point. */
	private static boolean drop(ServerLevel level, double x, double y, double z, net.minecraft.world.item.Item item) {
		// addFreshEntity's result is the signal: false means the join was cancelled.
		return level.addFreshEntity(new ItemEntity(level, x, y, z, new ItemStack(item)));
	}
}
