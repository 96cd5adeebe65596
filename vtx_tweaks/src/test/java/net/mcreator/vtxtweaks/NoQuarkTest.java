/*
 * Checks that, when Quark is not in the mod list, showing a world-creation screen on a client
 * leaves Quark's inventory button providers as they were.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.violetmoon.quark.base.client.handler.InventoryButtonHandler;
import org.violetmoon.quark.content.management.client.screen.widgets.MiniInventoryButton;
import standin.Host;

class NoQuarkTest {
	@Test
	void withoutQuarkItsButtonProvidersStay() {
		Host.start(Dist.CLIENT, Map.of());
		// One provider is put in first, so the screen must leave the map at exactly that single
		// entry.
		InventoryButtonHandler.providers.put("inventory", MiniInventoryButton::new);
		Minecraft.m_91087_().setScreen(new CreateWorldScreen(new WorldCreationUiState(List.of(), List.of())));
		assertEquals(1, InventoryButtonHandler.providers.size());
	}
}
