/*
 * Checks the mod's creative tab on a client host with four other mods marked loaded. After
 * m_269498_ builds the contents, the item ids from m_260957_ must match the listed order exactly,
 * and the title must read Vtx Tweaks.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.mcreator.vtxtweaks.init.VtxTweaksModTabs;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class CreativeTabTest {
	@Test
	void tabListsItsEntriesInOrder() {
		System.setProperty(ModList.PROPERTY, "extendedcrafting,torcherino,scguns,armageddon_mod");
		Host.start(Dist.CLIENT, Map.of());
		CreativeModeTab tab = VtxTweaksModTabs.VTX_TAB.get();
		tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
		// Only the id path is kept, so namespaces are not compared.
		List<String> ids = tab.m_260957_().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList();
		// Order is part of the check; an item added or moved anywhere changes the expected list.
		assertEquals(List.of("shale", "smooth_shale", "enderpearl_block", "dorito", "emerald_sword", "crystaltine_sword",
				"crystaltine_pickaxe", "crystaltine_axe", "crystaltine_shovel", "crystaltine_hoe", "crystaltine_armor_helmet",
				"crystaltine_armor_chestplate", "crystaltine_armor_leggings", "crystaltine_armor_boots", "empty_upgrade_smithing_template",
				"crystaltine_upgrade_smithing_template", "netherite_clock", "unfinished_totem", "anthralite_dust", "bloody_dust",
				"elvenite_dust", "voiderite_dust"), ids);
		assertEquals("Vtx Tweaks", tab.m_40786_().getString());
	}
}
