/*
 * Hides a fixed list of this mod's items whenever a mod that one of them depends on is not loaded,
 * and removes them from the places where players can reach them. The list is resolved once into a
 * cached set of item id strings, and every hook consults that set directly or through
 * shouldRemoveItem. Server hooks clear listed stacks from player inventories, opened menus, block
 * entity storage and nested item NBT. Recipe, creative tab, drop, loot and biome hooks stop the
 * items from being crafted, listed, dropped or generated. Chunk loads are queued in a shared
 * per-level map and processed at the end of the next server tick.
 */
package net.mcreator.vtxtweaks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RemovedListedItemsAdvanced {
	// Each entry lists the required mod ids followed by the item id; the item is hidden if any required mod is missing.
	private static final String[][] REQUIRE_MOD = {
		{"scguns","vtx_tweaks:anthralite_dust"},
		{"ancient_elements","vtx_tweaks:aetherium_dust"},
		{"ancient_elements","vtx_tweaks:ender_steel_dust"},
		{"ancient_elements","vtx_tweaks:jungle_steel_dust"},
		{"ancient_elements","vtx_tweaks:nether_steel_dust"},
		{"ancient_elements","vtx_tweaks:infernal_dust"},
		{"ancient_elements","vtx_tweaks:void_steel_dust"},
		{"ancient_elements","vtx_tweaks:palladium_dust"},
		{"ancient_elements","vtx_tweaks:titanium_dust"},
		{"armageddon_mod","vtx_tweaks:bloody_dust"},
		{"armageddon_mod","vtx_tweaks:elvenite_dust"},
		{"armageddon_mod","vtx_tweaks:voiderite_dust"},
		{"ad_astra","vtx_tweaks:calorite_dust"},
		{"ad_astra","vtx_tweaks:desh_dust"},
		{"ad_astra","vtx_tweaks:ostrum_dust"},
		{"alltheores","vtx_tweaks:tin_ore_hammer"},
		{"alltheores","vtx_tweaks:diamond_ore_hammer"},
		{"alltheores","vtx_tweaks:netherite_ore_hammer"},
		{"allthemodium","vtx_tweaks:allthemodium_ore_hammer"},
		{"allthemodium","vtx_tweaks:allthemodium_shears"},
		{"extendedcrafting","vtx_tweaks:crystaltine_upgrade_smithing_template"},
		{"extendedcrafting","vtx_tweaks:crystaltine_shovel"},
		{"extendedcrafting","vtx_tweaks:crystaltine_hoe"},
		{"extendedcrafting","vtx_tweaks:crystaltine_pickaxe"},
		{"extendedcrafting","vtx_tweaks:crystaltine_axe"},
		{"extendedcrafting","vtx_tweaks:crystaltine_sword"},
		{"extendedcrafting","vtx_tweaks:crystaltine_armor_boots"},
		{"extendedcrafting","vtx_tweaks:crystaltine_armor_leggings"},
		{"extendedcrafting","vtx_tweaks:crystaltine_armor_chestplate"},
		{"extendedcrafting","vtx_tweaks:crystaltine_armor_helmet"},
		{"extendedcrafting","vtx_tweaks:ultimate_shovel"},
		{"extendedcrafting","vtx_tweaks:ultimate_hoe"},
		{"extendedcrafting","vtx_tweaks:ultimate_pickaxe"},
		{"extendedcrafting","vtx_tweaks:ultimate_axe"},
		{"extendedcrafting","vtx_tweaks:ultimate_sword"},
		{"extendedcrafting","vtx_tweaks:ultimate_armor_boots"},
		{"extendedcrafting","vtx_tweaks:ultimate_armor_leggings"},
		{"extendedcrafting","vtx_tweaks:ultimate_armor_chestplate"},
		{"extendedcrafting","vtx_tweaks:ultimate_armor_helmet"},
		{"torcherino","vtx_tweaks:netherite_clock"},
		{"malum","vtx_tweaks:aerial_spirit_stone"},
		{"malum","vtx_tweaks:aerial_spirit_deepslate"},
		{"malum","vtx_tweaks:aqueous_spirit_stone"},
		{"malum","vtx_tweaks:aqueous_spirit_deepslate"},
		{"malum","vtx_tweaks:arcane_spirit_stone"},
		{"malum","vtx_tweaks:arcane_spirit_deepslate"},
		{"malum","vtx_tweaks:earthen_spirit_stone"},
		{"malum","vtx_tweaks:earthen_spirit_deepslate"},
		{"malum","vtx_tweaks:eldritch_spirit_stone"},
		{"malum","vtx_tweaks:eldritch_spirit_deepslate"},
		{"malum","vtx_tweaks:infernal_spirit_stone"},
		{"malum","vtx_tweaks:infernal_spirit_deepslate"},
		{"malum","vtx_tweaks:sacred_spirit_stone"},
		{"malum","vtx_tweaks:sacred_spirit_deepslate"},
		{"malum","vtx_tweaks:wicked_spirit_stone"},
		{"malum","vtx_tweaks:wicked_spirit_deepslate"},
		{"ad_astra","vtx_tweaks:desh_armor_helmet"},
		
		{"ad_astra","vtx_tweaks:desh_armor_chestplate"},
		{"ad_astra","vtx_tweaks:desh_armor_leggings"},
		{"ad_astra","vtx_tweaks:desh_armor_boots"},
		{"ad_astra","vtx_tweaks:desh_sword"},
		{"ad_astra","vtx_tweaks:desh_pickaxe"},
		{"ad_astra","vtx_tweaks:desh_axe"},
		{"ad_astra","vtx_tweaks:desh_hoe"},
		{"ad_astra","vtx_tweaks:desh_shovel"},
		
		{"ad_astra","vtx_tweaks:calorite_armor_helmet"},
		{"ad_astra","vtx_tweaks:calorite_armor_chestplate"},
		{"ad_astra","vtx_tweaks:calorite_armor_leggings"},
		{"ad_astra","vtx_tweaks:calorite_armor_boots"},
		{"ad_astra","vtx_tweaks:calorite_sword"},
		{"ad_astra","vtx_tweaks:calorite_pickaxe"},
		{"ad_astra","vtx_tweaks:calorite_axe"},
		{"ad_astra","vtx_tweaks:calorite_hoe"},
		{"ad_astra","vtx_tweaks:calorite_shovel"},
		
		{"ad_astra","vtx_tweaks:ostrum_armor_helmet"},
		{"ad_astra","vtx_tweaks:ostrum_armor_chestplate"},
		{"ad_astra","vtx_tweaks:ostrum_armor_leggings"},
		{"ad_astra","vtx_tweaks:ostrum_armor_boots"},
		{"ad_astra","vtx_tweaks:ostrum_sword"},
		{"ad_astra","vtx_tweaks:ostrum_pickaxe"},
		{"ad_astra","vtx_tweaks:ostrum_axe"},
		{"ad_astra","vtx_tweaks:ostrum_hoe"},
		{"ad_astra","vtx_tweaks:ostrum_shovel"},
		
		{"twilightforest","vtx_tweaks:twilight_portal_catalyst"},
	};
	/**
	 * Lazily filled cache of hidden item ids as "namespace:path" strings; null until
	 * removedItems() first runs, and never reset afterwards.
	 */
	private static Set<String> removedItems;
	// Chunks loaded since the last server tick, stripped on the next tick end.
	private static final Map<ServerLevel, Set<ChunkPos>> PENDING_CHUNKS = new IdentityHashMap<>();

	/**
	 * Matches by the item's registry key string, so it agrees with the plain id strings found in
	 * NBT and loot checks; null items and items without a key are kept.
	 */
	public static boolean shouldRemoveItem(Item item) {
		if (item == null)
			return false;
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
		return key != null && removedItems().contains(key.toString());
	}

	/**
	 * Builds the hidden set on first use and returns the cached set on every later call, so
	 * ModList must already be populated when any hook first calls it.
	 */
	private static Set<String> removedItems() {
		if (removedItems != null)
			return removedItems;
		Set<String> result = new HashSet<>();
		for (String[] entry : REQUIRE_MOD) {
			// Skips malformed rows: a row needs at least one mod id plus a non-null item id in its
			// last position.
			if (entry == null || entry.length < 2 || entry[entry.length - 1] == null)
				continue;
			String item = entry[entry.length - 1].trim();
			// An item id that is blank or starts with "//" disables the whole row.
			if (item.isEmpty() || item.startsWith("//"))
				continue;
			boolean remove = false;
			// Every element except the last is a required mod id; the loop stops at the first one
			// that counts as missing.
			for (int i = 0; i < entry.length - 1; i++) {
				if (entry[i] == null) {
					remove = true;
					break;
				}
				String requiredMod = entry[i].trim();
				// A blank or "//"-prefixed mod id counts as missing too, so such a row always
				// hides its item. For example, a row whose only mod id is not loaded adds its item
				// id to the set.
				if (requiredMod.isEmpty() || requiredMod.startsWith("//") || !ModList.get().isLoaded(requiredMod)) {
					remove = true;
					break;
				}
			}
			if (remove)
				result.add(item);
		}
		// The cache is stored even when empty, so the mod checks run only once; most hooks then
		// return early on isEmpty().
		removedItems = result;
		if (!result.isEmpty())
			VtxTweaksMod.LOGGER.info("RemovedListedItemsAdvanced: hiding {} item(s) because a required mod is missing", result.size());
		return removedItems;
	}

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		stripFromPlayer(event.getEntity());
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		stripFromPlayer(event.getEntity());
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs only in the END phase, skips levels whose f_46443_ flag is set, and does nothing
		// when no items are hidden.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || removedItems().isEmpty())
			return;
		// The inventory is checked on every tick, while the chunk scan below runs only on ticks
		// where the player's f_19797_ counter is a multiple of 100.
		stripFromPlayer(event.player);
		// Every 100 ticks, also strip block entities in the 3x3 chunks around the player.
		if (event.player.f_19797_ % 100 != 0 || !(event.player.m_9236_() instanceof ServerLevel level))
			return;
		BlockPos pos = event.player.m_20183_();
		// An arithmetic shift by 4 gives the chunk coordinate and rounds toward negative infinity:
		// x = 37 gives 2, and x = -1 gives -1, not 0.
		int cx = pos.m_123341_() >> 4;
		int cz = pos.m_123343_() >> 4;
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				// m_7131_ may return null for chunks it does not provide; those are skipped rather
				// than loaded.
				LevelChunk chunk = level.m_7726_().m_7131_(cx + dx, cz + dz);
				if (chunk != null)
					stripChunk(chunk);
			}
		}
	}

	/**
	 * Clears listed stacks from the inventory, the carried stack of f_36096_ and the m_36327_
	 * container, then calls m_38946_ on the open menus once if anything changed.
	 */
	private static void stripFromPlayer(Player player) {
		if (player == null || removedItems().isEmpty())
			return;
		Inventory inventory = player.m_150109_();
		boolean changed = false;
		for (int i = 0; i < inventory.m_6643_(); i++) {
			ItemStack stack = inventory.m_8020_(i);
			// A listed stack is replaced outright. Otherwise its NBT is searched, and a changed
			// stack is written back with m_6836_ so the inventory registers the edit.
			if (!stack.m_41619_() && shouldRemoveItem(stack.m_41720_())) {
				inventory.m_6836_(i, ItemStack.f_41583_);
				changed = true;
			} else if (!stack.m_41619_() && stripNested(stack)) {
				inventory.m_6836_(i, stack);
				changed = true;
			}
		}
		if (player.f_36096_ != null) {
			ItemStack carried = player.f_36096_.m_142621_();
			// The carried stack is checked only for a direct match; its nested NBT is not
			// searched.
			if (!carried.m_41619_() && shouldRemoveItem(carried.m_41720_())) {
				player.f_36096_.m_142503_(ItemStack.f_41583_);
				changed = true;
			}
		}
		if (stripContainer(player.m_36327_()))
			changed = true;
		if (changed) {
			player.f_36095_.m_38946_();
			// The second menu is updated only when it is a different object from f_36095_, so the
			// same menu is not refreshed twice.
			if (player.f_36096_ != null && player.f_36096_ != player.f_36095_)
				player.f_36096_.m_38946_();
		}
	}

	@SubscribeEvent
	public static void onChestOpen(PlayerContainerEvent.Open event) {
		if (removedItems().isEmpty() || event.getContainer() == null)
			return;
		boolean changed = false;
		// Goes through every slot of the opened menu, which can include the player's own inventory
		// slots as well as the container's.
		for (Slot slot : event.getContainer().f_38839_) {
			ItemStack stack = slot.m_7993_();
			if (stack.m_41619_())
				continue;
			if (shouldRemoveItem(stack.m_41720_())) {
				// m_5852_ is the slot's setter; a stack whose nested contents changed is set again
				// so the slot records the change.
				slot.m_5852_(ItemStack.f_41583_);
				changed = true;
			} else if (stripNested(stack)) {
				slot.m_5852_(stack);
				changed = true;
			}
		}
		if (changed)
			event.getContainer().m_38946_();
	}

	@SubscribeEvent
	public static void onChunkLoad(ChunkEvent.Load event) {
		// Only server-side LevelChunks are queued; chunks of other kinds and client levels are
		// ignored.
		if (removedItems().isEmpty() || !(event.getChunk() instanceof LevelChunk chunk) || !(chunk.m_62953_() instanceof ServerLevel level))
			return;
		// Positions are collected per level in a set, so a chunk loaded twice before the next tick
		// is stripped once. The map is identity-keyed on the level instance.
		PENDING_CHUNKS.computeIfAbsent(level, key -> new HashSet<>()).add(chunk.m_7697_());
	}

	@SubscribeEvent
	public static void onLevelUnload(LevelEvent.Unload event) {
		// Drops the queue of an unloading level so the map does not keep that level or its stale
		// positions.
		if (event.getLevel() instanceof ServerLevel level)
			PENDING_CHUNKS.remove(level);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || PENDING_CHUNKS.isEmpty())
			return;
		// The key set is copied because entries are removed from PENDING_CHUNKS inside the loop.
		List<ServerLevel> levels = new ArrayList<>(PENDING_CHUNKS.keySet());
		for (ServerLevel level : levels) {
			// Each level's set is taken out before it is processed, so chunks loaded during
			// processing start a fresh set for the next tick.
			Set<ChunkPos> pending = PENDING_CHUNKS.remove(level);
			if (pending == null || pending.isEmpty())
				continue;
			for (ChunkPos position : pending) {
				// The chunk is fetched again by position; if m_7131_ no longer returns it, the
				// position is dropped without loading it.
				LevelChunk chunk = level.m_7726_().m_7131_(position.f_45578_, position.f_45579_);
				if (chunk != null)
					stripChunk(chunk);
			}
		}
	}

	private static void stripChunk(LevelChunk chunk) {
		// Copies the block entity map first, so changes made to block entities during stripping
		// cannot disturb the iteration.
		List<BlockEntity> blockEntities = new ArrayList<>(chunk.m_62954_().values());
		for (BlockEntity blockEntity : blockEntities) {
			// Block entities for which m_58901_ is true are skipped.
			if (!blockEntity.m_58901_())
				stripBlockEntity(blockEntity);
		}
	}

	private static void stripBlockEntity(BlockEntity blockEntity) {
		// Container block entities take only the Container path, even if they also expose an item
		// handler capability.
		if (blockEntity instanceof Container container) {
			// m_6596_ is called only after a real change, so unchanged block entities are left
			// alone.
			if (stripContainer(container))
				blockEntity.m_6596_();
			return;
		}
		// Non-Container block entities are searched through the Forge item handler capability, if
		// they provide one.
		blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
			if (stripHandler(handler))
				blockEntity.m_6596_();
		});
	}

	/**
	 * Returns true if any slot was emptied or had its nested NBT rewritten; a null container
	 * counts as unchanged.
	 */
	private static boolean stripContainer(Container container) {
		if (container == null)
			return false;
		boolean changed = false;
		for (int i = 0; i < container.m_6643_(); i++) {
			ItemStack stack = container.m_8020_(i);
			if (stack.m_41619_())
				continue;
			if (shouldRemoveItem(stack.m_41720_())) {
				container.m_6836_(i, ItemStack.f_41583_);
				changed = true;
			} else if (stripNested(stack)) {
				container.m_6836_(i, stack);
				changed = true;
			}
		}
		return changed;
	}

	private static boolean stripHandler(IItemHandler handler) {
		boolean changed = false;
		for (int i = 0; i < handler.getSlots(); i++) {
			ItemStack stack = handler.getStackInSlot(i);
			if (stack.m_41619_())
				continue;
			if (shouldRemoveItem(stack.m_41720_())) {
				// Removal goes through extractItem with the stack's full count and simulate set to
				// false, so the handler's own extraction rules decide how much actually leaves the
				// slot.
				handler.extractItem(i, stack.m_41613_(), false);
				changed = true;
			} else if (handler instanceof IItemHandlerModifiable modifiable && stripNested(stack)) {
				modifiable.setStackInSlot(i, stack);
				changed = true;
			}
		}
		return changed;
	}

	// Removes listed items stored inside an item's NBT (e.g. shulker boxes).
	private static boolean stripNested(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		// Returns false without touching the stack when it has no tag or nothing inside the tag
		// was removed.
		if (tag == null || !stripCompound(tag))
			return false;
		// A tag left empty after stripping is cleared to null rather than stored as an empty
		// compound.
		if (tag.m_128456_())
			stack.m_41751_(null);
		else
			stack.m_41751_(tag);
		return true;
	}

	/**
	 * Searches the compound's own "Items" list, then recurses into a "BlockEntityTag" and a "tag"
	 * compound when present (type id 10 is a compound).
	 */
	private static boolean stripCompound(CompoundTag tag) {
		boolean changed = stripItemList(tag);
		if (tag.m_128425_("BlockEntityTag", 10))
			changed = stripCompound(tag.m_128469_("BlockEntityTag")) || changed;
		if (tag.m_128425_("tag", 10))
			changed = stripCompound(tag.m_128469_("tag")) || changed;
		return changed;
	}

	private static boolean stripItemList(CompoundTag tag) {
		// Type id 9 is a list; a missing or differently typed "Items" key means there is nothing
		// to strip here.
		if (!tag.m_128425_("Items", 9))
			return false;
		ListTag items = tag.m_128437_("Items", 10);
		boolean changed = false;
		// Iterates from the end so that removing index i does not shift entries that have not been
		// visited yet.
		for (int i = items.size() - 1; i >= 0; i--) {
			CompoundTag item = items.m_128728_(i);
			// Compares the stored "id" string with the hidden set, for example
			// "vtx_tweaks:desh_sword", without resolving it to an Item.
			if (removedItems().contains(item.m_128461_("id"))) {
				items.remove(i);
				changed = true;
			} else if (item.m_128425_("tag", 10)) {
				// Kept entries still have their own "tag" searched, so containers nested inside
				// containers are cleaned as well.
				changed = stripCompound(item.m_128469_("tag")) || changed;
			}
		}
		// The "Items" key is removed when stripping left the list empty, so an emptied inner tag
		// can later be cleared by stripNested.
		if (changed && items.isEmpty())
			tag.m_128473_("Items");
		return changed;
	}

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		// Filters the server's recipe manager once the server has started.
		removeRecipes(event.getServer().m_129894_(), event.getServer().m_206579_());
	}

	@SubscribeEvent
	public static void onDatapackSync(OnDatapackSyncEvent event) {
		// Filters again on each datapack sync, because a reload rebuilds the recipe manager with
		// the listed recipes back in it.
		removeRecipes(event.getPlayerList().m_7873_().m_129894_(), event.getPlayerList().m_7873_().m_206579_());
	}

	private static void removeRecipes(RecipeManager manager, RegistryAccess registryAccess) {
		if (removedItems().isEmpty())
			return;
		// Builds the kept list in one pass; the manager is only replaced through m_44024_ when at
		// least one recipe was dropped.
		List<Recipe<?>> remaining = new ArrayList<>();
		int removed = 0;
		for (Recipe<?> recipe : manager.m_44051_()) {
			if (shouldRemoveRecipe(recipe, registryAccess))
				removed++;
			else
				remaining.add(recipe);
		}
		if (removed == 0)
			return;
		manager.m_44024_(remaining);
		VtxTweaksMod.LOGGER.info("RemovedListedItemsAdvanced: removed {} recipes", removed);
	}

	private static boolean shouldRemoveRecipe(Recipe<?> recipe, RegistryAccess registryAccess) {
		// A recipe is dropped if its result is a listed item or if any option of any ingredient is
		// a listed item. For example, a recipe whose ingredient accepts several items, one of them
		// listed, is dropped.
		ItemStack result = recipe.m_8043_(registryAccess);
		if (!result.m_41619_() && shouldRemoveItem(result.m_41720_()))
			return true;
		for (Ingredient ingredient : recipe.m_7527_()) {
			for (ItemStack stack : ingredient.m_43908_()) {
				if (shouldRemoveItem(stack.m_41720_()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Decides whether a placed feature should be removed from biome generation: its own id or its
	 * configured feature's id matches a hidden id string, or it is an ore feature targeting a
	 * block whose item is hidden.
	 */
	private static boolean placesHiddenBlock(Holder<PlacedFeature> placement) {
		// Holders without a resource key (m_203543_ empty) fall through to the next check instead
		// of matching.
		if (placement.m_203543_().map(key -> removedItems().contains(key.m_135782_().toString())).orElse(false))
			return true;
		Holder<ConfiguredFeature<?, ?>> holder = placement.m_203334_().f_191775_();
		if (holder.m_203543_().map(key -> removedItems().contains(key.m_135782_().toString())).orElse(false))
			return true;
		// Only OreConfiguration is inspected; other feature configurations are kept unless one of
		// the ids matched above.
		if (holder.m_203334_().f_65378_() instanceof OreConfiguration ore) {
			for (OreConfiguration.TargetBlockState target : ore.f_161005_) {
				if (shouldRemoveItem(target.f_161033_.m_60734_().m_5456_()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Registers the two codecs below on the MOD bus, where RegisterEvent is posted.
	 */
	@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class LootHider {
		@SubscribeEvent
		public static void registerLootModifiers(RegisterEvent event) {
			// The loot modifier serializer id and the biome modifier serializer id must match the
			// ids used by the data files that refer to these modifiers.
			event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, helper -> helper.register(new ResourceLocation("vtx_tweaks", "remove_listed_items_advanced"), AdvancedLootModifier.CODEC));
			event.register(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, helper -> helper.register(new ResourceLocation("vtx_tweaks", "remove_listed_worldgen"), RemoveListedWorldgenModifier.CODEC));
		}
	}

	@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class CreativeTabHider {
		/**
		 * LOWEST priority lets this run after other listeners have added their entries, so listed
		 * items added by them are removed too.
		 */
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
			if (removedItems().isEmpty())
				return;
			Iterator<Map.Entry<ItemStack, CreativeModeTab.TabVisibility>> iterator = event.getEntries().iterator();
			while (iterator.hasNext()) {
				Map.Entry<ItemStack, CreativeModeTab.TabVisibility> entry = iterator.next();
				if (shouldRemoveItem(entry.getKey().m_41720_()))
					iterator.remove();
			}
		}
	}

	@Mod.EventBusSubscriber(modid = "vtx_tweaks", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
	private static class ClientRecipeHider {
		/**
		 * HIGHEST priority filters the recipe manager before other listeners of this event read
		 * it. Nothing is done when the client level is null, because the registry access
		 * is taken from it.
		 */
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public static void onRecipesUpdated(RecipesUpdatedEvent event) {
			Minecraft minecraft = Minecraft.m_91087_();
			if (minecraft.f_91073_ == null)
				return;
			removeRecipes(event.getRecipeManager(), minecraft.f_91073_.m_9598_());
		}
	}

	@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
	public static class StripListedMobDrops {
		/**
		 * LOWEST priority filters drops after other listeners have changed them; player deaths are
		 * excluded, so a player's own drops are left alone.
		 */
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void onLivingDrops(LivingDropsEvent event) {
			if (removedItems().isEmpty() || event.getEntity() instanceof Player)
				return;
			Iterator<ItemEntity> drops = event.getDrops().iterator();
			while (drops.hasNext()) {
				ItemEntity drop = drops.next();
				// Null drop entries are skipped instead of being removed.
				if (drop != null && shouldRemoveItem(drop.m_32055_().m_41720_()))
					drops.remove();
			}
		}
	}

	public static class AdvancedLootModifier extends LootModifier {
		/**
		 * The codec reads only the standard loot conditions, so the modifier has no settings of
		 * its own.
		 */
		public static final Codec<AdvancedLootModifier> CODEC = RecordCodecBuilder.create(instance -> codecStart(instance).apply(instance, AdvancedLootModifier::new));

		public AdvancedLootModifier(LootItemCondition[] conditions) {
			super(conditions);
		}

		@Override
		protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
			// Loot from contexts that are not classed as chest, mob or block loot is returned
			// unchanged, even when it contains listed items.
			if (removedItems().isEmpty() || (!isChestLoot(context) && !isMobLoot(context) && !isBlockLoot(context)))
				return generatedLoot;
			// removeIf edits the generated list in place; stacks for which m_41619_ is true are
			// skipped.
			generatedLoot.removeIf(stack -> !stack.m_41619_() && shouldRemoveItem(stack.m_41720_()));
			return generatedLoot;
		}

		@Override
		public Codec<? extends IGlobalLootModifier> codec() {
			return CODEC;
		}

		private static boolean isChestLoot(LootContext context) {
			ResourceLocation tableId = context.getQueriedLootTableId();
			if (tableId != null) {
				String path = tableId.m_135815_();
				// Matches table paths such as "chests/x" or "loot/chests/x", also in the singular
				// "chest" form.
				if (path.startsWith("chests/") || path.contains("/chests/") || path.startsWith("chest/") || path.contains("/chest/"))
					return true;
			}
			// Without a matching path, the loot counts as chest loot only when the context's
			// f_81462_ parameter holds a ChestBlockEntity.
			return context.m_78936_(LootContextParams.f_81462_) && context.m_165124_(LootContextParams.f_81462_) instanceof ChestBlockEntity;
		}

		private static boolean isMobLoot(LootContext context) {
			// Contexts that carry f_81461_ or f_81462_ are never mob loot, so block and container
			// loot are not misread as entity loot.
			if (context.m_78936_(LootContextParams.f_81461_) || context.m_78936_(LootContextParams.f_81462_))
				return false;
			if (context.m_78936_(LootContextParams.f_81455_))
				return context.m_165124_(LootContextParams.f_81455_) instanceof LivingEntity living && !(living instanceof Player);
			ResourceLocation tableId = context.getQueriedLootTableId();
			if (tableId == null)
				return false;
			String path = tableId.m_135815_();
			// Without that parameter, the table path decides, for example "entities/zombie" or
			// "x/entities/y".
			return path.startsWith("entities/") || path.contains("/entities/");
		}

		private static boolean isBlockLoot(LootContext context) {
			// Any context carrying f_81461_ is block loot; otherwise a "blocks/" path is required.
			if (context.m_78936_(LootContextParams.f_81461_))
				return true;
			ResourceLocation tableId = context.getQueriedLootTableId();
			if (tableId == null)
				return false;
			String path = tableId.m_135815_();
			return path.startsWith("blocks/") || path.contains("/blocks/");
		}
	}

	public static class RemoveListedWorldgenModifier implements BiomeModifier {
		private static final RemoveListedWorldgenModifier INSTANCE = new RemoveListedWorldgenModifier();
		/**
		 * Codec.unit always decodes to the single shared INSTANCE, so the modifier carries no
		 * configuration.
		 */
		public static final Codec<RemoveListedWorldgenModifier> CODEC = Codec.unit(INSTANCE);
		/**
		 * Static, so the log line below appears at most once per game session, across all biomes.
		 */
		private static boolean logged;

		@Override
		public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
			// Runs only in the AFTER_EVERYTHING phase, so features added by other biome modifiers
			// in earlier phases are filtered too.
			if (phase != Phase.AFTER_EVERYTHING || removedItems().isEmpty())
				return;
			boolean removed = false;
			for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
				List<Holder<PlacedFeature>> features = builder.getGenerationSettings().getFeatures(step);
				// Each decoration step's feature list is filtered in place by the builder, using
				// placesHiddenBlock.
				if (features.removeIf(RemovedListedItemsAdvanced::placesHiddenBlock))
					removed = true;
			}
			if (removed && !logged) {
				logged = true;
				VtxTweaksMod.LOGGER.info("RemovedListedItemsAdvanced: removed hidden blocks from world generation");
			}
		}

		@Override
		public Codec<? extends BiomeModifier> codec() {
			return CODEC;
		}
	}
}
