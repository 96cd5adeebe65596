// Stand-in for Scorched Guns' Gun: a gun's projectile, and its ammo (by item) found and counted in the player's inventory.
package top.ribs.scguns.common;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Gun {
	private final Projectile projectile;

	public Gun(Item ammo) {
		this.projectile = new Projectile(ammo);
	}

	public Projectile getProjectile() {
		return projectile;
	}

	/** The first main inventory stack of the ammo item, or NONE. */
	public static AmmoContext findAmmo(Player player, Item item) {
		List<ItemStack> found = ammoStacks(player, item);
		return found.isEmpty() ? AmmoContext.NONE : new AmmoContext(found.get(0), player.m_150109_());
	}

	/** Every main inventory stack of the ammo item. */
	public static ItemStack[] findAmmoStack(Player player, Item item) {
		return ammoStacks(player, item).toArray(new ItemStack[0]);
	}

	/** The ammo in reserve: the count of the item over the main inventory. */
	public static int getReserveAmmoCount(Player player, Item item) {
		return ammoStacks(player, item).stream().mapToInt(ItemStack::m_41613_).sum();
	}

	private static List<ItemStack> ammoStacks(Player player, Item item) {
		return player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_() && stack.m_41720_() == item).toList();
	}

	public static class Projectile {
		private final Item item;

		public Projectile(Item item) {
			this.item = item;
		}

		public Item getItem() {
			return item;
		}
	}
}
