// Stand-in for Minecraft's Screen: its widgets, and Forge's init events around its init.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen {
	private final List<GuiEventListener> children = new ArrayList<>();

	public List<GuiEventListener> children() {
		return children;
	}

	/** Called when the screen is shown: posts Init.Pre, unless cancelled rebuilds the widgets, then posts Init.Post. */
	public final void init() {
		if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, children, this::addWidget, this::removeWidget))) {
			children.clear();
			addWidgets();
		}
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addWidget, this::removeWidget));
	}

	/** The screen's own widgets. */
	protected void addWidgets() {
	}

	protected <T extends GuiEventListener> T addWidget(T widget) {
		children.add(widget);
		return widget;
	}

	protected void removeWidget(GuiEventListener widget) {
		children.remove(widget);
	}
}
