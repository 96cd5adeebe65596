// Stand-in for Minecraft's MutableComponent: literal or translated text with siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final boolean translatable;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	/** append */
	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public Style m_7383_() {
		return style;
	}

	/** withStyle */
	public MutableComponent m_130948_(Style value) {
		style = value;
		return this;
	}

	/** withStyle (a formatting) */
	public MutableComponent m_130940_(ChatFormatting format) {
		style = style.withColor(format);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(translatable ? Language.m_128107_().m_6834_(text) : text);
		siblings.forEach(s -> out.append(s.getString()));
		return out.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
