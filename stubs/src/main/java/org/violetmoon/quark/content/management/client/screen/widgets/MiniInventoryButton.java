// Stand-in for Quark's MiniInventoryButton: the small button Quark puts on inventory screens.
package org.violetmoon.quark.content.management.client.screen.widgets;

import net.minecraft.client.gui.components.events.GuiEventListener;

public class MiniInventoryButton implements GuiEventListener {
}
