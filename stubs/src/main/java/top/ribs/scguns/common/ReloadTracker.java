// Stand-in for Scorched Guns' ReloadTracker: a reload of a gun takes the rounds from the ammo pool.
package top.ribs.scguns.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ReloadTracker {
	private final Gun gun;

	public ReloadTracker(Gun gun) {
		this.gun = gun;
	}

	/** Takes the amount from the stacks in order, as far as they hold it. */
	public void shrinkFromAmmoPool(ItemStack[] ammoStack, Player player, int shrinkAmount) {
		int remaining = shrinkAmount;
		for (ItemStack stack : ammoStack) {
			int take = Math.min(remaining, stack.m_41613_());
			stack.m_41774_(take);
			remaining -= take;
		}
	}

	/** Takes the amount from the stack, as far as it holds it. */
	public void shrinkFromAmmoPool(ItemStack ammoStack, Player player, int shrinkAmount) {
		if (ammoStack != null)
			ammoStack.m_41774_(Math.min(shrinkAmount, ammoStack.m_41613_()));
	}
}
