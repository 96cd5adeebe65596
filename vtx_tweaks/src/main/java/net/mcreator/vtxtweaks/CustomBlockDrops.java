/*
 * Replaces the drops of the blocks listed in CUSTOM_BLOCK_DROPS with a configured item, along two
 * paths that share that table through findSpec. The loot modifier empties the generated loot of
 * any listed block. The lowest-priority break handler then checks the player, the tool type and
 * the harvest level, builds the replacement stack and spawns it at the broken block. A break that
 * fails the handler's checks therefore yields nothing from either path. Rows whose block or drop
 * namespace belongs to a mod that is not loaded are ignored, so those blocks keep their normal
 * loot.
 */
package net.mcreator.vtxtweaks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@SuppressWarnings("unused")
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomBlockDrops {
	// Block id, dropped item id, then optional extras: "fortune" or a base count
	private static final String[][] CUSTOM_BLOCK_DROPS = {
			{"ancient_elements:galactric_debris", "ancient_elements:galactric_scrap", "fortune"},
			{"ancient_elements:celestium_ore", "ancient_elements:raw_celestium", "fortune"},
			{"ancient_elements:endrium_ore", "ancient_elements:raw_endrium", "fortune"},
			{"ancient_elements:hellstone", "ancient_elements:hellstone_fragment", "fortune"},
			{"ancient_elements:infernal_ore", "ancient_elements:raw_infernal_ore", "fortune"},
			{"vtx_tweaks:aerial_spirit_stone", "malum:aerial_spirit", "fortune"},
			{"vtx_tweaks:aerial_spirit_deepslate", "malum:aerial_spirit", "fortune"},
			{"vtx_tweaks:aqueous_spirit_stone", "malum:aqueous_spirit", "fortune"},
			{"vtx_tweaks:aqueous_spirit_deepslate", "malum:aqueous_spirit", "fortune"},
			{"vtx_tweaks:arcane_spirit_stone", "malum:arcane_spirit", "fortune"},
			{"vtx_tweaks:arcane_spirit_deepslate", "malum:arcane_spirit", "fortune"},
			{"vtx_tweaks:earthen_spirit_stone", "malum:earthen_spirit", "fortune"},
			{"vtx_tweaks:earthen_spirit_deepslate", "malum:earthen_spirit", "fortune"},
			{"vtx_tweaks:eldritch_spirit_stone", "malum:eldritch_spirit", "fortune"},
			{"vtx_tweaks:eldritch_spirit_deepslate", "malum:eldritch_spirit", "fortune"},
			{"vtx_tweaks:infernal_spirit_stone", "malum:infernal_spirit", "fortune"},
			{"vtx_tweaks:infernal_spirit_deepslate", "malum:infernal_spirit", "fortune"},
			{"vtx_tweaks:sacred_spirit_stone", "malum:sacred_spirit", "fortune"},
			{"vtx_tweaks:sacred_spirit_deepslate", "malum:sacred_spirit", "fortune"},
			{"vtx_tweaks:wicked_spirit_stone", "malum:wicked_spirit", "fortune"},
			{"vtx_tweaks:wicked_spirit_deepslate", "malum:wicked_spirit", "fortune"},
	};

	@SubscribeEvent
	public static void registerLootModifiers(RegisterEvent event) {
		// Registers the modifier's codec under vtx_tweaks:custom_block_drops, so it can be
		// referred to by that id.
		event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, helper ->
				helper.register(new ResourceLocation("vtx_tweaks", "custom_block_drops"), CustomBlockDropsModifier.CODEC)
		);
	}

	@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
	public static class MiningDrops {
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void onBlockBreak(BlockEvent.BreakEvent event) {
			if (!(event.getLevel() instanceof Level level) || level.f_46443_) {
				return;
			}

			Player player = event.getPlayer();
			// Without a player, or when m_7500_ returns true, the handler spawns nothing.
			if (player == null || player.m_7500_()) {
				return;
			}

			BlockState state = event.getState();
			// findSpec returns null both for unlisted blocks and for rows whose mod or item cannot
			// be resolved, and those breaks are left alone here.
			DropSpec spec = findSpec(state.m_60734_());
			if (spec == null) {
				return;
			}

			ItemStack tool = player.m_21205_();
			// The harvest check runs before any drop is built, so a wrong or weak tool produces no
			// custom item.
			if (!hasCorrectHarvest(tool, state.m_60734_())) {
				return;
			}

			// The level's own random source is passed so that the fortune roll in createDrop uses
			// it.
			ItemStack drop = createDrop(spec, tool, state, level.m_213780_());
			if (!drop.m_41619_()) {
				Block.m_49840_(level, event.getPos(), drop);
			}
		}
	}

	public static class CustomBlockDropsModifier extends LootModifier {
		/**
		 * The codec only reads the shared loot-condition list through codecStart, so the modifier
		 * has no settings of its own.
		 */
		public static final Codec<CustomBlockDropsModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst).apply(inst, CustomBlockDropsModifier::new));

		public CustomBlockDropsModifier(LootItemCondition[] conditions) {
			super(conditions);
		}

		// Normal loot of listed blocks is removed; the break event spawns the custom drop instead
		@Override
		protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
			// Only contexts that carry the block-state parameter can belong to a listed block; any
			// other loot passes through unchanged.
			if (!context.m_78936_(LootContextParams.f_81461_)) {
				return generatedLoot;
			}

			BlockState state = context.m_165124_(LootContextParams.f_81461_);
			DropSpec spec = findSpec(state.m_60734_());
			if (spec == null) {
				return generatedLoot;
			}

			// The list is cleared in place and the same instance is returned, so any later
			// modifier sees an empty list for this block.
			generatedLoot.clear();
			return generatedLoot;
		}

		@Override
		public Codec<? extends IGlobalLootModifier> codec() {
			return CODEC;
		}
	}

	/**
	 * The tool type is checked first. After that, a positive required level needs a held level at
	 * least as high; for example, required 3 with held 2 fails. When no level is required, any
	 * held level above 0 passes.
	 */
	private static boolean hasCorrectHarvest(ItemStack tool, Block block) {
		if (!PickaxeHarvestLevels.isCorrectToolType(tool, block.m_49966_())) {
			return false;
		}

		int required = OrePickaxeRequirements.getRequiredHarvestLevel(block);
		int held = PickaxeHarvestLevels.getHeldForgeHarvestLevel(tool);
		if (required > 0) {
			return held >= required;
		}
		return held > 0;
	}

	private static ItemStack createDrop(DropSpec spec, ItemStack tool, BlockState state, RandomSource random) {
		// If the tool has the enchantment that DisableBlockDrops.hasSilkTouch tests, the block's
		// own item drops instead of the spec item, unless the block has no usable item.
		if (tool.getEnchantmentLevel(Enchantments.f_44985_) > 0) {
			Item blockItem = state.m_60734_().m_5456_();
			if (blockItem != null && blockItem != Items.f_41852_) {
				return new ItemStack(blockItem);
			}
		}

		// Without the fortune flag, or at enchantment level 0, the base count is used unchanged.
		int count = spec.count;
		if (spec.fortune) {
			int fortune = tool.getEnchantmentLevel(Enchantments.f_44987_);
			if (fortune > 0) {
				// Ore-style fortune: multiply the base count by a random bonus
				int extra = random.m_188503_(fortune + 2) - 1;
				if (extra < 0) extra = 0;
				count = spec.count * (extra + 1);
			}
		}
		return new ItemStack(spec.item, count);
	}

	/**
	 * The table is scanned in order on every break and every loot roll. The first row that matches
	 * the block, is not blank or commented, has both namespaces available and names a registered
	 * item wins.
	 */
	private static DropSpec findSpec(Block block) {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
		if (id == null) {
			return null;
		}

		String blockId = id.toString();
		for (String[] entry : CUSTOM_BLOCK_DROPS) {
			if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null) {
				continue;
			}

			String listedBlock = entry[0].trim();
			String listedDrop = entry[1].trim();
			// A leading "//" on either id disables the row. This lets rows be switched off without
			// deleting them.
			if (listedBlock.isEmpty() || listedBlock.startsWith("//") || listedDrop.isEmpty() || listedDrop.startsWith("//") || !listedBlock.equals(blockId) || !isModAvailable(listedBlock) || !isModAvailable(listedDrop)) {
				continue;
			}

			ResourceLocation dropId = ResourceLocation.m_135820_(listedDrop);
			if (dropId == null) {
				continue;
			}

			Item dropItem = ForgeRegistries.ITEMS.getValue(dropId);
			// An id that is not registered, or that resolves to Items.f_41852_, does not produce a
			// spec.
			if (dropItem != null && dropItem != Items.f_41852_) {
				int count = 1;
				boolean fortune = false;

				// The extras are read left to right. "fortune" is matched ignoring case, and a
				// number sets the count to at least 1, with the last one winning. For example,
				// {"b", "c", "3", "fortune"} gives count 3 with fortune, and unparseable text is
				// skipped.
				for (int i = 2; i < entry.length; i++) {
					if (entry[i] == null) {
						continue;
					}

					String extra = entry[i].trim();
					if (extra.isEmpty() || extra.startsWith("//")) {
						continue;
					}

					if ("fortune".equalsIgnoreCase(extra)) {
						fortune = true;
					} else {
						try {
							count = Math.max(1, Integer.parseInt(extra));
						} catch (NumberFormatException ignored) {
						}
					}
				}

				return new DropSpec(dropItem, count, fortune);
			}

			// Only a drop that does not resolve reaches this line. The scan then goes on to later
			// rows, and the warning repeats on every lookup of that block.
			VtxTweaksMod.LOGGER.warn("CustomBlockDrops: unknown drop {}", listedDrop);
		}

		return null;
	}

	/**
	 * An id that does not parse counts as unavailable. The minecraft and forge namespaces always
	 * pass; for example, "malum:aerial_spirit" needs the malum mod loaded.
	 */
	private static boolean isModAvailable(String id) {
		ResourceLocation location = ResourceLocation.m_135820_(id);
		if (location == null) {
			return false;
		}
		String namespace = location.m_135827_();
		return "minecraft".equals(namespace) || "forge".equals(namespace) || ModList.get().isLoaded(namespace);
	}

	/**
	 * The resolved drop for one block: the item, a base count of at least 1, and whether fortune
	 * scales it.
	 */
	private record DropSpec(Item item, int count, boolean fortune) {
	}
}
