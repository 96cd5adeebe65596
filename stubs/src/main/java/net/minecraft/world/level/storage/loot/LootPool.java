// Stand-in for Minecraft's LootPool: per roll one entry chosen by weight.
package net.minecraft.world.level.storage.loot;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

public class LootPool {
	private final LootPoolEntryContainer[] entries;
	private final int minRolls;
	private final int maxRolls;

	public LootPool(LootPoolEntryContainer[] entries, int minRolls, int maxRolls) {
		this.entries = entries;
		this.minRolls = minRolls;
		this.maxRolls = maxRolls;
	}

	public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
		// Rolls are uniform from minRolls to maxRolls, and neither luck nor entry quality adjusts
		// rolls or weights here, unlike Minecraft.
		int rolls = minRolls + (maxRolls > minRolls ? context.m_230907_().m_188503_(maxRolls - minRolls + 1) : 0);
		int totalWeight = 0;
		for (LootPoolEntryContainer entry : entries)
			totalWeight += entry.weight();
		for (int i = 0; i < rolls && totalWeight > 0; i++) {
			int pick = context.m_230907_().m_188503_(totalWeight);
			for (LootPoolEntryContainer entry : entries) {
				pick -= entry.weight();
				if (pick < 0) {
					entry.createItemStacks(output, context);
					break;
				}
			}
		}
	}
}
