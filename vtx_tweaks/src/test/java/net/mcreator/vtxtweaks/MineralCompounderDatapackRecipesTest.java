/*
 * Checks that an open Mineral Compounder menu crafts a recipe loaded from Ancient Elements' data
 * folder, at most once per server tick. The test registers the four item ids, starts the server,
 * gives a player the menu and fills its five input slots. It then ticks the server and reads every
 * slot's count after each tick. A PlayerTickEvent listener, switched by a flag, changes slot 2 at
 * the end of a tick to show how that tick turns out.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.ancient_elements.recipe.MineralCompounderRecipe;
import net.mcreator.ancient_elements.world.inventory.MineralCompounderGuiMenu;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

class MineralCompounderDatapackRecipesTest {
	@Test
	void openCompounderCraftsDatapackRecipeOncePerTick() throws Exception {
		// Input: Ancient Elements with the recipe of its folder (4 bronze dust from 3 copper dust and tin dust, flux as catalyst).
		System.setProperty(ModList.PROPERTY, "ancient_elements=" + Path.of(getClass().getResource("/ancient_elements").toURI()));
		Host host = Host.start(Dist.DEDICATED_SERVER, Map.of());
		Map<String, Item> items = new java.util.HashMap<>();
		for (String name : List.of("copper_dust", "tin_dust", "flux", "bronze_dust")) {
			// Plain items under the ancient_elements ids that the recipe names.
			items.put(name, new Item(new Item.Properties()));
			ForgeRegistries.ITEMS.register(new ResourceLocation("ancient_elements", name), items.get(name));
		}
		// Reading the static field initializes MineralCompounderRecipe before the server starts.
		MineralCompounderRecipe.SERIALIZER.getClass();
		MinecraftServer server = host.startServer();
		ServerPlayer player = new ServerPlayer(server.overworld());
		// The player is added to the overworld and given the menu before any tick.
		server.overworld().addFreshEntity(player);
		MineralCompounderGuiMenu menu = new MineralCompounderGuiMenu();
		player.f_36096_ = menu;
		// Catalyst in slot 0, the centre in another order than the recipe's.
		String[] fill = {"flux", "tin_dust", "copper_dust", "copper_dust", "copper_dust"};
		for (int i = 0; i < 5; i++)
			menu.m_38853_(i).m_5852_(new ItemStack(items.get(fill[i]), 2));
		// A one-element array, so the listener lambda sees the flag change.
		boolean[] meddle = {false};
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.PlayerTickEvent.class, e -> {
			if (meddle[0] && e.phase == TickEvent.Phase.END)
				menu.m_38853_(2).m_5852_(new ItemStack(items.get("copper_dust"), 3));
		});

		server.tick();
		// One tick crafts once: every input goes from 2 to 1, the catalyst included, and the
		// output holds 4.
		assertEquals("[1, 1, 1, 1, 1, 4]", counts(menu));
		assertEquals(items.get("bronze_dust"), menu.m_38853_(5).m_7993_().m_41720_());
		meddle[0] = true;
		server.tick();
		// On this tick the output stays at 4, and slot 2 ends at the 3 copper the listener put
		// there.
		assertEquals("[1, 1, 3, 1, 1, 4]", counts(menu));
		meddle[0] = false;
		menu.m_38853_(5).m_7993_().m_41764_(61);
		server.tick();
		// 61 + 4 = 65 exceeds a stack of 64, so nothing is crafted.
		assertEquals("[1, 1, 3, 1, 1, 61]", counts(menu));
		menu.m_38853_(5).m_7993_().m_41764_(60);
		server.tick();
		// 60 + 4 = 64 fits, so one craft empties the single-item slots, slot 2 goes from 3 to 2
		// and the output reaches 64.
		assertEquals("[0, 0, 2, 0, 0, 64]", counts(menu));
		menu.m_38853_(5).m_5852_(ItemStack.f_41583_);
		server.tick();
		// With slots 0, 1, 3 and 4 empty, nothing is crafted, even with room in the output.
		assertEquals("[0, 0, 2, 0, 0, 0]", counts(menu));
	}

	private static String counts(MineralCompounderGuiMenu menu) {
		// One count per menu slot, in order, as list text such as [1, 1, 1, 1, 1, 4].
		return menu.f_38839_.stream().map(s -> s.m_7993_().m_41613_()).toList().toString();
	}
}
