package org.bukkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the Bukkit 1.12 API: colour codes in chat. */
public final class ChatColor {
	public static final char COLOR_CHAR = '\u00A7';

	/** Each altColorChar that is followed by a colour or format code becomes the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		Matcher codes = Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])",
				Pattern.CASE_INSENSITIVE).matcher(textToTranslate);
		StringBuffer out = new StringBuffer();
		while (codes.find()) {
			codes.appendReplacement(out, COLOR_CHAR + codes.group(1).toLowerCase());
		}
		codes.appendTail(out);
		return out.toString();
	}
}
