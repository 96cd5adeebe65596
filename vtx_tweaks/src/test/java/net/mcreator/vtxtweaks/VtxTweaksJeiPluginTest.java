package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.JeiRuntime;

class VtxTweaksJeiPluginTest {
	@Test
	void listedItemsAndCategoriesAreHidden() {
		System.setProperty(ModList.PROPERTY, "jei,twilightforest,iceandfire,relics");
		Host host = Host.start(Dist.CLIENT, Map.of());
		for (String id : new String[] {"twilightforest:uncrafting_table", "twilightforest:naga_scale", "iceandfire:silver_sword", "relics:researching_table"})
			ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
		JeiRuntime jei = new JeiRuntime();
		for (String id : new String[] {"twilightforest:uncrafting", "twilightforest:uncrafting_table", "relics:researching", "relics:research", "minecraft:crafting"})
			jei.addCategory(new RecipeType<>(new ResourceLocation(id), Object.class));
		host.jeiRuntimeAvailable(jei);

		List<String> listed = jei.itemStacks.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString()).toList();
		// RemoveListedItems' own items, and RemovedListedItemsAdvanced's dust whose mod (scguns) is absent.
		for (String hidden : new String[] {"twilightforest:uncrafting_table", "iceandfire:silver_sword", "relics:researching_table", "vtx_tweaks:anthralite_dust"})
			assertEquals(false, listed.contains(hidden), hidden);
		assertEquals(true, listed.contains("twilightforest:naga_scale"));
		assertEquals(true, listed.contains("vtx_tweaks:dorito"));
		// Named after a listed item, or after a listed "_table" item without its suffix.
		assertEquals(List.of("twilightforest:uncrafting", "twilightforest:uncrafting_table", "relics:researching"),
				jei.hiddenCategories.stream().map(t -> t.getUid().toString()).toList());
	}
}
