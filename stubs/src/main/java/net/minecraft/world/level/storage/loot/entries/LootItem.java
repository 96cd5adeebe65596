// Stand-in for Minecraft's LootItem: an entry giving one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public class LootItem extends LootPoolEntryContainer {
	private final Item item;

	public LootItem(Item item, int weight, int minCount, int maxCount) {
		super(weight, minCount, maxCount);
		this.item = item;
	}

	@Override
	public void createItemStacks(Consumer<ItemStack> output, LootContext context) {
		// Counts are rolled here, where Minecraft's LootItem leaves counts to its loot functions.
		output.accept(new ItemStack(item, rollCount(context)));
	}
}
