// Stand-in for Sophisticated Backpacks' PlayerInventoryProvider: finds the backpacks in a player's main, offhand and armor slots.
package net.p3pp3rf1y.sophisticatedbackpacks.util;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

public class PlayerInventoryProvider {
	private static final PlayerInventoryProvider INSTANCE = new PlayerInventoryProvider();

	public static PlayerInventoryProvider get() {
		return INSTANCE;
	}

	/** Hands each backpack to the consumer until it returns true. */
	public void runOnBackpacks(Player player, BackpackInventorySlotConsumer consumer) {
		Inventory inventory = player.m_150109_();
		for (Map.Entry<String, List<ItemStack>> handler : List.of(Map.entry("main", inventory.f_35974_), Map.entry("offhand", inventory.f_35976_), Map.entry("armor", inventory.f_35975_)))
			for (int slot = 0; slot < handler.getValue().size(); slot++) {
				ItemStack stack = handler.getValue().get(slot);
				if (stack.m_41720_() instanceof BackpackItem && consumer.accept(stack, handler.getKey(), "", slot))
					return;
			}
	}

	public interface BackpackInventorySlotConsumer {
		boolean accept(ItemStack backpack, String inventoryHandlerName, String identifier, int slot);
	}
}
