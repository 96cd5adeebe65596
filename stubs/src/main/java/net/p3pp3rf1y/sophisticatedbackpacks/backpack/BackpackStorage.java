// Stand-in for Sophisticated Backpacks' BackpackStorage: the saved contents of every backpack, by contents UUID.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public class BackpackStorage {
	private static final BackpackStorage INSTANCE = new BackpackStorage();
	private final Map<UUID, CompoundTag> backpackContents = new HashMap<>();
	private boolean dirty;

	public static BackpackStorage get() {
		return INSTANCE;
	}

	public CompoundTag getOrCreateBackpackContents(UUID backpackUuid) {
		return backpackContents.computeIfAbsent(backpackUuid, uuid -> new CompoundTag());
	}

	public void setBackpackContents(UUID backpackUuid, CompoundTag contents) {
		backpackContents.put(backpackUuid, contents);
	}

	/** Marks the storage as changed, to be saved with the world. */
	public void setDirty() {
		dirty = true;
	}
}
