// Stand-in for Sophisticated Backpacks' BackpackWrapper: a backpack stack's view of its contents (UUID in the stack tag, contents in BackpackStorage).
package net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackStorage;

public class BackpackWrapper {
	private final ItemStack backpack;
	private CompoundTag inventory;

	public BackpackWrapper(ItemStack backpack) {
		this.backpack = backpack;
	}

	public Optional<UUID> getContentsUuid() {
		CompoundTag tag = backpack.m_41783_();
		return tag == null || !tag.m_128441_("contentsUuid") ? Optional.empty() : Optional.of(NbtUtils.m_129233_(tag.m_128423_("contentsUuid")));
	}

	/** The inventory contents as the wrapper last loaded them from storage. */
	public CompoundTag getInventoryContents() {
		if (inventory == null)
			inventory = getContentsUuid().map(uuid -> BackpackStorage.get().getOrCreateBackpackContents(uuid).m_128469_("inventory").m_6426_()).orElseGet(CompoundTag::new);
		return inventory;
	}

	/** The stored contents changed: the next read loads them anew. */
	public void onContentsNbtUpdated() {
		inventory = null;
	}
}
