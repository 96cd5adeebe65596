// Stand-in for Minecraft's ChestBlockEntity: a chest's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
	private final SimpleContainer items = new SimpleContainer(27);

	public ChestBlockEntity(BlockPos pos, BlockState state) {
		super(pos, state);
	}

	@Override
	public int m_6643_() {
		return items.m_6643_();
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return items.m_8020_(slot);
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		// Unlike Minecraft, setting a slot here neither unpacks a loot table nor marks the chest
		// changed.
		items.m_6836_(slot, stack);
	}
}
