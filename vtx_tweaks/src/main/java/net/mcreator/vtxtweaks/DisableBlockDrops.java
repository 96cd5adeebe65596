/*
 * Removes listed item drops from listed blocks along two routes that share the
 * BLOCK_DROPS_TO_DISABLE table. The loot modifier filters loot as it is generated. Separately,
 * break events for tracked blocks are recorded in the static RECENT_BREAKS list, and item entities
 * that join the level nearby within RECENT_BREAK_TICKS are cancelled if they match, which catches
 * drops spawned outside the loot table. A break must be recorded before its items join for the
 * second route to work. Both routes keep a stack whose item id equals the block id when the
 * breaking tool has the enchantment that hasSilkTouch tests.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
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

@SuppressWarnings("unused")
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DisableBlockDrops {
	// Item id to suppress, then the block id whose drops it is removed from
	private static final String[][] BLOCK_DROPS_TO_DISABLE = {
			{"paraglider:spirit_orb", "minecraft:spawner"},
			{"vtx_tweaks:aqueous_spirit_stone", "vtx_tweaks:aqueous_spirit_stone"},
			{"vtx_tweaks:aqueous_spirit_deepslate", "vtx_tweaks:aqueous_spirit_deepslate"},
			{"vtx_tweaks:aerial_spirit_stone", "vtx_tweaks:aerial_spirit_stone"},
			{"vtx_tweaks:aerial_spirit_deepslate", "vtx_tweaks:aerial_spirit_deepslate"},
			{"vtx_tweaks:earthen_spirit_stone", "vtx_tweaks:earthen_spirit_stone"},
			{"vtx_tweaks:earthen_spirit_deepslate", "vtx_tweaks:earthen_spirit_deepslate"},
			{"vtx_tweaks:arcane_spirit_stone", "vtx_tweaks:arcane_spirit_stone"},
			{"vtx_tweaks:arcane_spirit_deepslate", "vtx_tweaks:arcane_spirit_deepslate"},
			{"vtx_tweaks:infernal_spirit_stone", "vtx_tweaks:infernal_spirit_stone"},
			{"vtx_tweaks:infernal_spirit_deepslate", "vtx_tweaks:infernal_spirit_deepslate"},
			{"vtx_tweaks:sacred_spirit_stone", "vtx_tweaks:sacred_spirit_stone"},
			{"vtx_tweaks:sacred_spirit_deepslate", "vtx_tweaks:sacred_spirit_deepslate"},
			{"vtx_tweaks:eldritch_spirit_stone", "vtx_tweaks:eldritch_spirit_stone"},
			{"vtx_tweaks:eldritch_spirit_deepslate", "vtx_tweaks:eldritch_spirit_deepslate"},
			{"vtx_tweaks:wicked_spirit_stone", "vtx_tweaks:wicked_spirit_stone"},
			{"vtx_tweaks:wicked_spirit_deepslate", "vtx_tweaks:wicked_spirit_deepslate"},
	};
	// Breaks of tracked blocks, used to catch drops spawned outside the loot table
	private static final List<RecentBreak> RECENT_BREAKS = new ArrayList<>();
	/**
	 * The window is 40 ticks. It is used both for pruning and for the per-item time check.
	 */
	private static final int RECENT_BREAK_TICKS = 40;

	@SubscribeEvent
	public static void registerLootModifiers(RegisterEvent event) {
		event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, helper ->
				helper.register(new ResourceLocation("vtx_tweaks", "disable_block_drops"), DisableBlockDropsModifier.CODEC)
		);
	}

	/**
	 * A match needs both the item id and the block id to equal one row exactly. Null, empty or
	 * unregistered inputs never match.
	 */
	private static boolean isDisabledDrop(ItemStack stack, String blockId) {
		if (stack == null || stack.m_41619_() || blockId == null || blockId.isEmpty()) {
			return false;
		}

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null) {
			return false;
		}

		String itemValue = itemId.toString();
		for (String[] entry : BLOCK_DROPS_TO_DISABLE) {
			if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null) {
				continue;
			}

			String listedItem = entry[0].trim();
			String listedBlock = entry[1].trim();
			if (listedItem.isEmpty() || listedItem.startsWith("//") || listedBlock.isEmpty()) {
				continue;
			}

			if (itemValue.equals(listedItem) && blockId.equals(listedBlock)) {
				return true;
			}
		}

		return false;
	}

	private static String blockId(Block block) {
		if (block == null) {
			return "";
		}

		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
		return id == null ? "" : id.toString();
	}

	/**
	 * Recovers a block id from a block loot table id. For example, "minecraft:blocks/spawner"
	 * gives "minecraft:spawner", and "minecraft:entities/zombie" gives "".
	 */
	private static String blockIdFromLootTable(ResourceLocation tableId) {
		if (tableId == null) {
			return "";
		}

		String path = tableId.m_135815_();
		if (path.startsWith("blocks/")) {
			return tableId.m_135827_() + ":" + path.substring("blocks/".length());
		}

		return "";
	}

	@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
	public static class StripBlockDrops {
		@SubscribeEvent
		public static void onBlockBreak(BlockEvent.BreakEvent event) {
			if (!(event.getLevel() instanceof Level level) || level.f_46443_) {
				return;
			}

			String id = blockId(event.getState().m_60734_());
			if (id.isEmpty() || !isTrackedBlock(id)) {
				return;
			}

			// Expired entries are pruned on every tracked break and every item join, which keeps
			// the list limited to recent breaks.
			RECENT_BREAKS.removeIf(breakInfo -> breakInfo.expired(level.m_46467_()));
			// Each record stores the dimension, the position, the block id, the game time and
			// whether the breaking player's held item has silk touch. These are the values the
			// item check compares against.
			RECENT_BREAKS.add(new RecentBreak(level.m_46472_().m_135782_().toString(), event.getPos().m_7949_(), id, level.m_46467_(), hasSilkTouch(event.getPlayer())));
		}

		@SubscribeEvent(priority = EventPriority.HIGH)
		public static void onItemJoin(EntityJoinLevelEvent event) {
			if (event.getLevel().f_46443_ || !(event.getEntity() instanceof ItemEntity itemEntity)) {
				return;
			}

			Level level = event.getLevel();
			long time = level.m_46467_();
			String dimension = level.m_46472_().m_135782_().toString();
			Vec3 itemPos = itemEntity.m_20182_();
			RECENT_BREAKS.removeIf(breakInfo -> breakInfo.expired(time));

			for (RecentBreak breakInfo : RECENT_BREAKS) {
				// A break at tick 1000 still applies to an item joining at tick 1040, but not to
				// one at tick 1041. Items in another dimension, or with m_203193_ above 16.0, are
				// skipped as well.
				if (!breakInfo.dimension.equals(dimension) || time - breakInfo.gameTime > RECENT_BREAK_TICKS || breakInfo.pos.m_203193_(itemPos) > 16.0D) {
					continue;
				}

				// The first matching break cancels the spawn and ends the loop.
				if (isDisabledDrop(itemEntity.m_32055_(), breakInfo.blockId) && !keepsSilkTouchBlock(itemEntity.m_32055_(), breakInfo.blockId, breakInfo.silkTouch)) {
					event.setCanceled(true);
					return;
				}
			}
		}

		/**
		 * Only the block column is consulted, and a row commented out with "//" does not count.
		 */
		private static boolean isTrackedBlock(String blockId) {
			for (String[] entry : BLOCK_DROPS_TO_DISABLE) {
				if (entry == null || entry.length < 2 || entry[1] == null) {
					continue;
				}

				String listedBlock = entry[1].trim();
				if (!listedBlock.isEmpty() && !listedBlock.startsWith("//") && listedBlock.equals(blockId)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * A snapshot of one tracked break, kept in RECENT_BREAKS until it is older than
	 * RECENT_BREAK_TICKS.
	 */
	private static class RecentBreak {
		private final String dimension;
		private final BlockPos pos;
		private final String blockId;
		private final long gameTime;
		private final boolean silkTouch;

		private RecentBreak(String dimension, BlockPos pos, String blockId, long gameTime, boolean silkTouch) {
			this.dimension = dimension;
			this.pos = pos;
			this.blockId = blockId;
			this.gameTime = gameTime;
			this.silkTouch = silkTouch;
		}

		private boolean expired(long now) {
			return now - gameTime > RECENT_BREAK_TICKS;
		}
	}

	public static class DisableBlockDropsModifier extends LootModifier {
		public static final Codec<DisableBlockDropsModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst).apply(inst, DisableBlockDropsModifier::new));

		public DisableBlockDropsModifier(LootItemCondition[] conditions) {
			super(conditions);
		}

		@Override
		protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
			// An empty id means the context could not be tied to a block, and the loot is returned
			// untouched.
			String blockId = readBlockId(context);
			if (blockId.isEmpty()) {
				return generatedLoot;
			}

			// Silk touch counts only when the context carries f_81463_ and that value passes
			// hasSilkTouch.
			boolean silkTouch = context.m_78936_(LootContextParams.f_81463_) && hasSilkTouch(context.m_165124_(LootContextParams.f_81463_));
			// For example, breaking vtx_tweaks:aqueous_spirit_stone removes its own item from the
			// loot unless silk touch applies. In that case keepsSilkTouchBlock returns true and
			// the item stays.
			generatedLoot.removeIf(stack -> isDisabledDrop(stack, blockId) && !keepsSilkTouchBlock(stack, blockId, silkTouch));
			return generatedLoot;
		}

		@Override
		public Codec<? extends IGlobalLootModifier> codec() {
			return CODEC;
		}

		/**
		 * The block state is preferred; the queried loot table id is the fallback when no state is
		 * present.
		 */
		private static String readBlockId(LootContext context) {
			if (context.m_78936_(LootContextParams.f_81461_)) {
				BlockState state = context.m_165124_(LootContextParams.f_81461_);
				if (state != null) {
					return blockId(state.m_60734_());
				}
			}

			return blockIdFromLootTable(context.getQueriedLootTableId());
		}
	}

	private static boolean hasSilkTouch(Player player) {
		return player != null && hasSilkTouch(player.m_21205_());
	}

	/**
	 * The item overload treats null or empty stacks as lacking the enchantment, and the Player
	 * overload delegates to it with the held item.
	 */
	private static boolean hasSilkTouch(ItemStack tool) {
		return tool != null && !tool.m_41619_() && tool.getEnchantmentLevel(Enchantments.f_44985_) > 0;
	}

	// With silk touch, a block that drops itself keeps that drop
	private static boolean keepsSilkTouchBlock(ItemStack stack, String blockId, boolean silkTouch) {
		// Only a stack whose registry id equals the block id is spared. For example,
		// "minecraft:spawner" would spare an item with that same id, but never
		// "paraglider:spirit_orb".
		if (!silkTouch || stack == null || stack.m_41619_() || blockId == null || blockId.isEmpty()) {
			return false;
		}

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return itemId != null && blockId.equals(itemId.toString());
	}
}
