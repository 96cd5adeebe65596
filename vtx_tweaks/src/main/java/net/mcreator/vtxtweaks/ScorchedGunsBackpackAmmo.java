/*
 * Lets Scorched Guns ammo lookups see ammo stored in the Sophisticated Backpacks a player carries,
 * including scguns ammo boxes and backpacks nested inside backpacks. Counting finds each
 * backpack's contents UUID, reads that contents tag from the backpack storage and walks its item
 * list; client-side results are cached per entity and item for a few game ticks. Extraction runs
 * only on the server: it rebuilds the item lists, saves the contents back, clears the count cache
 * and pushes the new contents to the client. Every call into the backpacks mod goes through
 * reflection, and a failure there makes a lookup yield nothing instead of throwing. The client
 * asks the server for each backpack's contents at most once per interval, and the client tick
 * handler clears the caches.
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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ScorchedGunsBackpackAmmo {
	private static final String BACKPACKS_MOD = "sophisticatedbackpacks";
	private static final String SCGUNS_MOD = "scguns";
	private static final String AMMO_BOX_TAG = "Items";
	private static final String INVENTORY_TAG = "inventory";
	private static final String ITEMS_TAG = "Items";
	private static final String REAL_COUNT_TAG = "realCount";
	/**
	 * Depth starts at 0 and recursion stops once depth exceeds this, so backpacks at depths 0
	 * through 4 are read, five levels in all.
	 */
	private static final int MAX_NESTING = 4;
	/**
	 * Cache lifetimes are in game ticks; a zero count expires sooner than a positive one, so
	 * contents that arrive from the server show up quickly.
	 */
	private static final int COUNT_CACHE_TICKS = 5;
	private static final int EMPTY_CACHE_TICKS = 2;
	private static final int REQUEST_INTERVAL_TICKS = 20;
	/**
	 * Keyed by entity id and item registry key: entity 42 with key ns:path gives "42|ns:path".
	 * Only client counts are kept; the server clears it from its own thread.
	 */
	private static final Map<String, CacheEntry> COUNT_CACHE = new ConcurrentHashMap<>();
	/**
	 * Game time of the last contents request per backpack contents UUID, used to throttle requests
	 * on the client.
	 */
	private static final Map<UUID, Long> LAST_CONTENT_REQUEST = new HashMap<>();
	/**
	 * Set after the first failure so that only one network warning is logged.
	 */
	private static boolean loggedNetworkError = false;

	public static boolean isEnabled() {
		return ModList.get().isLoaded(SCGUNS_MOD) && ModList.get().isLoaded(BACKPACKS_MOD);
	}

	/**
	 * The returned stack is new and may hold more than the item's normal stack size, since its
	 * count is the backpack total.
	 */
	public static ItemStack find(Player player, Item ammoItem) {
		if (!isEnabled() || player == null || ammoItem == null)
			return ItemStack.f_41583_;
		int count = count(player, ammoItem);
		if (count <= 0)
			return ItemStack.f_41583_;
		ItemStack dummy = new ItemStack(ammoItem);
		// Same ceiling that addCapped applies to totals.
		dummy.m_41764_(Math.min(count, 536870911));
		return dummy;
	}

	public static int count(Player player, Item ammoItem) {
		if (!isEnabled() || player == null || ammoItem == null)
			return 0;
		long now = player.m_9236_() != null ? player.m_9236_().m_46467_() : 0L;
		String cacheKey = player.m_19879_() + "|" + ForgeRegistries.ITEMS.getKey(ammoItem);
		// The server takes from the backpacks what it counts, so it counts afresh; in single-player
		// its player also shares the client player's entity id.
		boolean cache = player.m_9236_() == null || player.m_9236_().f_46443_;
		CacheEntry cached = cache ? COUNT_CACHE.get(cacheKey) : null;
		// Example: an entry with count 12 stored at tick 100 is returned through tick 104; at tick
		// 105, 105 - 100 = 5 is not below 5, so the backpacks are counted again.
		int cacheTtl = (cached != null && cached.count() > 0) ? COUNT_CACHE_TICKS : EMPTY_CACHE_TICKS;
		if (cached != null && now - cached.gameTime() < cacheTtl)
			return cached.count();
		final int[] total = new int[] { 0 };
		// Shared across all backpacks, so contents reached twice, such as through nesting, are
		// counted only once.
		Set<UUID> visited = new HashSet<>();
		forEachBackpack(player, backpack -> total[0] = addCapped(total[0], countInBackpack(backpack, ammoItem, visited, 0)));
		if (cache)
			COUNT_CACHE.put(cacheKey, new CacheEntry(total[0], now));
		return total[0];
	}

	/**
	 * Returns how many items were removed, which can be less than the amount asked for; client
	 * calls always get 0.
	 */
	public static int extract(Player player, Item ammoItem, int amount) {
		if (!isEnabled() || player == null || ammoItem == null || amount <= 0)
			return 0;
		if (player.m_9236_().f_46443_)
			return 0;
		// A one-element array so the lambda can lower the remaining amount.
		final int[] remaining = new int[] { amount };
		forEachBackpack(player, backpack -> {
			if (remaining[0] <= 0)
				return;
			remaining[0] -= extractFromBackpack(player, backpack, ammoItem, remaining[0], new HashSet<>(), 0);
		});
		// Drops every cached count so the next count reads the changed contents rather than an old
		// total.
		COUNT_CACHE.clear();
		syncBackpacksToClient(player);
		return amount - remaining[0];
	}

	/**
	 * Counts only real inventory stacks of the ammo, leaving out dummies made by dummyStack.
	 */
	public static int countOriginalStacks(ItemStack[] ammoStacks, Item ammoItem) {
		if (ammoStacks == null || ammoItem == null)
			return 0;
		int total = 0;
		for (ItemStack stack : ammoStacks)
			if (isMatchingAmmo(stack, ammoItem) && !isBackpackDummy(stack))
				total = addCapped(total, stack.m_41613_());
		return total;
	}

	public static ItemStack dummyStack(Item ammoItem, int count) {
		ItemStack stack = new ItemStack(ammoItem);
		// The count is at least 1, and the boolean tag is what isBackpackDummy checks for.
		stack.m_41764_(Math.max(1, count));
		stack.m_41784_().m_128379_("vtx_backpack_ammo", true);
		return stack;
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (!isEnabled())
			return;
		if (event.getEntity() instanceof ServerPlayer player)
			syncBackpacksToClient(player);
	}

	/**
	 * A clone event brings a new server player object, so backpack contents are sent again just as
	 * at login.
	 */
	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		if (!isEnabled())
			return;
		if (event.getEntity() instanceof ServerPlayer player)
			syncBackpacksToClient(player);
	}

	private static boolean isBackpackDummy(ItemStack stack) {
		return stack != null && !stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128471_("vtx_backpack_ammo");
	}

	private static int countInBackpack(ItemStack backpack, Item ammoItem, Set<UUID> visited, int depth) {
		UUID contentsUuid = readContentsUuid(backpack);
		// The UUID is added to visited before the depth check, so a backpack too deep to read is
		// still marked as seen.
		if (contentsUuid == null || !visited.add(contentsUuid) || depth > MAX_NESTING)
			return 0;
		CompoundTag contents = getStoredContents(contentsUuid);
		if (contents == null)
			return 0;
		return countInInventoryTag(contents.m_128469_(INVENTORY_TAG), ammoItem, visited, depth);
	}

	/**
	 * List type 10 asks for compound entries only.
	 */
	private static int countInInventoryTag(CompoundTag inventory, Item ammoItem, Set<UUID> visited, int depth) {
		ListTag items = inventory.m_128437_(ITEMS_TAG, 10);
		int total = 0;
		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = readStoredStack(items.m_128728_(i));
			if (stack.m_41619_())
				continue;
			// A creative ammo box anywhere in the list returns this fixed count at once, ignoring
			// whatever was summed before it.
			if (isCreativeAmmoBox(stack))
				return 268435455;
			if (isMatchingAmmo(stack, ammoItem))
				total = addCapped(total, stack.m_41613_());
			else if (isAmmoBox(stack))
				total = addCapped(total, countInAmmoBox(stack, ammoItem));
			else if (isBackpack(stack))
				total = addCapped(total, countInBackpack(stack, ammoItem, visited, depth + 1));
		}
		return total;
	}

	private static int extractFromBackpack(Player player, ItemStack backpack, Item ammoItem, int amount, Set<UUID> visited, int depth) {
		UUID contentsUuid = readContentsUuid(backpack);
		if (contentsUuid == null || amount <= 0 || !visited.add(contentsUuid) || depth > MAX_NESTING)
			return 0;
		CompoundTag contents = getStoredContents(contentsUuid);
		if (contents == null)
			return 0;
		CompoundTag inventory = contents.m_128469_(INVENTORY_TAG);
		int extracted = extractFromInventoryTag(inventory, ammoItem, amount, visited, depth);
		// The contents are saved and the wrapper refreshed only when something was taken.
		if (extracted > 0) {
			contents.m_128365_(INVENTORY_TAG, inventory);
			saveStoredContents(contentsUuid, contents);
			refreshWrapper(backpack);
		}
		return extracted;
	}

	/**
	 * Builds a new item list in slot order and swaps it in at the end. Example: amount 10 with
	 * matching stacks of 4 and 8 takes all 4, dropping that slot, then 6 of the 8, writing it back
	 * with 2, and returns 10.
	 */
	private static int extractFromInventoryTag(CompoundTag inventory, Item ammoItem, int amount, Set<UUID> visited, int depth) {
		ListTag items = inventory.m_128437_(ITEMS_TAG, 10);
		if (items.isEmpty() || amount <= 0)
			return 0;
		int remaining = amount;
		ListTag rebuilt = new ListTag();
		for (int i = 0; i < items.size(); i++) {
			// Works on a copy, so the stored list is unchanged until it is replaced.
			CompoundTag storedTag = items.m_128728_(i).m_6426_();
			ItemStack stack = readStoredStack(storedTag);
			if (stack.m_41619_()) {
				rebuilt.add(storedTag);
				continue;
			}
			// A creative box reports the whole amount as taken and returns before the list is
			// replaced, so nothing is removed.
			if (isCreativeAmmoBox(stack))
				return amount;
			if (remaining > 0 && isMatchingAmmo(stack, ammoItem)) {
				int toTake = Math.min(remaining, stack.m_41613_());
				stack.m_41774_(toTake);
				remaining -= toTake;
			} else if (remaining > 0 && isAmmoBox(stack)) {
				// The ammo box's own tag is changed in place and then written back below with the
				// rest of the stack.
				remaining -= extractFromAmmoBox(stack, ammoItem, remaining);
			} else if (remaining > 0 && isBackpack(stack)) {
				// A nested backpack saves its own contents; here its stack is written back as it
				// is.
				remaining -= extractFromBackpack(null, stack, ammoItem, remaining, visited, depth + 1);
			}
			// Emptied stacks are dropped. Entries that read as empty, such as items of a removed
			// mod, were kept above as stored.
			if (!stack.m_41619_())
				rebuilt.add(writeStoredStack(storedTag.m_128451_("Slot"), stack));
		}
		inventory.m_128365_(ITEMS_TAG, rebuilt);
		return amount - remaining;
	}

	/**
	 * A realCount entry, when present, replaces the count read from the standard item tag.
	 */
	private static ItemStack readStoredStack(CompoundTag itemTag) {
		ItemStack stack = ItemStack.m_41712_(itemTag);
		if (itemTag.m_128441_(REAL_COUNT_TAG))
			stack.m_41764_(itemTag.m_128451_(REAL_COUNT_TAG));
		return stack;
	}

	/**
	 * Writes both the standard count and realCount, so either reader gets the same number.
	 */
	private static CompoundTag writeStoredStack(int slot, ItemStack stack) {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("Slot", slot);
		stack.m_41739_(tag);
		tag.m_128405_(REAL_COUNT_TAG, stack.m_41613_());
		return tag;
	}

	/**
	 * Returns null on any failure, which callers treat as no stored contents.
	 */
	private static Object backpackStorage() {
		try {
			Class<?> storageClass = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackStorage");
			return storageClass.getMethod("get").invoke(null);
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static CompoundTag getStoredContents(UUID contentsUuid) {
		Object storage = backpackStorage();
		if (storage == null)
			return null;
		try {
			Object result = storage.getClass().getMethod("getOrCreateBackpackContents", UUID.class).invoke(storage, contentsUuid);
			return result instanceof CompoundTag tag ? tag : null;
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static void saveStoredContents(UUID contentsUuid, CompoundTag contents) {
		Object storage = backpackStorage();
		if (storage == null)
			return;
		try {
			storage.getClass().getMethod("setBackpackContents", UUID.class, CompoundTag.class).invoke(storage, contentsUuid, contents);
			// Marks the storage as changed so the new contents are saved with the world.
			storage.getClass().getMethod("setDirty").invoke(storage);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Asks the backpack's wrapper to reload its contents after the stored tag was replaced.
	 */
	private static void refreshWrapper(ItemStack backpack) {
		try {
			Class<?> capClass = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.api.CapabilityBackpackWrapper");
			Object instance = capClass.getMethod("getCapabilityInstance").invoke(null);
			backpack.getCapability((Capability) instance).ifPresent(wrapper -> {
				try {
					wrapper.getClass().getMethod("onContentsNbtUpdated").invoke(wrapper);
				} catch (Throwable ignored) {
				}
			});
		} catch (Throwable ignored) {
		}
	}

	private static boolean isMatchingAmmo(ItemStack stack, Item ammoItem) {
		return stack != null && !stack.m_41619_() && stack.m_41720_() == ammoItem;
	}

	/**
	 * Matching is by class name, so there is no compile-time link to the backpacks mod.
	 */
	private static boolean isBackpack(ItemStack stack) {
		if (stack == null || stack.m_41619_() || stack.m_41720_() == null)
			return false;
		String className = stack.m_41720_().getClass().getName();
		return className.contains(BACKPACKS_MOD) && className.contains("BackpackItem");
	}

	/**
	 * Expects a non-empty stack; callers check for empty stacks first.
	 */
	private static boolean isAmmoBox(ItemStack stack) {
		String className = stack.m_41720_().getClass().getName();
		return className.startsWith("top.ribs.scguns.item") && className.contains("AmmoBox");
	}

	private static boolean isCreativeAmmoBox(ItemStack stack) {
		String className = stack.m_41720_().getClass().getName();
		return className.contains("CreativeAmmoBoxItem");
	}

	/**
	 * Ammo boxes keep their stacks in their own item tag, without any realCount entry.
	 */
	private static int countInAmmoBox(ItemStack box, Item ammoItem) {
		int total = 0;
		ListTag items = getAmmoBoxItems(box);
		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = ItemStack.m_41712_(items.m_128728_(i));
			if (isMatchingAmmo(stack, ammoItem))
				total = addCapped(total, stack.m_41613_());
		}
		return total;
	}

	private static int extractFromAmmoBox(ItemStack box, Item ammoItem, int amount) {
		ListTag items = getAmmoBoxItems(box);
		if (items.isEmpty() || amount <= 0)
			return 0;
		int remaining = amount;
		ListTag rebuilt = new ListTag();
		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = ItemStack.m_41712_(items.m_128728_(i));
			// An entry that reads as empty, such as an item of a removed mod, is kept as stored.
			if (stack.m_41619_()) {
				rebuilt.add(items.m_128728_(i));
				continue;
			}
			if (remaining > 0 && isMatchingAmmo(stack, ammoItem)) {
				int toTake = Math.min(remaining, stack.m_41613_());
				stack.m_41774_(toTake);
				remaining -= toTake;
			}
			if (!stack.m_41619_())
				rebuilt.add(stack.m_41739_(new CompoundTag()));
		}
		// An emptied box loses its item list tag instead of keeping an empty list.
		if (rebuilt.isEmpty())
			box.m_41749_(AMMO_BOX_TAG);
		else
			box.m_41784_().m_128365_(AMMO_BOX_TAG, rebuilt);
		return amount - remaining;
	}

	private static ListTag getAmmoBoxItems(ItemStack box) {
		CompoundTag tag = box.m_41783_();
		// Tag type 9 is a list; anything else under that key is treated as no items.
		if (tag == null || !tag.m_128425_(AMMO_BOX_TAG, 9))
			return new ListTag();
		return tag.m_128437_(AMMO_BOX_TAG, 10);
	}

	/**
	 * Summed as a long, so int overflow can't wrap. Example: 536870900 + 20 = 536870920, which is
	 * above the ceiling, so 536870911 is returned.
	 */
	private static int addCapped(int a, int b) {
		long total = (long) a + b;
		if (total > 536_870_911L)
			return 536_870_911;
		return (int) total;
	}

	/**
	 * Client only. Example: a request for a backpack at tick 100 blocks further requests for it
	 * until tick 120.
	 */
	public static void requestBackpackContents(Player player) {
		if (!isEnabled() || player == null || !player.m_9236_().f_46443_)
			return;
		long now = player.m_9236_().m_46467_();
		forEachBackpack(player, backpack -> {
			UUID contentsUuid = readContentsUuid(backpack);
			if (contentsUuid == null)
				return;
			Long last = LAST_CONTENT_REQUEST.get(contentsUuid);
			if (last != null && now - last < REQUEST_INTERVAL_TICKS)
				return;
			LAST_CONTENT_REQUEST.put(contentsUuid, now);
			sendPacket("sendToServer", newContentsRequest(contentsUuid));
		});
	}

	/**
	 * Hands each backpack stack to the consumer at most once, compared by identity. The backpacks
	 * mod's provider is driven through a proxy that implements its slot callback; if that callback
	 * is never called, including when the reflection fails, the main inventory, offhand and chest
	 * slot are scanned instead.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static void forEachBackpack(Player player, Consumer<ItemStack> consumer) {
		Set<ItemStack> visited = Collections.newSetFromMap(new IdentityHashMap<>());
		boolean[] usedProvider = new boolean[] { false };
		try {
			Class<?> providerClass = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider");
			Object provider = providerClass.getMethod("get").invoke(null);
			Class<?> slotConsumerClass = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider$BackpackInventorySlotConsumer");
			Object callback = Proxy.newProxyInstance(slotConsumerClass.getClassLoader(), new Class[] { slotConsumerClass }, (proxy, method, args) -> {
				if ("accept".equals(method.getName()) && args != null && args.length >= 1 && args[0] instanceof ItemStack stack) {
					if (isBackpack(stack) && visited.add(stack))
						consumer.accept(stack);
					usedProvider[0] = true;
					// The callback returns false for each backpack it is given.
					return false;
				}
				if (method.getDeclaringClass() == Object.class)
					return method.invoke(proxy, args);
				return false;
			});
			providerClass.getMethod("runOnBackpacks", Player.class, slotConsumerClass).invoke(provider, player, callback);
		} catch (Throwable ignored) {
		}
		if (!usedProvider[0]) {
			for (ItemStack stack : player.m_150109_().f_35974_)
				if (isBackpack(stack) && visited.add(stack))
					consumer.accept(stack);
			ItemStack offhand = player.m_150109_().f_35976_.get(0);
			if (isBackpack(offhand) && visited.add(offhand))
				consumer.accept(offhand);
			ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
			if (isBackpack(chest) && visited.add(chest))
				consumer.accept(chest);
		}
	}

	/**
	 * Tries the wrapper capability's contents UUID first, then a contentsUuid entry in the stack
	 * tag; returns null when neither gives one.
	 */
	private static UUID readContentsUuid(ItemStack backpack) {
		try {
			Class<?> capClass = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.api.CapabilityBackpackWrapper");
			Object instance = capClass.getMethod("getCapabilityInstance").invoke(null);
			AtomicReference<UUID> uuidRef = new AtomicReference<>();
			backpack.getCapability((Capability) instance).ifPresent(wrapper -> {
				try {
					Object optional = wrapper.getClass().getMethod("getContentsUuid").invoke(wrapper);
					if (optional instanceof Optional<?> uuidOpt)
						uuidOpt.ifPresent(o -> {
							if (o instanceof UUID u)
								uuidRef.set(u);
						});
				} catch (Throwable ignored) {
				}
			});
			if (uuidRef.get() != null)
				return uuidRef.get();
		} catch (Throwable ignored) {
		}
		CompoundTag tag = backpack.m_41783_();
		if (tag != null && tag.m_128441_("contentsUuid"))
			try {
				return NbtUtils.m_129233_(tag.m_128423_("contentsUuid"));
			} catch (Throwable ignored) {
			}
		return null;
	}

	/**
	 * A count and the game time it was taken.
	 */
	private record CacheEntry(int count, long gameTime) {}

	/**
	 * Called from the client tick handler, which clears both maps.
	 */
	public static void clearClientCaches() {
		LAST_CONTENT_REQUEST.clear();
		COUNT_CACHE.clear();
	}

	/**
	 * Only server players are synced; other players are ignored.
	 */
	private static void syncBackpacksToClient(Player player) {
		if (player instanceof ServerPlayer sp) {
			forEachBackpack(player, backpack -> {
				UUID contentsUuid = readContentsUuid(backpack);
				if (contentsUuid != null)
					sendContentsToClient(sp, contentsUuid);
			});
		}
	}

	private static void sendContentsToClient(ServerPlayer sp, UUID contentsUuid) {
		CompoundTag contents = getStoredContents(contentsUuid);
		if (contents == null)
			return;
		// Only the inventory and upgrade inventory are sent, each only if present.
		CompoundTag payload = new CompoundTag();
		if (contents.m_128441_(INVENTORY_TAG))
			payload.m_128365_(INVENTORY_TAG, contents.m_128423_(INVENTORY_TAG));
		if (contents.m_128441_("upgradeInventory"))
			payload.m_128365_("upgradeInventory", contents.m_128423_("upgradeInventory"));
		Object pkt = newContentsMessage(contentsUuid, payload);
		if (pkt != null)
			sendPacket("sendToClient", sp, pkt);
	}

	/**
	 * Reads the handler's static INSTANCE field; failures are logged once and give null.
	 */
	private static Object packetHandler() {
		try {
			Class<?> cls = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.network.SBPPacketHandler");
			Field instance = cls.getField("INSTANCE");
			return instance.get(null);
		} catch (Throwable t) {
			logNetwork(t);
			return null;
		}
	}

	private static Object newContentsRequest(UUID contentsUuid) {
		try {
			Class<?> cls = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.network.RequestBackpackInventoryContentsMessage");
			return cls.getConstructor(UUID.class).newInstance(contentsUuid);
		} catch (Throwable t) {
			logNetwork(t);
			return null;
		}
	}

	private static Object newContentsMessage(UUID contentsUuid, CompoundTag contents) {
		try {
			Class<?> cls = Class.forName("net.p3pp3rf1y.sophisticatedbackpacks.network.BackpackContentsMessage");
			return cls.getConstructor(UUID.class, CompoundTag.class).newInstance(contentsUuid, contents);
		} catch (Throwable t) {
			logNetwork(t);
			return null;
		}
	}

	private static void sendPacket(String methodName, Object... args) {
		Object handler = packetHandler();
		// A null last argument means the message could not be built, so nothing is sent.
		if (handler == null || args.length == 0 || args[args.length - 1] == null)
			return;
		try {
			invokeNamed(handler, methodName, args);
		} catch (Throwable t) {
			logNetwork(t);
		}
	}

	/**
	 * Picks the first method, from the class upward through its superclasses, whose name and
	 * parameter count match, without checking parameter types.
	 */
	private static void invokeNamed(Object target, String name, Object... args) throws Exception {
		Class<?> cls = target.getClass();
		while (cls != null) {
			for (Method m : cls.getDeclaredMethods()) {
				if (!m.getName().equals(name) || m.getParameterCount() != args.length)
					continue;
				m.setAccessible(true);
				m.invoke(target, args);
				return;
			}
			cls = cls.getSuperclass();
		}
		throw new NoSuchMethodException(name);
	}

	/**
	 * Only the first failure is logged; later ones are silent.
	 */
	private static void logNetwork(Throwable t) {
		if (!loggedNetworkError) {
			loggedNetworkError = true;
			VtxTweaksMod.LOGGER.warn("ScorchedGunsBackpackAmmo: backpack network call failed: {}", t.toString());
		}
	}
}
