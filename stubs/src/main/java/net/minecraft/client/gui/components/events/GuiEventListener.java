// Stand-in for Minecraft's GuiEventListener: a widget of a screen.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
