// Stand-in for Minecraft's TranslatableContents: a translation key and its arguments.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String key, Object... args) implements ComponentContents {
	/** getKey */
	public String m_237508_() {
		return key;
	}
}
