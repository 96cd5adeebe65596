// Stand-in for Minecraft's LootPoolEntryContainer: a weighted pool entry with a count range (its set_count function).
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public abstract class LootPoolEntryContainer {
	private final int weight;
	private final int minCount;
	private final int maxCount;

	/**
	 * Keeps no conditions, so these entries always run, unlike Minecraft's.
	 */
	protected LootPoolEntryContainer(int weight, int minCount, int maxCount) {
		this.weight = weight;
		this.minCount = minCount;
		this.maxCount = maxCount;
	}

	public int weight() {
		return weight;
	}

	protected int rollCount(LootContext context) {
		return minCount + (maxCount > minCount ? context.m_230907_().m_188503_(maxCount - minCount + 1) : 0);
	}

	public abstract void createItemStacks(Consumer<ItemStack> output, LootContext context);
}
