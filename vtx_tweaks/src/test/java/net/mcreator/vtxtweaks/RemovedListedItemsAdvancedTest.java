/*
 * Exercises hidden-item stripping with only ad_astra loaded and a vtxadv data pack, on one
 * dedicated server shared by three tests. Hidden items are taken from the player's containers at
 * login, at respawn and on ticks, from opened containers and the nested item tags of shulker
 * boxes, from a chest in a newly loaded chunk on the next tick, and from block entities near a
 * player every 100 ticks, either directly or through an item handler. The tests also check
 * recipes, chest and drop loot, the creative tab and biome features. Helpers build vtx_tweaks
 * stacks, tagged shulker boxes and loot tables, and list container contents as strings.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.vtxtweaks.init.VtxTweaksModBlocks;
import net.mcreator.vtxtweaks.init.VtxTweaksModTabs;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import standin.Host;
import standin.Packs;
import standin.ServerStart;
import standin.Worldgen;

/** Only ad_astra is loaded, so the listed items of the other mods (anthralite, bloody dust, spirit stones) are hidden. */
class RemovedListedItemsAdvancedTest {
	/**
	 * A bare type registered as minecraft:zombie, so drops and loot can name a non-player entity.
	 */
	private static final EntityType<LivingEntity> ZOMBIE = new EntityType<>();
	private static MinecraftServer server;
	private static ServerLevel level;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty(ModList.PROPERTY, "ad_astra");
		// vtxadv supplies the vtxadv recipes and the stony_plains biome that the second test
		// reads.
		System.setProperty(Packs.DATAPACKS, Path.of(RemovedListedItemsAdvancedTest.class.getResource("/datapacks/vtxadv").toURI()).toString());
		// Registered before start so that shulkerBox() can look the item up.
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft:shulker_box"), new Item(new Item.Properties()));
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft:zombie"), ZOMBIE);
		server = Host.start(Dist.DEDICATED_SERVER, Map.of()).startServer();
		level = server.overworld();
	}

	@Test
	void hiddenItemsLeaveThePlayerOpenedContainersAndLoadedChunks() {
		ServerPlayer player = new ServerPlayer(level);
		player.m_150109_().m_6836_(0, stack("anthralite_dust"));
		player.m_150109_().m_6836_(1, stack("desh_dust"));
		player.f_36096_.m_142503_(stack("aqueous_spirit_stone"));
		player.m_36327_().m_6836_(0, stack("bloody_dust"));
		// Login triggers the strip; desh dust stays because its mod, ad_astra, is loaded.
		Host.post(new PlayerEvent.PlayerLoggedInEvent(player));
		assertEquals(List.of("1 vtx_tweaks:desh_dust"), contents(player.m_150109_()));
		assertEquals(List.of(), contents(player.m_36327_()));
		assertEquals(0, player.f_36096_.m_142621_().m_41613_());

		SimpleContainer barrel = new SimpleContainer(2);
		barrel.m_6836_(0, stack("anthralite_dust"));
		barrel.m_6836_(1, shulkerBox("anthralite_dust", "shale"));
		// Opening the menu strips the barrel; the box stays and loses only the hidden entry inside
		// it.
		player.openMenu(barrel);
		assertEquals(List.of("1 minecraft:shulker_box"), contents(barrel));
		// Reads entry 0 of the nested Items list (NBT type 10, compound); finding shale there
		// shows the anthralite entry ahead of it was removed.
		assertEquals("vtx_tweaks:shale", barrel.m_8020_(1).m_41783_().m_128469_("BlockEntityTag").m_128437_("Items", 10).m_128728_(0).m_128461_("id"));

		// A chunk loaded with a chest in it is stripped at the end of the next server tick.
		ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(40, 64, 40), VtxTweaksModBlocks.SHALE.get().m_49966_());
		chest.m_6836_(0, stack("bloody_dust"));
		level.setBlockEntity(chest);
		// Placing the chest strips nothing yet.
		assertEquals(List.of("1 vtx_tweaks:bloody_dust"), contents(chest));
		// A single tick is enough for a chunk loaded with the chest.
		server.tick();
		assertEquals(List.of(), contents(chest));
	}

	@Test
	void hiddenItemsLeaveRecipesLootDropsTabsAndWorldgen() throws Exception {
		assertEquals(List.of("vtxadv:kept"), recipes());
		ServerStart.reload(server);
		// The same single recipe after a reload shows the filter is applied again to reloaded
		// data.
		assertEquals(List.of("vtxadv:kept"), recipes());

		LootTable chestTable = table("minecraft:chests/simple_dungeon");
		// Seed 0 keeps the roll repeatable; each item has its own pool, so only the anthralite
		// pool loses its result.
		assertEquals(List.of("1 vtx_tweaks:shale"), chestTable.getRandomItems(new LootContext(RandomSource.create(0))).stream().map(ItemStack::toString).toList());

		// Copied into an ArrayList because the handler removes entries in place, which List.of
		// would reject.
		List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(level, 0, 0, 0, stack("anthralite_dust")), new ItemEntity(level, 0, 0, 0, stack("shale"))));
		Host.post(new LivingDropsEvent(new LivingEntity(ZOMBIE, level), drops, 0, false));
		// The one drop left is the shale.
		assertEquals(1, drops.size());

		CreativeModeTab tab = VtxTweaksModTabs.VTX_TAB.get();
		// The tab is given display parameters before its items are read.
		tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
		List<String> shown = tab.m_260957_().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList();
		// shale is shown while anthralite dust and crystaltine sword are hidden.
		assertEquals(List.of(true, false, false), List.of(shown.contains("shale"), shown.contains("anthralite_dust"), shown.contains("crystaltine_sword")));

		ResourceLocation plains = new ResourceLocation("vtxadv:stony_plains");
		// The biome keeps only the shale ore feature.
		assertEquals(List.of(new ResourceLocation("vtxadv:ore_shale")), Worldgen.features(ForgeRegistry.of(Registries.BIOME).getValue(plains)));
	}

	@Test
	void rulesOfTheStrippingAndOfTheLootKinds() {
		// A player loses hidden items on respawn and each tick.
		ServerPlayer player = new ServerPlayer(level);
		player.m_150109_().m_6836_(0, stack("anthralite_dust"));
		// Respawn clears the first slot; the item added afterwards is removed by the tick once the
		// player is in the level.
		Host.post(new PlayerEvent.PlayerRespawnEvent(player));
		player.m_36327_().m_6836_(0, stack("anthralite_dust"));
		level.addFreshEntity(player);
		server.tick();
		assertEquals(List.of(List.of(), List.of()), List.of(contents(player.m_150109_()), contents(player.m_36327_())));

		// Every 100 ticks the block entities around a player lose hidden items (removed ones are left); item handlers lose them through extraction.
		ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(-5, 64, 3), VtxTweaksModBlocks.SHALE.get().m_49966_());
		ChestBlockEntity removed = new ChestBlockEntity(new BlockPos(-6, 64, 3), VtxTweaksModBlocks.SHALE.get().m_49966_());
		ItemStackHandler handler = new ItemStackHandler(2);
		BlockEntity machine = new BlockEntity(new BlockPos(20, 64, 3), VtxTweaksModBlocks.SHALE.get().m_49966_()) {
			@Override
			@SuppressWarnings("unchecked")
			public <T> LazyOptional<T> getCapability(Capability<T> capability) {
				return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> (T) handler) : LazyOptional.empty();
			}
		};
		level.setBlockEntity(chest);
		level.setBlockEntity(removed);
		level.setBlockEntity(machine);
		// This tick runs while the block entities are still empty, so the hidden items set next
		// can only be found by the periodic sweep.
		server.tick();
		chest.m_6836_(0, stack("anthralite_dust"));
		removed.m_6836_(0, stack("anthralite_dust"));
		// Marked removed, so the sweep must leave this chest alone.
		removed.setRemoved();
		handler.setStackInSlot(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("vtx_tweaks:bloody_dust")), 7));
		handler.setStackInSlot(1, shulkerBox("anthralite_dust"));
		// Stops just short of the 100th tick.
		while (player.f_19797_ < 99)
			server.tick();
		// Before the sweep tick the chest still holds its item.
		assertEquals(List.of("1 vtx_tweaks:anthralite_dust"), contents(chest));
		// This tick is the 100th and runs the sweep.
		server.tick();
		assertEquals(List.of(List.of(), List.of("1 vtx_tweaks:anthralite_dust")), List.of(contents(chest), contents(removed)));
		// All 7 bloody dust are taken out of the handler by extraction.
		assertEquals(0, handler.getStackInSlot(0).m_41613_());
		// A nested list emptied of hidden items is dropped.
		assertEquals("{BlockEntityTag={}}", handler.getStackInSlot(1).m_41783_().toString());

		// The modifier filters chest (by path or chest block entity), mob and block loot; other loot and player loot stay.
		assertEquals(0, roll("somemod:loot/chest/ruin", null).size());
		assertEquals(0, roll("minecraft:entities/zombie", null).size());
		// Fishing is not a chest path, but the chest given as a context parameter makes it count
		// as chest loot.
		assertEquals(0, roll("minecraft:gameplay/fishing", new LootContext(RandomSource.create(0)).withParameter(LootContextParams.f_81462_, chest)).size());
		assertEquals(0, roll("minecraft:gameplay/fishing", new LootContext(RandomSource.create(0)).withParameter(LootContextParams.f_81455_, new LivingEntity(ZOMBIE, level))).size());
		assertEquals(0, roll("minecraft:gameplay/fishing", new LootContext(RandomSource.create(0)).withParameter(LootContextParams.f_81461_, VtxTweaksModBlocks.SHALE.get().m_49966_())).size());
		// With no context parameter, fishing loot is kept.
		assertEquals(1, roll("minecraft:gameplay/fishing", null).size());
		// With the player in the parameter that held the zombie, the zombie table keeps its item.
		assertEquals(1, roll("minecraft:entities/zombie", new LootContext(RandomSource.create(0)).withParameter(LootContextParams.f_81455_, player)).size());
	}

	private static List<ItemStack> roll(String table, LootContext context) {
		// One pool with a single anthralite entry rolled once, so each roll yields 0 or 1 stacks
		// depending on the filter.
		LootPool pool = new LootPool(new LootPoolEntryContainer[]{new LootItem(ForgeRegistries.ITEMS.getValue(new ResourceLocation("vtx_tweaks:anthralite_dust")), 1, 1, 1)}, 1, 1);
		// A null context falls back to an empty one seeded with 0.
		return new LootTable(new ResourceLocation(table), List.of(pool)).getRandomItems(context != null ? context : new LootContext(RandomSource.create(0)));
	}

	private static LootTable table(String id) {
		List<LootPool> pools = new ArrayList<>();
		// One pool per item, so filtering one item leaves the other's roll intact.
		for (String item : List.of("anthralite_dust", "shale"))
			pools.add(new LootPool(new LootPoolEntryContainer[]{new LootItem(stack(item).m_41720_(), 1, 1, 1)}, 1, 1));
		return new LootTable(new ResourceLocation(id), pools);
	}

	private static List<String> recipes() {
		// Keeps only sorted vtxadv ids, so other recipes do not affect the result.
		return server.m_129894_().m_44051_().stream().map(Recipe::m_6423_).filter(id -> id.m_135827_().equals("vtxadv")).map(Object::toString).sorted().toList();
	}

	private static ItemStack stack(String vtxItem) {
		// Every name is resolved in the vtx_tweaks namespace.
		return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("vtx_tweaks", vtxItem)));
	}

	/** A shulker box item holding the items in its block entity tag. */
	private static ItemStack shulkerBox(String... vtxItems) {
		ListTag items = new ListTag();
		for (String item : vtxItems) {
			CompoundTag entry = new CompoundTag();
			// Each entry holds only an id.
			entry.m_128359_("id", "vtx_tweaks:" + item);
			items.add(entry);
		}
		CompoundTag blockEntity = new CompoundTag();
		blockEntity.m_128365_("Items", items);
		ItemStack box = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:shulker_box")));
		// The key the tests read back after stripping.
		box.m_41784_().m_128365_("BlockEntityTag", blockEntity);
		return box;
	}

	private static List<String> contents(Container container) {
		List<String> stacks = new ArrayList<>();
		// Empty slots are skipped, so an emptied container gives an empty list; each stack prints
		// as count and id, e.g. 1 vtx_tweaks:shale.
		for (int i = 0; i < container.m_6643_(); i++)
			if (!container.m_8020_(i).m_41619_())
				stacks.add(container.m_8020_(i).toString());
		return stacks;
	}
}
