// Stand-in for Minecraft's LootDataType: the kinds of loot data (here loot tables).
package net.minecraft.world.level.storage.loot;

public class LootDataType<T> {
	/** TABLE */
	public static final LootDataType<LootTable> f_278413_ = new LootDataType<>();
}
