/*
 * Counts and removes one ammo item across the backpacks a player carries, reaching the
 * sophisticatedbackpacks mod only through reflection, and does anything only while both that mod
 * and jeg are loaded. reserveStack reports the total as a tagged dummy stack and remembers the
 * player for this thread; onDummyShrink then hands the shrunk amount to extract. extract edits
 * each backpack's stored inventory tag, saves it, and pushes the new contents to the client
 * through the backpack mod's packet handler. Counting follows nested backpacks by contents UUID up
 * to a fixed depth and caches results for a few game ticks. Client code requests backpack contents
 * from the server no more than once every 20 game ticks per backpack.
 */
package net.mcreator.vtxtweaks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the Forge event bus so that the login and clone handlers below receive events.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JustEnoughGunsBackpackAmmo {
	private static final String BACKPACKS_MOD = "sophisticatedbackpacks";
	private static final String JEG_MOD = "jeg";
	private static final String INVENTORY_TAG = "inventory";
	private static final String ITEMS_TAG = "Items";
	private static final String REAL_COUNT_TAG = "realCount";
	private static final String DUMMY_TAG = "vtx_jeg_backpack_ammo";
	/**
	 * Depths 0 through 4 are read, so a top-level backpack and up to four levels of backpacks
	 * inside it are counted; anything deeper adds nothing.
	 */
	private static final int MAX_NESTING = 4;
	/**
	 * Game ticks a cached count stays valid: 5 ticks for a positive count, 2 for zero, as chosen
	 * in count.
	 */
	private static final int COUNT_CACHE_TICKS = 5;
	private static final int EMPTY_CACHE_TICKS = 2;
	/**
	 * Minimum number of game ticks between two content requests for the same backpack UUID.
	 */
	private static final int REQUEST_INTERVAL_TICKS = 20;

	/**
	 * Keyed by the player's m_19879_() value and the ammo id, joined with "|". Only client counts
	 * are kept; the server clears it from its own thread.
	 */
	private static final Map<String, CacheEntry> COUNT_CACHE = new ConcurrentHashMap<>();
	/**
	 * Game time of the last content request sent for each backpack contents UUID;
	 * clearClientCaches empties it.
	 */
	private static final Map<UUID, Long> LAST_CONTENT_REQUEST = new HashMap<>();
	/**
	 * Player from the latest reserveStack on this thread, read by onDummyShrink, so reserveStack
	 * must run on the same thread before the shrink.
	 */
	private static final ThreadLocal<Player> PENDING_PLAYER = new ThreadLocal<>();
	/**
	 * Set by the first network failure so that only that failure is logged.
	 */
	private static boolean loggedNetworkError;

	public static boolean isEnabled() {
		return ModList.get().isLoaded(JEG_MOD) && ModList.get().isLoaded(BACKPACKS_MOD);
	}

	/**
	 * Returns ItemStack.f_41583_ when disabled, when the id is unknown, or when no matching ammo
	 * is stored; otherwise returns a dummy stack sized to the full backpack total.
	 */
	public static ItemStack reserveStack(Player player, ResourceLocation ammoId) {
		if (!isEnabled() || player == null || ammoId == null)
			return ItemStack.f_41583_;
		Item ammoItem = ammoItem(ammoId);
		if (ammoItem == null)
			return ItemStack.f_41583_;

		int count = count(player, ammoId);
		if (count <= 0)
			return ItemStack.f_41583_;
		// Remembered so that a later onDummyShrink on this thread knows whose backpacks to draw
		// from.
		PENDING_PLAYER.set(player);
		return dummyStack(ammoItem, count);
	}

	/**
	 * Acts only on stacks carrying the dummy tag and only when f_46443_ is not set, so removal
	 * happens where extract is allowed to run.
	 */
	public static void onDummyShrink(ItemStack stack, int amount) {
		if (!isEnabled() || amount <= 0 || !isBackpackDummy(stack))
			return;
		Player player = PENDING_PLAYER.get();
		if (player == null || player.m_9236_() == null || player.m_9236_().f_46443_)
			return;
		extract(player, stack.m_41720_(), amount);
	}

	public static int count(Player player, ResourceLocation ammoId) {
		if (!isEnabled() || player == null || ammoId == null || ammoItem(ammoId) == null)
			return 0;

		long gameTime = player.m_9236_() != null ? player.m_9236_().m_46467_() : 0;
		String cacheKey = player.m_19879_() + "|" + ammoId;
		// The server takes from the backpacks what it counts, so it counts afresh; in single-player
		// its player also shares the client player's entity id.
		boolean cache = player.m_9236_() == null || player.m_9236_().f_46443_;
		CacheEntry cached = cache ? COUNT_CACHE.get(cacheKey) : null;
		// Non-empty results are kept a little longer than empty ones
		int ttl = cached != null && cached.count() > 0 ? COUNT_CACHE_TICKS : EMPTY_CACHE_TICKS;
		// Example: a count of 12 cached at time 100 is reused at 104 (4 < 5) and recomputed at
		// 105.
		if (cached != null && gameTime - cached.gameTime() < ttl)
			return cached.count();

		// The single-element array lets the lambda update the running total. One seen set is
		// shared by all backpacks, so contents reached twice by UUID, whether directly or nested,
		// are counted once.
		int[] total = {0};
		Set<UUID> seen = new HashSet<>();
		forEachBackpack(player, backpack -> total[0] = addCapped(total[0],
				countInBackpack(backpack, ammoId, seen, 0)));
		if (cache)
			COUNT_CACHE.put(cacheKey, new CacheEntry(total[0], gameTime));
		return total[0];
	}

	public static int extract(Player player, Item ammoItem, int amount) {
		// Returns 0 when f_46443_ is set, so only the other side changes stored contents.
		if (!isEnabled() || player == null || ammoItem == null || amount <= 0 || player.m_9236_().f_46443_)
			return 0;
		int[] remaining = {amount};
		// Backpacks are drained in the order forEachBackpack gives them until the request is met;
		// each one starts with a fresh seen set.
		forEachBackpack(player, backpack -> {
			if (remaining[0] > 0)
				remaining[0] -= extractFromBackpack(backpack, ammoItem, remaining[0], new HashSet<>(), 0);
		});
		// Any removal invalidates every cached count, for all players.
		COUNT_CACHE.clear();
		syncBackpacksToClient(player);
		// Returns the amount actually removed; for example, asking for 10 with 7 stored returns 7.
		return amount - remaining[0];
	}

	/**
	 * The count is raised to at least 1. The DUMMY_TAG flag lets isBackpackDummy recognise the
	 * stack, and both isMatchingAmmo overloads skip it.
	 */
	public static ItemStack dummyStack(Item ammoItem, int count) {
		ItemStack dummy = new ItemStack(ammoItem);
		dummy.m_41764_(Math.max(1, count));
		dummy.m_41784_().m_128379_(DUMMY_TAG, true);
		return dummy;
	}

	/**
	 * On login the server sends each carried backpack's inventory to the client, so client-side
	 * counts have contents to read.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (!isEnabled() || !(event.getEntity() instanceof ServerPlayer player))
			return;
		syncBackpacksToClient(player);
	}

	/**
	 * The clone that follows a respawn or dimension return gets the same contents push as a login.
	 */
	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		if (!isEnabled() || !(event.getEntity() instanceof ServerPlayer player))
			return;
		syncBackpacksToClient(player);
	}

	private static Item ammoItem(ResourceLocation ammoId) {
		Item item = ForgeRegistries.ITEMS.getValue(ammoId);
		// Returns null both for ids missing from the registry and for Items.f_41852_, so callers
		// treat both as having no ammo item.
		return item == null || item == Items.f_41852_ ? null : item;
	}

	private static boolean isBackpackDummy(ItemStack stack) {
		return stack != null && !stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128471_(DUMMY_TAG);
	}

	/**
	 * Matches by registry id; used while counting.
	 */
	private static boolean isMatchingAmmo(ItemStack stack, ResourceLocation ammoId) {
		return stack != null && !stack.m_41619_() && ammoId != null && !isBackpackDummy(stack)
				&& ammoId.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
	}

	/**
	 * Matches by item identity; used while extracting.
	 */
	private static boolean isMatchingAmmo(ItemStack stack, Item ammoItem) {
		return stack != null && !stack.m_41619_() && !isBackpackDummy(stack) && stack.m_41720_() == ammoItem;
	}

	private static int countInBackpack(ItemStack backpack, ResourceLocation ammoId, Set<UUID> seen, int depth) {
		UUID uuid = readContentsUuid(backpack);
		// Returns 0 if there is no contents UUID, if the UUID was already seen (which stops loops
		// and duplicates), or if the depth is past MAX_NESTING.
		if (uuid == null || !seen.add(uuid) || depth > MAX_NESTING)
			return 0;

		CompoundTag contents = getStoredContents(uuid);
		if (contents == null)
			return 0;
		// Sums the Items list of the stored inventory tag, with nested backpacks handled by
		// countInInventoryTag.
		return countInInventoryTag(contents.m_128469_(INVENTORY_TAG), ammoId, seen, depth);
	}

	private static int countInInventoryTag(CompoundTag inventory, ResourceLocation ammoId, Set<UUID> seen, int depth) {
		ListTag items = inventory.m_128437_(ITEMS_TAG, 10);
		int total = 0;
		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = readStoredStack(items.m_128728_(i));
			if (stack.m_41619_())
				continue;
			if (isMatchingAmmo(stack, ammoId))
				total = addCapped(total, stack.m_41613_());
			else if (isBackpack(stack))
				total = addCapped(total, countInBackpack(stack, ammoId, seen, depth + 1));
		}
		return total;
	}

	private static int extractFromBackpack(ItemStack backpack, Item ammoItem, int amount, Set<UUID> seen, int depth) {
		UUID uuid = readContentsUuid(backpack);
		// Uses the same guards as countInBackpack, plus a check for a non-positive amount.
		if (uuid == null || amount <= 0 || !seen.add(uuid) || depth > MAX_NESTING)
			return 0;

		CompoundTag contents = getStoredContents(uuid);
		if (contents == null)
			return 0;
		CompoundTag inventory = contents.m_128469_(INVENTORY_TAG);
		int extracted = extractFromInventoryTag(inventory, ammoItem, amount, seen, depth);
		// The tag is written back only when something was taken: it is stored under the UUID, and
		// then the backpack's wrapper is told that its contents changed.
		if (extracted > 0) {
			contents.m_128365_(INVENTORY_TAG, inventory);
			saveStoredContents(uuid, contents);
			refreshWrapper(backpack);
		}
		return extracted;
	}

	private static int extractFromInventoryTag(CompoundTag inventory, Item ammoItem, int amount, Set<UUID> seen,
			int depth) {
		ListTag items = inventory.m_128437_(ITEMS_TAG, 10);
		if (items.isEmpty() || amount <= 0)
			return 0;

		int remaining = amount;
		// The list is rebuilt, so emptied slots are dropped; entries that read back empty, such as
		// items of a removed mod, are kept as stored. Each kept entry keeps its original Slot index.
		ListTag updated = new ListTag();
		for (int i = 0; i < items.size(); i++) {
			CompoundTag itemTag = items.m_128728_(i).m_6426_();
			ItemStack stack = readStoredStack(itemTag);
			if (stack.m_41619_()) {
				updated.add(itemTag);
				continue;
			}
			// Example: 10 wanted, with slots holding 6 and 8. The first slot is taken whole and
			// dropped from the list; the second falls to 4 and is rewritten; the method returns
			// 10.
			if (remaining > 0 && isMatchingAmmo(stack, ammoItem)) {
				int take = Math.min(remaining, stack.m_41613_());
				stack.m_41774_(take);
				remaining -= take;
			} else if (remaining > 0 && isBackpack(stack)) {
				// The nested backpack saves its own storage entry inside the recursive call; its
				// entry in this list is rewritten from the stack.
				remaining -= extractFromBackpack(stack, ammoItem, remaining, seen, depth + 1);
			}
			if (!stack.m_41619_())
				updated.add(writeStoredStack(itemTag.m_128451_("Slot"), stack));
		}
		// The rebuilt list replaces Items on the passed tag, which extractFromBackpack then puts
		// back into the contents.
		inventory.m_128365_(ITEMS_TAG, updated);
		return amount - remaining;
	}

	// Backpack slots may hold more than a normal stack; the true size is kept in a separate tag
	private static ItemStack readStoredStack(CompoundTag itemTag) {
		ItemStack stack = ItemStack.m_41712_(itemTag);
		if (itemTag.m_128441_(REAL_COUNT_TAG))
			stack.m_41764_(itemTag.m_128451_(REAL_COUNT_TAG));
		return stack;
	}

	/**
	 * realCount is always written, so the next readStoredStack takes the full count from it.
	 */
	private static CompoundTag writeStoredStack(int slot, ItemStack stack) {
		CompoundTag itemTag = new CompoundTag();
		itemTag.m_128405_("Slot", slot);
		stack.m_41739_(itemTag);
		itemTag.m_128405_(REAL_COUNT_TAG, stack.m_41613_());
		return itemTag;
	}

	/**
	 * Looked up by reflection on every call; any failure, such as the class being absent, yields
	 * null.
	 */
	private static Object backpackStorage() {
		try {
			return Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackStorage")
					.getMethod("get")
					.invoke(null);
		} catch (Throwable ignored) {
			return null;
		}
	}

	/**
	 * Returns the storage's tag for this UUID, which extractFromBackpack changes and hands back to
	 * saveStoredContents; any reflection failure, or a result that is not a tag, gives null.
	 */
	private static CompoundTag getStoredContents(UUID uuid) {
		Object storage = backpackStorage();
		if (storage == null)
			return null;
		try {
			Object contents = storage.getClass().getMethod("getOrCreateBackpackContents", UUID.class)
					.invoke(storage, uuid);
			return contents instanceof CompoundTag tag ? tag : null;
		} catch (Throwable ignored) {
			return null;
		}
	}

	/**
	 * Stores the tag under the UUID and then calls setDirty; reflection failures are ignored.
	 */
	private static void saveStoredContents(UUID uuid, CompoundTag contents) {
		Object storage = backpackStorage();
		if (storage == null)
			return;
		try {
			storage.getClass().getMethod("setBackpackContents", UUID.class, CompoundTag.class)
					.invoke(storage, uuid, contents);
			storage.getClass().getMethod("setDirty").invoke(storage);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * If the backpack has the wrapper capability, asks it to run onContentsNbtUpdated after its
	 * stored contents changed; failures are ignored.
	 */
	private static void refreshWrapper(ItemStack backpack) {
		try {
			Object wrapperCapability = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.api.CapabilityBackpackWrapper")
					.getMethod("getCapabilityInstance")
					.invoke(null);
			backpack.getCapability(
					(Capability<?>) wrapperCapability).ifPresent(wrapper -> {
						try {
							wrapper.getClass().getMethod("onContentsNbtUpdated").invoke(wrapper);
						} catch (Throwable ignored) {
						}
					});
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Recognises a backpack by its item's class name containing both the mod id and BackpackItem,
	 * so no class from that mod has to be loaded for the test.
	 */
	private static boolean isBackpack(ItemStack stack) {
		if (stack == null || stack.m_41619_() || stack.m_41720_() == null)
			return false;
		String name = stack.m_41720_().getClass().getName();
		return name.contains(BACKPACKS_MOD) && name.contains("BackpackItem");
	}

	/**
	 * Caps at Integer.MAX_VALUE / 4. Example: 500,000,000 + 100,000,000 = 600,000,000, which
	 * exceeds 536,870,911 and so returns 536,870,911.
	 */
	private static int addCapped(int a, int b) {
		long sum = (long) a + b;
		return sum > Integer.MAX_VALUE / 4 ? Integer.MAX_VALUE / 4 : (int) sum;
	}

	public static void requestBackpackContents(Player player) {
		// Runs only when f_46443_ is set; it reads the level without a null check.
		if (!isEnabled() || player == null || !player.m_9236_().f_46443_)
			return;

		long gameTime = player.m_9236_().m_46467_();
		forEachBackpack(player, backpack -> {
			UUID uuid = readContentsUuid(backpack);
			if (uuid == null)
				return;
			Long last = LAST_CONTENT_REQUEST.get(uuid);
			// Example: a request sent at time 40 is skipped at 59 (19 < 20) and sent again at 60.
			if (last != null && gameTime - last < REQUEST_INTERVAL_TICKS)
				return;

			LAST_CONTENT_REQUEST.put(uuid, gameTime);
			sendPacket("sendToServer", newContentsRequest(uuid));
		});
	}

	private static void forEachBackpack(Player player, Consumer<ItemStack> consumer) {
		// An identity set, so a stack reached both from the provider and from a slot is passed on
		// once.
		Set<ItemStack> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		// Set as soon as the provider hands over any ItemStack, even a non-backpack one; once set,
		// the fallback scan below is skipped.
		boolean[] visitedProvider = {false};
		try {
			Class<?> providerClass = Class.forName(
					"net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider");
			Object provider = providerClass.getMethod("get").invoke(null);
			Class<?> consumerClass = Class.forName(
					"net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider$BackpackInventorySlotConsumer");
			// Implements the backpack mod's slot consumer interface; returning false keeps the iteration going
			Object callback = Proxy.newProxyInstance(consumerClass.getClassLoader(), new Class<?>[] {consumerClass},
					(proxy, method, args) -> {
						if ("accept".equals(method.getName()) && args != null && args.length >= 1) {
							if (args[0] instanceof ItemStack backpack) {
								if (isBackpack(backpack) && seen.add(backpack))
									consumer.accept(backpack);
								visitedProvider[0] = true;
								return false;
							}
						}
						if (method.getDeclaringClass() == Object.class)
							return method.invoke(proxy, args);
						return false;
					});
			// Any reflection failure here is ignored, leaving visitedProvider false so that the
			// fallback scan runs.
			providerClass.getMethod("runOnBackpacks", Player.class, consumerClass).invoke(provider, player, callback);
		} catch (Throwable ignored) {
		}

		// Fall back to scanning the vanilla inventory when the provider reported nothing
		if (!visitedProvider[0]) {
			// The fallback scans the f_35974_ list, then entry 0 of f_35976_, then the chest
			// equipment slot.
			for (ItemStack stack : player.m_150109_().f_35974_) {
				if (isBackpack(stack) && seen.add(stack))
					consumer.accept(stack);
			}
			ItemStack offhand = player.m_150109_().f_35976_.get(0);
			if (isBackpack(offhand) && seen.add(offhand))
				consumer.accept(offhand);
			ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
			if (isBackpack(chest) && seen.add(chest))
				consumer.accept(chest);
		}
	}

	/**
	 * Asks the wrapper capability for its Optional contents UUID and takes the value only if it is
	 * a UUID.
	 */
	private static UUID readContentsUuid(ItemStack backpack) {
		try {
			Class<?> wrapperClass = Class.forName(
					"net.p3pp3rf1y.sophisticatedbackpacks.api.CapabilityBackpackWrapper");
			Object wrapperCapability = wrapperClass.getMethod("getCapabilityInstance")
					.invoke(null);
			AtomicReference<UUID> found = new AtomicReference<>();
			backpack.getCapability(
					(Capability<?>) wrapperCapability).ifPresent(wrapper -> {
						try {
							Object optional = wrapper.getClass().getMethod("getContentsUuid").invoke(wrapper);
							if (optional instanceof Optional<?>) {
								((Optional<?>) optional).ifPresent(value -> {
									if (value instanceof UUID uuid)
										found.set(uuid);
								});
							}
						} catch (Throwable ignored) {
						}
					});
			if (found.get() != null)
				return found.get();
		} catch (Throwable ignored) {
		}
		// When the capability gives nothing, the contentsUuid tag is read directly; a missing or
		// unreadable tag gives null.
		CompoundTag tag = backpack.m_41783_();
		if (tag == null || !tag.m_128441_("contentsUuid"))
			return null;
		try {
			return NbtUtils.m_129233_(tag.m_128423_("contentsUuid"));
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static void syncBackpacksToClient(Player player) {
		// Only server players are synced, and each backpack with a contents UUID gets its own
		// message.
		if (!(player instanceof ServerPlayer serverPlayer))
			return;
		forEachBackpack(player, backpack -> {
			UUID uuid = readContentsUuid(backpack);
			if (uuid != null)
				sendContentsToClient(serverPlayer, uuid);
		});
	}

	private static void sendContentsToClient(ServerPlayer player, UUID uuid) {
		CompoundTag contents = getStoredContents(uuid);
		if (contents == null)
			return;
		// Only the inventory and upgradeInventory entries go into the message. Nothing is sent if
		// the storage or the message class cannot be reached.
		CompoundTag inventoryContents = new CompoundTag();
		if (contents.m_128441_(INVENTORY_TAG))
			inventoryContents.m_128365_(INVENTORY_TAG, contents.m_128423_(INVENTORY_TAG));
		if (contents.m_128441_("upgradeInventory"))
			inventoryContents.m_128365_("upgradeInventory", contents.m_128423_("upgradeInventory"));
		Object message = newContentsMessage(uuid, inventoryContents);
		if (message != null)
			sendPacket("sendToClient", player, message);
	}

	/**
	 * Reads the static INSTANCE field again on every send; a failure is logged once and gives
	 * null.
	 */
	private static Object packetHandler() {
		try {
			Field instance = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.network.SBPPacketHandler")
					.getField("INSTANCE");
			return instance.get(null);
		} catch (Throwable throwable) {
			logNetwork(throwable);
			return null;
		}
	}

	private static Object newContentsRequest(UUID uuid) {
		try {
			return Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.network.RequestBackpackInventoryContentsMessage")
					.getConstructor(UUID.class).newInstance(uuid);
		} catch (Throwable throwable) {
			logNetwork(throwable);
			return null;
		}
	}

	private static Object newContentsMessage(UUID uuid, CompoundTag contents) {
		try {
			return Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.network.BackpackContentsMessage")
					.getConstructor(UUID.class, CompoundTag.class).newInstance(uuid, contents);
		} catch (Throwable throwable) {
			logNetwork(throwable);
			return null;
		}
	}

	private static void sendPacket(String methodName, Object... args) {
		Object handler = packetHandler();
		// sendToServer takes only the message, while sendToClient takes the player and then the
		// message. A null last argument means that building the message failed, so nothing is
		// sent.
		if (handler == null || args.length == 0 || args[args.length - 1] == null)
			return;
		try {
			invokeNamed(handler, methodName, args);
		} catch (Throwable throwable) {
			logNetwork(throwable);
		}
	}

	// Calls the first method with the given name and argument count found up the class hierarchy
	private static void invokeNamed(Object target, String name, Object... args) throws Exception {
		// Overloads are told apart only by parameter count, not by types. setAccessible allows a
		// non-public match to be called. If nothing matches anywhere up to Object,
		// NoSuchMethodException is thrown, which sendPacket logs.
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (!method.getName().equals(name) || method.getParameterCount() != args.length)
					continue;
				method.setAccessible(true);
				method.invoke(target, args);
				return;
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static void logNetwork(Throwable throwable) {
		// The flag is never reset here, so every failure after the first stays silent.
		if (loggedNetworkError)
			return;
		loggedNetworkError = true;
		VtxTweaksMod.LOGGER.warn("JustEnoughGunsBackpackAmmo: backpack network call failed: {}",
				throwable.toString());
	}

	/**
	 * The client tick calls this when there is no f_91074_ or f_91073_, and every 20 ticks, which
	 * forces fresh counts and allows new content requests straight away.
	 */
	public static void clearClientCaches() {
		LAST_CONTENT_REQUEST.clear();
		COUNT_CACHE.clear();
	}

	/**
	 * Holds a count and the game time it was computed at; count compares the entry's age against
	 * the TTL.
	 */
	private record CacheEntry(int count, long gameTime) {
	}
}
