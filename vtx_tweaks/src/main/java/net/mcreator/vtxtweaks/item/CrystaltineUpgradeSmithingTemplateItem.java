/*
 * A plain item whose only setting is epic rarity, which colours its name in the game.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CrystaltineUpgradeSmithingTemplateItem extends Item {
	public CrystaltineUpgradeSmithingTemplateItem() {
		super(new Item.Properties().m_41497_(Rarity.EPIC));
	}
}
