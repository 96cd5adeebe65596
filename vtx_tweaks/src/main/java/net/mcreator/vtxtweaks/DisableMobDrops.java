/*
 * Removes listed items from what non-player mobs drop, in two places that share isDisabledDrop. A
 * global loot modifier, registered on the mod bus, filters the stacks rolled from a table it
 * judges to be mob loot. A Forge-bus handler also filters the item entities in each living-drops
 * event, which reaches drops that were not produced by a loot table.
 */
package net.mcreator.vtxtweaks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Iterator;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(
	modid = "vtx_tweaks",
	bus = Mod.EventBusSubscriber.Bus.MOD
)
public class DisableMobDrops {
	/**
	 * Each entry is a full item id; blank entries and entries starting with // are ignored.
	 */
	private static final String[] MOB_DROPS_TO_DISABLE = new String[]{"mysticalagriculture:inferium_essence"};

	@SubscribeEvent
	public static void registerLootModifiers(RegisterEvent event) {
		event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, helper -> helper.register(new ResourceLocation("vtx_tweaks", "disable_mob_drops"), DisableMobDropsModifier.CODEC));
	}

	/**
	 * Compares the stack's registry id as a string with each entry; empty or unregistered stacks
	 * are always kept.
	 */
	private static boolean isDisabledDrop(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		String value = id.toString();

		for (String entry : MOB_DROPS_TO_DISABLE) {
			if (entry == null)
				continue;

			String itemId = entry.trim();
			if (itemId.isEmpty() || itemId.startsWith("//"))
				continue;

			if (value.equals(itemId))
				return true;
		}
		return false;
	}

	@Mod.EventBusSubscriber(
		modid = "vtx_tweaks",
		bus = Mod.EventBusSubscriber.Bus.FORGE
	)
	public static class StripLivingDrops {
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void onLivingDrops(LivingDropsEvent event) {
			if (event.getEntity() instanceof Player)
				return;

			Iterator<ItemEntity> iterator = event.getDrops().iterator();
			// Removing through the iterator lets entries be dropped while the collection is being
			// walked.
			while (iterator.hasNext()) {
				ItemEntity drop = iterator.next();
				if (drop == null)
					continue;

				if (DisableMobDrops.isDisabledDrop(drop.m_32055_()))
					iterator.remove();
			}
		}
	}

	public static class DisableMobDropsModifier extends LootModifier {
		public static final Codec<DisableMobDropsModifier> CODEC = RecordCodecBuilder.create(instance -> codecStart(instance)
				.apply(instance, DisableMobDropsModifier::new));

		public DisableMobDropsModifier(LootItemCondition[] conditionsIn) {
			super(conditionsIn);
		}

		protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
			if (!isMobLoot(context))
				return generatedLoot;

			generatedLoot.removeIf(DisableMobDrops::isDisabledDrop);
			return generatedLoot;
		}

		public Codec<? extends IGlobalLootModifier> codec() {
			return CODEC;
		}

		private static boolean isMobLoot(LootContext context) {
			// A context holding the block-state parameter f_81461_, or holding f_81462_, is not
			// treated as mob loot.
			if (context.m_78936_(LootContextParams.f_81461_) || context.m_78936_(LootContextParams.f_81462_))
				return false;

			// When f_81455_ is present it alone decides: only a living entity that is not a player
			// passes.
			if (context.m_78936_(LootContextParams.f_81455_))
				return context.m_165124_(LootContextParams.f_81455_) instanceof LivingEntity living && !(living instanceof Player);

			// Without that parameter the table path decides, matching entities/zombie or a nested
			// path such as mod/entities/x.
			ResourceLocation tableId = context.getQueriedLootTableId();
			if (tableId == null)
				return false;

			String path = tableId.m_135815_();
			return path.startsWith("entities/") || path.contains("/entities/");
		}
	}
}
