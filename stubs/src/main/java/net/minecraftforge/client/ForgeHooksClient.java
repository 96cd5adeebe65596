// Stand-in for Forge's ForgeHooksClient: the armor texture lookup the armor layer renderer makes.
package net.minecraftforge.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class ForgeHooksClient {
	/** The item's own texture for the layer type (null for the base layer), else the vanilla default. */
	public static String getArmorTexture(Entity entity, ItemStack armor, String _default, EquipmentSlot slot, String type) {
		String result = armor.m_41720_().getArmorTexture(armor, entity, slot, type);
		return result != null ? result : _default;
	}
}
