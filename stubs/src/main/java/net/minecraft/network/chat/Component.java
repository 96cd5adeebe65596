// Stand-in for Minecraft's Component: chat text: its contents, then its siblings.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
	String getString();

	/** getContents */
	ComponentContents m_214077_();

	/** getSiblings */
	List<Component> m_7360_();

	/** getStyle */
	Style m_7383_();

	/** translatable */
	static MutableComponent m_237115_(String key) {
		return new MutableComponent(new TranslatableContents(key));
	}

	/** translatable with arguments */
	static MutableComponent m_237110_(String key, Object... args) {
		return new MutableComponent(new TranslatableContents(key, args));
	}

	/** empty */
	static MutableComponent m_237119_() {
		return m_237113_("");
	}

	/** literal */
	static MutableComponent m_237113_(String text) {
		return new MutableComponent(new LiteralContents(text));
	}
}
