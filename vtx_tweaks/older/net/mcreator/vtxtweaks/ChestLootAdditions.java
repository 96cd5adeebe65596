/*
 * Adds extra items to chest loot through a Forge global loot modifier whose serializer is
 * registered on the mod event bus. When a loot table whose path names a chest folder is rolled,
 * the modifier walks a fixed table of item rows, rolls each row's chance, picks a count from its
 * range and appends the item as one stack or two. Other tables are left alone, and a row that
 * cannot be parsed or that names an unregistered item is skipped.
 */
package net.mcreator.vtxtweaks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(
	modid = "vtx_tweaks",
	bus = Mod.EventBusSubscriber.Bus.MOD
)
public class ChestLootAdditions {
	/**
	 * Each row is item id, chance, minimum count and maximum count, all strings parsed on every
	 * roll; the dorito row adds 2 to 4 items when the chance roll falls below 0.17.
	 */
	private static final String[][] CHEST_LOOT_ENTRIES = new String[][]{{"vtx_tweaks:dorito", "0.17", "2", "4"}, {"vtx_tweaks:empty_upgrade_smithing_template", "0.02", "1", "1"}, {"vtx_tweaks:crystaltine_upgrade_smithing_template", "0.007", "1", "1"}, {"paraglider:spirit_orb", "0.09", "1", "2"}};

	@SubscribeEvent
	public static void registerLootModifiers(RegisterEvent event) {
		// Registers the codec as vtx_tweaks:chest_item_additions so loot modifier data naming that
		// id can build this modifier.
		event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, helper -> helper.register(new ResourceLocation("vtx_tweaks", "chest_item_additions"), ChestItemAdditionsModifier.CODEC));
	}

	public static class ChestItemAdditionsModifier extends LootModifier {
		/**
		 * Only the loot conditions are read, so the rows above cannot be changed through data.
		 */
		public static final Codec<ChestItemAdditionsModifier> CODEC = RecordCodecBuilder.create(instance -> codecStart(instance)
				.apply(instance, ChestItemAdditionsModifier::new));

		public ChestItemAdditionsModifier(LootItemCondition[] conditionsIn) {
			super(conditionsIn);
		}

		protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
			if (!isChestLoot(context))
				return generatedLoot;

			for (String[] entry : CHEST_LOOT_ENTRIES) {
				if (entry == null || entry.length < 4 || entry[0] == null)
					continue;

				float chance;
				int minCount;
				int maxCount;
				try {
					chance = Float.parseFloat(entry[1].trim());
					minCount = Integer.parseInt(entry[2].trim());
					maxCount = Integer.parseInt(entry[3].trim());
				} catch (NumberFormatException e) {
					continue;
				}

				// A row is used only when context.m_230907_().m_188501_() returns a value below
				// its chance; a zero or negative chance, or a maximum under 1, skips the row
				// before any roll is made.
				if (chance <= 0.0F || maxCount < 1 || context.m_230907_().m_188501_() >= chance)
					continue;

				ResourceLocation itemId = ResourceLocation.m_135820_(entry[0].trim());
				if (itemId == null)
					continue;

				Item item = ForgeRegistries.ITEMS.getValue(itemId);
				if (item == null)
					continue;

				// Clamps the range: 2 and 4 stay 2 and 4, 5 and 3 become 3 and 3, and 0 and 2
				// become 1 and 2.
				int min = Math.max(1, Math.min(minCount, maxCount));
				int max = Math.max(min, maxCount);
				int rollA = min + context.m_230907_().m_188503_(max - min + 1);
				int rollB = min + context.m_230907_().m_188503_(max - min + 1);
				// Both rolls use the same bound, for example 3 for the range 2 to 4, and keeping
				// the larger of the two favours the upper end of the range.
				int total = Math.max(rollA, rollB);

				// A total of 1 cannot be split and would give a zero bound below; for larger
				// totals, a further roll under 0.5 keeps the items in one stack.
				if (total == 1 || context.m_230907_().m_188501_() < 0.5F) {
					generatedLoot.add(new ItemStack(item, total));
					continue;
				}

				int firstStack = 1 + context.m_230907_().m_188503_(total - 1);
				// Makes the first stack the larger part: for a total of 4, a draw of 1 becomes 3,
				// so stacks of 3 and 1 are added.
				if (firstStack < total - firstStack)
					firstStack = total - firstStack;
				generatedLoot.add(new ItemStack(item, firstStack));
				generatedLoot.add(new ItemStack(item, total - firstStack));
			}

			return generatedLoot;
		}

		public Codec<? extends IGlobalLootModifier> codec() {
			return CODEC;
		}

		private static boolean isChestLoot(LootContext context) {
			ResourceLocation tableId = context.getQueriedLootTableId();
			if (tableId == null)
				return false;

			// A path with a blocks segment is rejected before the chest test, even if it also
			// contains a chest folder.
			String path = tableId.m_135815_();
			if (path.startsWith("blocks/") || path.contains("/blocks/"))
				return false;

			// Matches top-level folders such as chests/simple_dungeon and nested ones such as
			// mod/chests/x, in plural or singular form.
			return path.startsWith("chests/") || path.contains("/chests/") || path.startsWith("chest/") || path.contains("/chest/");
		}
	}
}
