// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

import java.util.regex.Pattern;

public enum ChatFormatting {
	/**
	 * Each constant holds only its code character here, while vanilla's constants also carry a
	 * name, a format flag and, for colours, a colour value.
	 */
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
	OBFUSCATED('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	private static final Pattern STRIP_FORMATTING_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
	private final char code;

	ChatFormatting(char code) {
		this.code = code;
	}

	/** stripFormatting */
	public static String m_126649_(String text) {
		return text == null ? null : STRIP_FORMATTING_PATTERN.matcher(text).replaceAll("");
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
