// Stand-in for Minecraft's TagEntry: an entry naming an item tag. The stand-in loads no item tags yet, so it gives nothing.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public class TagEntry extends LootPoolEntryContainer {
	private final TagKey<Item> tag;

	public TagEntry(TagKey<Item> tag, int weight, int minCount, int maxCount) {
		super(weight, minCount, maxCount);
		this.tag = tag;
	}

	@Override
	public void createItemStacks(Consumer<ItemStack> output, LootContext context) {
	}
}
