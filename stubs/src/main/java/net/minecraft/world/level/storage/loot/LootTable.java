// Stand-in for Minecraft's LootTable: pools rolled in turn, then Forge's global loot modifiers.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Unlike Minecraft's LootTable, this stub has no table-wide loot functions and does not split
 * stacks larger than an item's maximum stack size.
 */
public class LootTable {
	/** EMPTY */
	public static final LootTable f_79105_ = new LootTable(null, List.of());
	private final List<LootPool> pools;
	private final ResourceLocation lootTableId;

	public LootTable(ResourceLocation lootTableId, List<LootPool> pools) {
		this.lootTableId = lootTableId;
		this.pools = new ArrayList<>(pools);
	}

	/** getRandomItems: the rolled stacks after every loaded global loot modifier. */
	public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
		context.setQueriedLootTableId(lootTableId);
		ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
		for (LootPool pool : pools)
			pool.addRandomItems(loot::add, context);
		if (ServerLifecycleHooks.getCurrentServer() != null)
			for (IGlobalLootModifier modifier : ServerLifecycleHooks.getCurrentServer().getLootModifierManager().getAllLootMods())
				loot = modifier.apply(loot, context);
		return loot;
	}
}
