package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AllthemodiumShearsItem extends Item {
	public AllthemodiumShearsItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		// Indestructible: a fresh copy stays in the grid after crafting.
		return true;
	}

	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		return new ItemStack(this);
	}
}
