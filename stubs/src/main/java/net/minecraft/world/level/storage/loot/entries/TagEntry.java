// Stand-in for Minecraft's TagEntry: an entry naming an item tag; it gives each item of the tag once.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

public class TagEntry extends LootPoolEntryContainer {
	private final TagKey<Item> tag;

	public TagEntry(TagKey<Item> tag, int weight, int minCount, int maxCount) {
		super(weight, minCount, maxCount);
		this.tag = tag;
	}

	@Override
	public void createItemStacks(Consumer<ItemStack> output, LootContext context) {
		for (Item item : ForgeRegistries.ITEMS.tags().getTag(tag))
			output.accept(new ItemStack(item, rollCount(context)));
	}
}
