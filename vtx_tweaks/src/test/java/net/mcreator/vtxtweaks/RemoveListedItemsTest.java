package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.vtxtweaks.init.VtxTweaksModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import standin.Host;
import standin.ServerStart;

/** Other mods' items, a block, a mob and a creative tab, with their recipes, tags and loot in src/test/mods. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class RemoveListedItemsTest {
	private static List<String> LOG;
	private static final Item SWORD = item("iceandfire:silver_sword"), INGOT = item("iceandfire:silver_ingot"), RING = item("gobber2:gobber2_ring_haste");
	private static final Block TABLE = new Block(BlockBehaviour.Properties.m_284310_());
	private static final EntityType<LivingEntity> PIXIE = new EntityType<>();
	private static CreativeModeTab tab;
	private static MinecraftServer server;
	private static ServerLevel level;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty(ModList.PROPERTY, "iceandfire=src/test/mods/iceandfire,gobber2=src/test/mods/gobber2,twilightforest=src/test/mods/twilightforest");
		List.of("iceandfire:silver_nugget", "gobber2:gobber2_ingot", "gobber2:gobber2_ring_swiftness").forEach(RemoveListedItemsTest::item);
		ForgeRegistries.BLOCKS.register(new ResourceLocation("twilightforest:uncrafting_table"), TABLE);
		ForgeRegistries.ITEMS.register(new ResourceLocation("twilightforest:uncrafting_table"), new BlockItem(TABLE, new Item.Properties()));
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("iceandfire:pixie"), PIXIE);
		tab = CreativeModeTab.builder().m_257941_(Component.m_237113_("Ice and Fire"))
				.m_257501_((parameters, output) -> List.of(SWORD, INGOT, RING, TABLE).forEach(output::m_246326_)).m_257652_();
		forgeTabs().register(new ResourceLocation("iceandfire:items"), tab);
		Host host = Host.start(Dist.CLIENT, Map.of());
		LOG = ModLog.capture("RemoveListedItems");
		tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
		server = host.startServer();
		level = server.overworld();
	}

	@Test
	void listedItemsLeaveTabsRecipesLootDropsAndUse() {
		// The tab was built before the tags loaded: the listed sword and table went, the tagged ring goes once the client gets the tags.
		assertEquals(List.of("iceandfire:silver_ingot", "gobber2:gobber2_ring_haste"), ids(tab.m_260957_()));
		Minecraft.m_91087_().joinServer(server);
		assertEquals(List.of("iceandfire:silver_ingot"), ids(tab.m_260957_()));
		assertEquals(Set.of("iceandfire:silver_nugget"), recipes(server.m_129894_().m_44051_()));
		assertEquals(Set.of("gobber2:gobber2_ingot", "iceandfire:silver_nugget"), rolls("iceandfire:chests/dragon_cave", null));
		assertEquals(List.of("RemoveListedItems: removed 3 recipes", "RemoveListedItems: removed 4 entries from chest and mob loot tables",
				"RemoveListedItems: removed 2 items from creative tabs"), LOG);

		ServerPlayer player = new ServerPlayer(level);
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(SWORD));
		assertEquals(InteractionResult.FAIL, player.useItemOn(new BlockPos(0, 64, 0)));
		assertEquals(InteractionResult.FAIL, player.useItem());
		assertFalse(player.placeBlock(new BlockPos(0, 64, 0), TABLE.m_49966_()));
		for (int i = 0; i < 5; i++)
			new LivingEntity(PIXIE, level).kill();
		assertEquals(Set.of("iceandfire:silver_nugget"), new TreeSet<>(level.getEntities().stream().map(e -> id(((ItemEntity) e).m_32055_())).toList()));
	}

	@Test
	void rulesOfLootTablesAndTheModifier() throws Exception {
		// Raw rolls (a queried id that is neither chest nor mob loot): the loaded chest and mob tables lost the sword entry,
		// the listed rings tag and the all-listed silver_weapons tag; the ingots tag has an unlisted item and stays; other tables are not edited.
		assertEquals(Set.of("gobber2:gobber2_ingot", "gobber2:gobber2_ring_haste", "iceandfire:silver_nugget"), rawRolls("iceandfire:chests/dragon_cave"));
		assertEquals(Set.of("iceandfire:silver_nugget"), rawRolls("iceandfire:entities/pixie"));
		assertEquals(Set.of("iceandfire:silver_nugget", "iceandfire:silver_sword"), rawRolls("iceandfire:gameplay/silver_fishing"));
		// A data reload loads the tables again and strips them again; its datapack sync removes the recipes again.
		LOG.clear();
		ServerStart.reload(server);
		assertEquals(Set.of("iceandfire:silver_nugget"), rawRolls("iceandfire:entities/pixie"));
		assertEquals(Set.of("iceandfire:silver_nugget"), recipes(server.m_129894_().m_44051_()));
		assertEquals(List.of("RemoveListedItems: removed 4 entries from chest and mob loot tables", "RemoveListedItems: removed 3 recipes"), LOG);

		// The modifier filters generated chest loot (by path or a chest block entity) and mob loot (a non-player entity, or an
		// entities path without one); block contexts, players and other tables keep the sword.
		ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(0, 0, 0), TABLE.m_49966_());
		assertEquals(0, roll("x:dungeon/chest/a", LootContextParams.f_81461_, TABLE.m_49966_()));
		assertEquals(0, roll("x:vault", LootContextParams.f_81462_, chest));
		assertEquals(0, roll("x:boss/entities/golem", null, null));
		assertEquals(0, roll("x:gameplay/fishing", LootContextParams.f_81455_, new LivingEntity(PIXIE, level)));
		assertEquals(1, roll("x:entities/golem", LootContextParams.f_81461_, TABLE.m_49966_()));
		assertEquals(1, roll("x:entities/golem", LootContextParams.f_81455_, new ServerPlayer(level)));
		assertEquals(1, roll("x:gameplay/fishing", null, null));

		// Drops added outside the loot: a mob loses the listed ones, a player keeps them.
		for (LivingEntity entity : List.of(new LivingEntity(PIXIE, level), new ServerPlayer(level))) {
			List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(level, 0, 0, 0, new ItemStack(SWORD)), new ItemEntity(level, 0, 0, 0, new ItemStack(RING)),
					new ItemEntity(level, 0, 0, 0, new ItemStack(INGOT))));
			Host.post(new LivingDropsEvent(entity, drops, 0, false));
			assertEquals(entity instanceof ServerPlayer ? 3 : 1, drops.size());
		}
	}

	@Test
	void rulesOfUseAndPlacement() {
		BlockPos table = new BlockPos(5, 64, 5), shale = new BlockPos(7, 64, 7);
		level.setBlock(table, TABLE.m_49966_(), 3);
		level.setBlock(shale, VtxTweaksModBlocks.SHALE.get().m_49966_(), 3);
		ServerPlayer player = new ServerPlayer(level);
		// A listed block clicked with an unlisted item: the click is cancelled and both uses denied.
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(INGOT));
		PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(player, table);
		assertTrue(Host.post(click));
		assertEquals(List.of(InteractionResult.FAIL, Event.Result.DENY, Event.Result.DENY), List.of(click.getCancellationResult(), click.getUseBlock(), click.getUseItem()));
		assertEquals(InteractionResult.PASS, player.useItemOn(shale));
		assertEquals(InteractionResult.PASS, player.useItem());
		// A tagged item is listed too; an unlisted block item places its block.
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(RING));
		assertEquals(InteractionResult.FAIL, player.useItem());
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(VtxTweaksModBlocks.SHALE.get()));
		assertEquals(InteractionResult.SUCCESS, player.useItemOn(shale));
		assertTrue(player.placeBlock(new BlockPos(9, 64, 9), VtxTweaksModBlocks.SHALE.get().m_49966_()));
	}

	@Test
	void rulesOfTheClient() {
		Minecraft mc = Minecraft.m_91087_();
		// Recipes the client receives lose the listed results (the client here has a level).
		mc.joinServer(server);
		RecipeManager received = new RecipeManager();
		received.m_5787_(Map.of(new ResourceLocation("x:sword"), com.google.gson.JsonParser.parseString(
				"{\"type\":\"minecraft:crafting_shapeless\",\"ingredients\":[{\"item\":\"iceandfire:silver_ingot\"}],\"result\":{\"item\":\"iceandfire:silver_sword\"}}")), null, null);
		Host.post(new RecipesUpdatedEvent(received));
		assertEquals(Set.of(), recipes(received.m_44051_()));
		// Tab contents rebuilt without the event are stripped on the next client tick, and an open creative screen shows the result.
		// Tags a server data load binds (on the server's thread) leave the client's tabs alone.
		CreativeModeInventoryScreen screen = new CreativeModeInventoryScreen(tab);
		mc.setScreen(screen);
		tab.m_260957_().add(new ItemStack(SWORD));
		Host.post(new TagsUpdatedEvent(false));
		mc.tick();
		assertEquals(List.of("iceandfire:silver_ingot", "iceandfire:silver_sword"), ids(tab.m_260957_()));
		tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
		tab.m_260957_().add(new ItemStack(SWORD));
		mc.tick();
		assertEquals(List.of("iceandfire:silver_ingot"), ids(tab.m_260957_()));
		assertEquals(List.of("iceandfire:silver_ingot"), ids(screen.grid()));
	}

	private static Item item(String id) {
		Item item = new Item(new Item.Properties());
		ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
		return item;
	}

	private static ForgeRegistry<CreativeModeTab> forgeTabs() {
		return (ForgeRegistry<CreativeModeTab>) net.minecraft.core.registries.BuiltInRegistries.f_279662_;
	}

	private static String id(ItemStack stack) {
		return ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
	}

	private static List<String> ids(java.util.Collection<ItemStack> stacks) {
		return stacks.stream().map(RemoveListedItemsTest::id).toList();
	}

	// Takes the recipes: a RecipeManager parameter would load that class before the start, ahead of its mixin.
	private static Set<String> recipes(java.util.Collection<Recipe<?>> recipes) {
		Set<String> results = new TreeSet<>();
		for (Recipe<?> recipe : recipes)
			if (!recipe.m_6423_().m_135827_().startsWith("vtx"))
				results.add(id(recipe.m_8043_(server.m_206579_())));
		return results;
	}

	private static Set<String> rolls(String table, String queriedId) {
		Set<String> items = new TreeSet<>();
		RandomSource random = RandomSource.create(1);
		for (int i = 0; i < 40; i++) {
			LootContext context = new LootContext(random);
			if (queriedId != null)
				context.setQueriedLootTableId(new ResourceLocation(queriedId));
			server.m_278653_().m_278676_(new ResourceLocation(table)).getRandomItems(context).stream().map(RemoveListedItemsTest::id)
					.filter(id -> !id.startsWith("vtx_tweaks:")).forEach(items::add);
		}
		return items;
	}

	private static Set<String> rawRolls(String table) {
		return rolls(table, "test:raw");
	}

	private static <T> int roll(String table, net.minecraft.world.level.storage.loot.parameters.LootContextParam<T> param, T value) {
		LootContext context = new LootContext(RandomSource.create(0));
		if (param != null)
			context.withParameter(param, value);
		LootPool pool = new LootPool(new LootPoolEntryContainer[]{new LootItem(SWORD, 1, 1, 1)}, 1, 1);
		return (int) new LootTable(new ResourceLocation(table), List.of(pool)).getRandomItems(context).stream().filter(s -> s.m_150930_(SWORD)).count();
	}
}
