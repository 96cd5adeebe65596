/*
 * Stops listed items from dropping when listed blocks are broken, in two ways that share the same
 * item and block pairs. A global loot modifier removes matching stacks from a block's loot,
 * finding the block from the context's block state or from a blocks/ table path. A Forge-bus break
 * handler also records each break of a listed block in a shared list, and an item-join handler
 * cancels an entity of a paired item that appears near a recorded break in the same dimension
 * within 40 game ticks. That second path needs the break to be recorded before the item joins the
 * level.
 */
package net.mcreator.vtxtweaks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(
	modid = "vtx_tweaks",
	bus = Mod.EventBusSubscriber.Bus.MOD
)
public class DisableBlockDrops {
	/**
	 * Each row pairs an item id with the block id whose breaking must not yield it; rows whose
	 * entries start with // never match.
	 */
	private static final String[][] BLOCK_DROPS_TO_DISABLE = new String[][]{{"paraglider:spirit_orb", "minecraft:spawner"}};

	/**
	 * Holds breaks recorded by onBlockBreak; expired entries are pruned each time a break or an
	 * item join is handled.
	 */
	private static final List<RecentBreak> RECENT_BREAKS = new ArrayList<>();

	private static final int RECENT_BREAK_TICKS = 40;

	@SubscribeEvent
	public static void registerLootModifiers(RegisterEvent event) {
		event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, helper -> helper.register(new ResourceLocation("vtx_tweaks", "disable_block_drops"), DisableBlockDropsModifier.CODEC));
	}

	/**
	 * Requires an exact match of both the stack's registry id and the block id against a single
	 * row; an empty stack, an empty block id or an unregistered item gives false.
	 */
	private static boolean isDisabledDrop(ItemStack stack, String blockId) {
		if (stack == null || stack.m_41619_() || blockId == null || blockId.isEmpty())
			return false;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null)
			return false;
		String itemValue = itemId.toString();

		for (String[] entry : BLOCK_DROPS_TO_DISABLE) {
			if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null)
				continue;

			String listedItem = entry[0].trim();
			String listedBlock = entry[1].trim();
			if (listedItem.isEmpty() || listedItem.startsWith("//") || listedBlock.isEmpty())
				continue;

			if (itemValue.equals(listedItem) && blockId.equals(listedBlock))
				return true;
		}
		return false;
	}

	/**
	 * Returns an empty string rather than null, so callers use isEmpty to mean the block is
	 * unknown.
	 */
	private static String blockId(Block block) {
		if (block == null)
			return "";

		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
		return id == null ? "" : id.toString();
	}

	/**
	 * Only top-level blocks/ paths are recognised: a table whose tableId.m_135827_() is minecraft
	 * with path blocks/spawner gives minecraft:spawner, while a nested path gives an empty string.
	 */
	private static String blockIdFromLootTable(ResourceLocation tableId) {
		if (tableId == null)
			return "";

		String path = tableId.m_135815_();
		if (path.startsWith("blocks/"))
			return tableId.m_135827_() + ":" + path.substring("blocks/".length());

		return "";
	}

	@Mod.EventBusSubscriber(
		modid = "vtx_tweaks",
		bus = Mod.EventBusSubscriber.Bus.FORGE
	)
	public static class StripBlockDrops {
		@SubscribeEvent
		public static void onBlockBreak(BlockEvent.BreakEvent event) {
			// Returns when the level is not a Level or its f_46443_ flag is set, so breaks are
			// recorded only where that flag is clear.
			if (!(event.getLevel() instanceof Level level) || level.f_46443_)
				return;

			String id = DisableBlockDrops.blockId(event.getState().m_60734_());
			// Only blocks named in some row are recorded, which keeps the shared list small.
			if (id.isEmpty() || !isTrackedBlock(id))
				return;

			// Expired entries are dropped against the current game time before the new break is
			// added.
			DisableBlockDrops.RECENT_BREAKS.removeIf(breakInfo -> breakInfo.expired(level.m_46467_()));
			// Stores the dimension id, the position from m_7949_, the block id and the game time;
			// the item handler checks all four.
			DisableBlockDrops.RECENT_BREAKS.add(new RecentBreak(level.m_46472_().m_135782_().toString(), event.getPos().m_7949_(), id, level.m_46467_()));
		}

		@SubscribeEvent(priority = EventPriority.HIGH)
		public static void onItemJoin(EntityJoinLevelEvent event) {
			if (event.getLevel().f_46443_ || !(event.getEntity() instanceof ItemEntity itemEntity))
				return;

			Level level = event.getLevel();
			long time = level.m_46467_();
			String dimension = level.m_46472_().m_135782_().toString();
			Vec3 itemPos = itemEntity.m_20182_();
			DisableBlockDrops.RECENT_BREAKS.removeIf(breakInfo -> breakInfo.expired(time));

			for (DisableBlockDrops.RecentBreak breakInfo : DisableBlockDrops.RECENT_BREAKS) {
				// A break qualifies only if it is in the same dimension, no more than 40 ticks
				// old, and breakInfo.pos.m_203193_(itemPos) is at most 16.0.
				if (!breakInfo.dimension.equals(dimension) || time - breakInfo.gameTime > 40L || breakInfo.pos.m_203193_(itemPos) > 16.0D)
					continue;

				// Cancels on the first qualifying break whose block is paired with this item.
				if (DisableBlockDrops.isDisabledDrop(itemEntity.m_32055_(), breakInfo.blockId)) {
					event.setCanceled(true);
					return;
				}
			}
		}

		/**
		 * Checks only the block column as a cheap filter; the item is matched against the full row
		 * later.
		 */
		private static boolean isTrackedBlock(String blockId) {
			for (String[] entry : DisableBlockDrops.BLOCK_DROPS_TO_DISABLE) {
				if (entry == null || entry.length < 2 || entry[1] == null)
					continue;

				String listedBlock = entry[1].trim();
				if (!listedBlock.isEmpty() && !listedBlock.startsWith("//") && listedBlock.equals(blockId))
					return true;
			}
			return false;
		}
	}

	public static class DisableBlockDropsModifier extends LootModifier {
		public static final Codec<DisableBlockDropsModifier> CODEC = RecordCodecBuilder.create(instance -> codecStart(instance)
				.apply(instance, DisableBlockDropsModifier::new));

		public DisableBlockDropsModifier(LootItemCondition[] conditionsIn) {
			super(conditionsIn);
		}

		protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
			// Prefers the block state from the context and falls back to the table path; an empty
			// id leaves the loot untouched.
			String blockId = readBlockId(context);
			if (blockId.isEmpty())
				return generatedLoot;

			generatedLoot.removeIf(stack -> DisableBlockDrops.isDisabledDrop(stack, blockId));
			return generatedLoot;
		}

		public Codec<? extends IGlobalLootModifier> codec() {
			return CODEC;
		}

		private static String readBlockId(LootContext context) {
			if (context.m_78936_(LootContextParams.f_81461_)) {
				BlockState state = context.m_165124_(LootContextParams.f_81461_);
				if (state != null)
					return DisableBlockDrops.blockId(state.m_60734_());
			}

			return DisableBlockDrops.blockIdFromLootTable(context.getQueriedLootTableId());
		}
	}

	private static class RecentBreak {
		private final String dimension;

		private final BlockPos pos;

		private final String blockId;

		private final long gameTime;

		private RecentBreak(String dimension, BlockPos pos, String blockId, long gameTime) {
			this.dimension = dimension;
			this.pos = pos;
			this.blockId = blockId;
			this.gameTime = gameTime;
		}

		/**
		 * A break recorded at game time 100 is still live at 140 and expires at 141.
		 */
		private boolean expired(long now) {
			return now - this.gameTime > 40L;
		}
	}
}
