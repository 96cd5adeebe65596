// Stand-in for Minecraft's Style: the look of a text; the stand-in keeps only its colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
	public static final Style EMPTY = new Style(null);
	private final ChatFormatting color;

	private Style(ChatFormatting color) {
		this.color = color;
	}

	public ChatFormatting color() {
		return color;
	}

	Style withColor(ChatFormatting value) {
		return new Style(value);
	}
}
