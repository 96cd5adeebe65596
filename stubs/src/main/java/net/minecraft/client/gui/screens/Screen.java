// Stand-in for Minecraft's Screen: its size and widgets, and Forge's init events around its init.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen {
	private final List<GuiEventListener> children = new ArrayList<>();
	/** width */
	public int f_96543_;
	/** height */
	public int f_96544_;

	public List<GuiEventListener> children() {
		return children;
	}

	/** init(Minecraft, int, int): takes the size, then initialises */
	public final void m_6575_(Minecraft minecraft, int width, int height) {
		f_96543_ = width;
		f_96544_ = height;
		init();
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
