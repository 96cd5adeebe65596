// Stand-in for Scorched Guns' AmmoContext: the ammo stack found and the container it lies in.
package top.ribs.scguns.common;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public record AmmoContext(ItemStack stack, Container container) {
	public static final AmmoContext NONE = new AmmoContext(ItemStack.f_41583_, null);
}
