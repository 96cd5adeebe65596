/*
 * Checks that mob deaths lose the mysticalagriculture inferium essence while player deaths keep
 * it. It checks this at two layers: loot tables rolled with or without a killed entity, and the
 * drop lists of LivingDropsEvent. A fake item and a zombie type are registered before the server
 * starts, and every test then shares that server's overworld. The roll helper builds a one-pool
 * loot table under a chosen id, so the table's name and the context's entity can be varied
 * separately.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.mcreator.vtxtweaks.init.VtxTweaksModBlocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class DisableMobDropsTest {
	private static MinecraftServer server;
	private static final Item ESSENCE = new Item(new Item.Properties());
	private static final EntityType<LivingEntity> ZOMBIE = new EntityType<>();
	private static ServerLevel level;

	@BeforeAll
	static void start() throws Exception {
		// The expected drop strings name the essence by this id, and it is registered before the
		// server starts.
		ForgeRegistries.ITEMS.register(new ResourceLocation("mysticalagriculture:inferium_essence"), ESSENCE);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft:zombie"), ZOMBIE);
		server = Host.start(Dist.DEDICATED_SERVER, Map.of()).startServer();
		level = server.overworld();
	}

	@Test
	void killedMobLosesEssencePlayerKeepsIt() {
		// The zombie dies first, so its drop is expected first in the entity list: one
		// vtx_tweaks:dorito and no essence.
		new LivingEntity(ZOMBIE, level).kill();
		ServerPlayer player = new ServerPlayer(level);
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ESSENCE, 5));
		player.kill();
		// Each entity is cast to ItemEntity, so the assertion assumes only item entities remain in
		// the level after both deaths. The player's five essence survive as one stack.
		assertEquals(List.of("1 vtx_tweaks:dorito", "5 mysticalagriculture:inferium_essence"),
				level.getEntities().stream().map(e -> ((ItemEntity) e).m_32055_().toString()).toList());
	}

	@Test
	void rulesOfMobLootAndDrops() {
		// Mob loot tables lose the essence when rolled without an entity; other tables, block contexts and players keep it.
		LootPool pool = new LootPool(new LootPoolEntryContainer[]{new LootItem(ESSENCE, 1, 1, 1)}, 1, 1);
		assertEquals(0, roll("minecraft:entities/zombie", pool, null).size());
		// The namespace does not matter: a table of another mod whose path holds entities/ below a
		// folder is stripped too.
		assertEquals(0, roll("somemod:boss/entities/golem", pool, null).size());
		assertEquals(1, roll("minecraft:chests/simple_dungeon", pool, null).size());
		assertEquals(1, roll("minecraft:entities/zombie", pool, new ServerPlayer(level)).size());
		// A chest table rolled with a mob as the killed entity also loses the essence, so the
		// context's entity counts, not only the table name.
		assertEquals(0, roll("minecraft:chests/simple_dungeon", pool, new LivingEntity(ZOMBIE, level)).size());
		// A context built around the shale block has no killed entity, yet a zombie-named table
		// rolled with it keeps the essence, unlike the bare context of the first assertion.
		LootContext block = new LootContext(RandomSource.create(0)).withParameter(LootContextParams.f_81461_, VtxTweaksModBlocks.SHALE.get().m_49966_());
		assertEquals(1, new LootTable(new ResourceLocation("minecraft:entities/zombie"), List.of(pool)).getRandomItems(block).size());

		// Drops added outside the loot table are stripped from a mob's LivingDropsEvent, not from a player's.
		for (LivingEntity entity : List.of(new LivingEntity(ZOMBIE, level), new ServerPlayer(level))) {
			// The list must be mutable because listeners remove entries from it in place; it holds
			// one essence drop and one shale drop.
			List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(level, 0, 0, 0, new ItemStack(ESSENCE)), new ItemEntity(level, 0, 0, 0, new ItemStack(VtxTweaksModBlocks.SHALE.get()))));
			Host.post(new LivingDropsEvent(entity, drops, 0, false));
			// The mob keeps only the shale, so 2 drops become 1; the player keeps both.
			assertEquals(entity instanceof ServerPlayer ? 2 : 1, drops.size());
		}
	}

	/**
	 * Rolls a table named by table that holds only the given pool. The fixed seed 0 keeps each
	 * roll repeatable, and the killed entity is attached only when it is not null, which gives the
	 * entity-less case.
	 */
	private static List<ItemStack> roll(String table, LootPool pool, Entity killed) {
		LootContext context = new LootContext(RandomSource.create(0));
		if (killed != null)
			context.withParameter(LootContextParams.f_81455_, killed);
		return new LootTable(new ResourceLocation(table), List.of(pool)).getRandomItems(context);
	}
}
