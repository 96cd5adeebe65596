// Stand-in for Minecraft's MutableComponent: literal or translated text with siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(ComponentContents contents) {
		this.contents = contents;
	}

	/** append */
	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public ComponentContents m_214077_() {
		return contents;
	}

	@Override
	public List<Component> m_7360_() {
		return siblings;
	}

	@Override
	public Style m_7383_() {
		return style;
	}

	/** withStyle */
	public MutableComponent m_130948_(Style value) {
		// Replaces the style; Minecraft's merges the given style onto the current one.
		style = value;
		return this;
	}

	/** withStyle (a formatting) */
	public MutableComponent m_130940_(ChatFormatting format) {
		// Any format becomes the colour here, even bold or reset, unlike Minecraft.
		style = style.withColor(format);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder();
		if (contents instanceof LiteralContents literal)
			out.append(literal.text());
		else if (contents instanceof TranslatableContents translatable) {
			String text = Language.m_128107_().m_6834_(translatable.key());
			out.append(translatable.args().length == 0 ? text : String.format(text, translatable.args()));
		}
		siblings.forEach(s -> out.append(s.getString()));
		return out.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
