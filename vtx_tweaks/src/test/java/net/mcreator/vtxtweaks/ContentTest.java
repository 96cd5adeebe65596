/*
 * Checks declared item properties on a server host: crystaltine axe and ore hammer give a crafting
 * remainder, and the axe's remainder is a separate stack of the same item. Three crystaltine armor
 * pieces return 13, 8 and 11 from m_40404_, and an unfinished totem stack gives 16 from m_41741_.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.mcreator.vtxtweaks.init.VtxTweaksModItems;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Host;

class ContentTest {
	@Test
	void contentBehavesAsDeclared() {
		Host.start(Dist.DEDICATED_SERVER, Map.of());
		ItemStack axe = new ItemStack(VtxTweaksModItems.CRYSTALTINE_AXE.get());
		assertTrue(axe.hasCraftingRemainingItem());
		ItemStack left = axe.getCraftingRemainingItem();
		assertSame(axe.m_41720_(), left.m_41720_());
		// The remainder is a new stack object, not the input stack itself.
		assertNotSame(axe, left);
		assertTrue(new ItemStack(VtxTweaksModItems.ALLTHEMODIUM_ORE_HAMMER.get()).hasCraftingRemainingItem());
		assertEquals(13, ((ArmorItem) VtxTweaksModItems.CRYSTALTINE_ARMOR_CHESTPLATE.get()).m_40404_());
		assertEquals(8, ((ArmorItem) VtxTweaksModItems.CRYSTALTINE_ARMOR_HELMET.get()).m_40404_());
		assertEquals(11, ((ArmorItem) VtxTweaksModItems.CRYSTALTINE_ARMOR_LEGGINGS.get()).m_40404_());
		assertEquals(16, new ItemStack(VtxTweaksModItems.UNFINISHED_TOTEM.get()).m_41741_());
	}
}
