// Stand-in for Sophisticated Backpacks' BackpackItem: a backpack whose stacks carry a backpack wrapper capability.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.p3pp3rf1y.sophisticatedbackpacks.api.CapabilityBackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;

public class BackpackItem extends Item {
	public BackpackItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
		LazyOptional<BackpackWrapper> wrapper = LazyOptional.of(() -> new BackpackWrapper(stack));
		return new ICapabilityProvider() {
			@Override
			public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
				// Only the wrapper capability; the real backpack also answers the item handler
				// capability with its inventory.
				return cap == CapabilityBackpackWrapper.BACKPACK_WRAPPER_CAPABILITY ? wrapper.cast() : LazyOptional.empty();
			}
		};
	}
}
