/*
 * Checks which global loot modifiers the mod loads and what its chest addition puts into rolled
 * tables. start marks two mods as loaded and registers a silt item before the server starts, so
 * additions for that mod are present. roll turns a table's generated stacks into strings. scripted
 * feeds fixed floats and ints into the rolls so the chance and count branches can be steered.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class ChestLootAdditionsTest {
	private static MinecraftServer server;
	@BeforeAll
	static void start() throws Exception {
		System.setProperty(ModList.PROPERTY, "extractinator,extendedcrafting");
		ForgeRegistries.ITEMS.register(new ResourceLocation("extractinator:silt"), new Item(new Item.Properties()));
		server = Host.start(Dist.DEDICATED_SERVER, Map.of()).startServer();
	}

	@Test
	void rollingAChestTableAddsListedItems() {
		// byId must hold exactly these six ids with these classes; an extra or missing modifier
		// fails the test.
		assertEquals(Map.of("vtx_tweaks:chest_item_additions", ChestLootAdditions.ChestItemAdditionsModifier.class,
				"vtx_tweaks:custom_block_drops", CustomBlockDrops.CustomBlockDropsModifier.class,
				"vtx_tweaks:disable_block_drops", DisableBlockDrops.DisableBlockDropsModifier.class,
				"vtx_tweaks:disable_mob_drops", DisableMobDrops.DisableMobDropsModifier.class,
				"vtx_tweaks:remove_listed_chest_loot", RemoveListedItems.RemoveListedChestLootModifier.class,
				"vtx_tweaks:remove_listed_items_advanced", RemovedListedItemsAdvanced.AdvancedLootModifier.class),
				server.getLootModifierManager().byId().entrySet().stream()
						.collect(java.util.stream.Collectors.toMap(e -> e.getKey().toString(), e -> e.getValue().getClass())));
		LootTable dungeon = server.m_278653_().m_278676_(new ResourceLocation("minecraft:chests/simple_dungeon"));
		// Seed 1 fixes the draws, so any change in the number or order of random calls changes
		// these counts.
		assertEquals(List.of("1 vtx_tweaks:shale", "3 vtx_tweaks:dorito", "7 extractinator:silt"), roll(dungeon, RandomSource.create(1)));
	}

	@Test
	void onlyChestTablesGainItemsInOneOrTwoStacks() {
		// Every chance roll passes and every count roll is the lowest: each registered item once at its min count.
		Function<String, List<String>> allPass = path -> roll(new LootTable(new ResourceLocation(path), List.of()), scripted(new float[]{0F}, new int[]{0}));
		List<String> minimum = List.of("2 vtx_tweaks:dorito", "1 vtx_tweaks:empty_upgrade_smithing_template", "1 vtx_tweaks:unfinished_totem",
				"1 vtx_tweaks:crystaltine_upgrade_smithing_template", "2 extractinator:silt");
		assertEquals(minimum, allPass.apply("minecraft:chests/end_city_treasure"));
		// The modded vault path counts as a chest table, while chests/blocks/x and blocks/chest
		// below do not.
		assertEquals(minimum, allPass.apply("somemod:dungeon/chest/vault"));
		for (String other : List.of("minecraft:blocks/chest", "minecraft:chests/blocks/x", "minecraft:entities/zombie", "minecraft:gameplay/fishing"))
			assertEquals(List.of(), allPass.apply(other), other);
		// Dorito passes (0.0 < 0.20), counts 2..4 roll 4 and 2 (best is 4), 0.9 splits, first stack rolls 1 and is raised to 3.
		// The rest fail their chance (1.0).
		RandomSource split = scripted(new float[]{0F, 0.9F, 1F, 1F, 1F, 1F, 1F, 1F, 1F}, new int[]{2, 0, 0});
		assertEquals(List.of("3 vtx_tweaks:dorito", "1 vtx_tweaks:dorito"), roll(new LootTable(new ResourceLocation("minecraft:chests/x"), List.of()), split));
	}

	private static List<String> roll(LootTable table, RandomSource random) {
		return table.getRandomItems(new LootContext(random)).stream().map(ItemStack::toString).toList();
	}

	/** Gives the floats and ints in order, repeating the last one. */
	private static RandomSource scripted(float[] floats, int[] ints) {
		return new RandomSource() {
			// f and i count the draws made so far.
			int f, i;

			@Override
			public void setSeed(long seed) {
			}

			@Override
			public float m_188501_() {
				// Math.min pins the index at the last slot, so a third call on {0F} still returns
				// 0F.
				return floats[Math.min(f++, floats.length - 1)];
			}

			@Override
			public int m_188503_(int bound) {
				// bound is ignored: the scripted value comes back whatever range the caller asked
				// for.
				return ints[Math.min(i++, ints.length - 1)];
			}
		};
	}
}
