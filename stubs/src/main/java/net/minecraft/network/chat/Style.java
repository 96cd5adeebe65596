// Stand-in for Minecraft's Style: the look of a text; the stand-in keeps no formatting.
package net.minecraft.network.chat;

public class Style {
	public static final Style EMPTY = new Style();
}
