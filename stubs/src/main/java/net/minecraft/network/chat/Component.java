// Stand-in for Minecraft's Component: chat text.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	/** getStyle */
	Style m_7383_();

	/** translatable */
	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key, true);
	}

	/** empty */
	static MutableComponent m_237119_() {
		return m_237113_("");
	}

	/** literal */
	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, false);
	}
}
