// Stand-in for Just Enough Guns' Gun: finds a gun's ammo (by item id) in the player's inventory.
package ttv.migami.jeg.common;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Gun {
	/** The first main inventory stack of the ammo item, or NONE. */
	public static AmmoContext findAmmo(Player player, ResourceLocation id) {
		List<ItemStack> found = ammoStacks(player, id);
		return found.isEmpty() ? AmmoContext.NONE : new AmmoContext(found.get(0), player.m_150109_());
	}

	/** Every main inventory stack of the ammo item. */
	public static ItemStack[] findAmmoStack(Player player, ResourceLocation id) {
		return ammoStacks(player, id).toArray(new ItemStack[0]);
	}

	private static List<ItemStack> ammoStacks(Player player, ResourceLocation id) {
		return player.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_() && id.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))).toList();
	}
}
