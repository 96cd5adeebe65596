/*
 * A plain item whose properties are set only by m_41497_(Rarity.EPIC); it adds no behaviour.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EmptyUpgradeSmithingTemplateItem extends Item {
	public EmptyUpgradeSmithingTemplateItem() {
		super(new Item.Properties().m_41497_(Rarity.EPIC));
	}
}
