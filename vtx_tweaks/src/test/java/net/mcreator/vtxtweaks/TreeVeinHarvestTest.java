package net.mcreator.vtxtweaks;

import static net.mcreator.vtxtweaks.TreeVeinHarvestTest.Play.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The level, logs and axes live in Play, which loads after the start. */
class TreeVeinHarvestTest {
	@BeforeAll
	static void start() throws Exception {
		System.setProperty(ModList.PROPERTY, "twilightforest");
		Host.start(Dist.DEDICATED_SERVER, Map.of());
		Play.setUp();
	}

	@Test
	void minotaurAxeFellsTheWholeTreeTopFirst() {
		List<BlockPos> tree = List.of(pos(0, 64), pos(0, 65), pos(0, 66), pos(1, 67), new BlockPos(1, 67, 1));
		place(log, tree);
		place(log, List.of(pos(3, 64)));
		// The origin, then the connected logs (the diagonal branch too) from the top down, nearest first.
		assertEquals(List.of(pos(0, 64), pos(1, 67), new BlockPos(1, 67, 1), pos(0, 66), pos(0, 65)), breakAt(pos(0, 64), minotaurAxe, false, 0));
		assertEquals(List.of(pos(3, 64)), logsLeft(List.of(pos(3, 64))));
	}

	@Test
	void oneBlockOtherwiseAndTheVisitCap() {
		List<BlockPos> column = column(10, 100);
		assertEquals(1, breakAt(column.get(0), otherAxe, false, 0).size());
		assertEquals(1, breakAt(column.get(1), minotaurAxe, true, 0).size());
		place(stone, List.of(new BlockPos(10, -1, 0)));
		assertEquals(1, breakAt(new BlockPos(10, -1, 0), minotaurAxe, false, 0).size());
		assertEquals(98, logsLeft(column).size());
		// The search stops at 512 visited positions (9 more per log up the trunk): 55 logs above the origin.
		column = column(20, 100);
		assertEquals(56, breakAt(column.get(0), minotaurAxe, false, 0).size());
		assertEquals(column.subList(56, 100), logsLeft(column));
		// An axe swapped out at the fourth break stops the felling: the origin and the top three went.
		column = column(30, 10);
		assertEquals(List.of(column.get(0), column.get(9), column.get(8), column.get(7)), breakAt(column.get(0), minotaurAxe, false, 4));
	}

	static final class Play {
		static Block log, stone;
		static Item minotaurAxe, otherAxe;
		static ServerLevel level;

		static void setUp() throws Exception {
			log = new Block(BlockBehaviour.Properties.m_284310_());
			ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft:oak_log"), log);
			stone = new Block(BlockBehaviour.Properties.m_284310_());
			minotaurAxe = new AxeItem(Tiers.DIAMOND, 5.0F, -3.0F, new Item.Properties());
			ForgeRegistries.ITEMS.register(new ResourceLocation("twilightforest:diamond_minotaur_axe"), minotaurAxe);
			otherAxe = new AxeItem(Tiers.DIAMOND, 5.0F, -3.0F, new Item.Properties());
			level = Host.get().startServer().overworld();
		}

		static BlockPos pos(int x, int y) {
			return new BlockPos(x, y, 0);
		}

		static List<BlockPos> column(int x, int height) {
			List<BlockPos> column = new ArrayList<>();
			for (int y = 0; y < height; y++)
				column.add(new BlockPos(x, y, 0));
			place(log, column);
			return column;
		}

		static void place(Block block, List<BlockPos> positions) {
			positions.forEach(pos -> level.setBlock(pos, block.m_49966_(), 3));
		}

		static List<BlockPos> logsLeft(List<BlockPos> positions) {
			return positions.stream().filter(pos -> level.m_8055_(pos).m_60713_(log)).toList();
		}

		/** The positions broken, in order; with swapAfter above 0 the axe leaves the hand at that break. */
		static List<BlockPos> breakAt(BlockPos pos, Item tool, boolean creative, int swapAfter) {
			ServerPlayer player = new ServerPlayer(level);
			player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(tool));
			player.setCreative(creative);
			List<BlockPos> broken = new ArrayList<>();
			MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, BlockEvent.BreakEvent.class, event -> {
				if (event.getPlayer() == player && broken.add(event.getPos()) && broken.size() == swapAfter)
					player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
			});
			player.breakBlock(pos);
			return broken;
		}
	}
}
