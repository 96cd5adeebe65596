/*
 * Registers a global loot modifier that adds extra items to chest loot tables. For each row of a
 * fixed table, it rolls the row's chance, looks the item up in the registry, picks a count as the
 * higher of two rolls and sometimes splits that count into two stacks. Rows with unparsable
 * numbers, bad ids or items that are not registered are skipped. Non-chest tables pass through
 * unchanged.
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

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ChestLootAdditions {

   /**
    * Each row holds an item id, a chance from 0 to 1, a minimum count and a maximum count. For
    * example, 0.20 means 20 percent of chest rolls.
    */
   private static final String[][] CHEST_LOOT_ENTRIES = new String[][] { { "vtx_tweaks:dorito", "0.20", "2", "4" }, { "vtx_tweaks:empty_upgrade_smithing_template", "0.01", "1", "1" }, { "vtx_tweaks:unfinished_totem", "0.01", "1", "1" },

   { "vtx_tweaks:crystaltine_upgrade_smithing_template", "0.002", "1", "1" }, { "paraglider:spirit_orb", "0.1", "1", "3" }, { "extractinator:extractinator", "0.009", "1", "1" }, { "extractinator:silt", "0.35", "2", "8" },

   { "ancient_elements:pressure", "0.01", "1", "1" } };

   @SubscribeEvent
   public static void registerLootModifiers(RegisterEvent event) {
      event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
            helper -> helper.register(new ResourceLocation("vtx_tweaks", "chest_item_additions"), ChestItemAdditionsModifier.CODEC));
   }

   public static class ChestItemAdditionsModifier extends LootModifier {
      /**
       * The codec carries only the modifier's loot conditions, because the item list is fixed in
       * code.
       */
      public static final Codec<ChestItemAdditionsModifier> CODEC = RecordCodecBuilder.create(
            inst -> codecStart(inst).apply(inst, ChestItemAdditionsModifier::new));

      public ChestItemAdditionsModifier(LootItemCondition[] conditions) {
         super(conditions);
      }

      @Override
      protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
         if (!isChestLoot(context)) {
            return generatedLoot;
         }

         for (String[] entry : CHEST_LOOT_ENTRIES) {
            if (entry == null || entry.length < 4 || entry[0] == null)
               continue;

            float chance;
            int min;
            int max;
            try {
               chance = Float.parseFloat(entry[1].trim());
               min = Integer.parseInt(entry[2].trim());
               max = Integer.parseInt(entry[3].trim());
            } catch (NumberFormatException ignored) {
               continue;
            }

            // A row with chance 0 or below, or a maximum under 1, never adds anything. Otherwise a
            // random float below the chance is needed.
            if (chance <= 0F || max < 1 || context.m_230907_().m_188501_() >= chance)
               continue;

            ResourceLocation itemId = ResourceLocation.m_135820_(entry[0].trim());
            if (itemId == null)
               continue;

            Item item = ForgeRegistries.ITEMS.getValue(itemId);
            if (item == null)
               continue;

            // Clamps the minimum to between 1 and the maximum. For example, min 0 and max 3 give 1
            // to 3, and min 5 and max 2 give exactly 2.
            min = Math.max(1, Math.min(min, max));
            max = Math.max(min, max);
            // The higher of two uniform rolls skews counts upward. For example, with a range of 2
            // to 4, rolls of 2 and 4 give 4.
            int amount = min + context.m_230907_().m_188503_(max - min + 1);
            int rerolledAmount = min + context.m_230907_().m_188503_(max - min + 1);
            amount = Math.max(amount, rerolledAmount);

            // A count of 1 always makes a single stack, and any larger count does so half the
            // time.
            if (amount == 1 || context.m_230907_().m_188501_() < 0.5F) {
               generatedLoot.add(new ItemStack(item, amount));
               continue;
            }

            // The first stack is at least half the total. For example, with an amount of 4 and a
            // roll of 1, the balance is 3, so the stacks are 3 and 1.
            int firstStack = 1 + context.m_230907_().m_188503_(amount - 1);
            int balancedStack = amount - firstStack;
            if (firstStack < balancedStack)
               firstStack = balancedStack;
            generatedLoot.add(new ItemStack(item, firstStack));
            generatedLoot.add(new ItemStack(item, amount - firstStack));
         }

         return generatedLoot;
      }

      @Override
      public Codec<? extends IGlobalLootModifier> codec() {
         return CODEC;
      }

      /**
       * Block tables are excluded first, so a path containing both blocks and chests segments is
       * rejected. After that, a chests/ or chest/ segment anywhere in the path qualifies.
       */
      private static boolean isChestLoot(LootContext context) {
         ResourceLocation tableId = context.getQueriedLootTableId();
         if (tableId == null)
            return false;

         String path = tableId.m_135815_();
         if (path.startsWith("blocks/") || path.contains("/blocks/"))
            return false;

         return path.startsWith("chests/") || path.contains("/chests/") || path.startsWith("chest/") || path.contains("/chest/");
      }
   }
}
