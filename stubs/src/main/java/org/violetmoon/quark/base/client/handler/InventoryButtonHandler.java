// Stand-in for Quark's InventoryButtonHandler: button providers, each adding its button after a screen initialises.
package org.violetmoon.quark.base.client.handler;

import java.util.function.Supplier;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class InventoryButtonHandler {
	/** Providers by the kind of screen they serve. */
	public static final Multimap<String, Supplier<GuiEventListener>> providers = ArrayListMultimap.create();

	private InventoryButtonHandler() {
	}

	@SubscribeEvent
	public static void initGui(ScreenEvent.Init.Post event) {
		providers.values().forEach(provider -> event.addListener(provider.get()));
	}
}
