package com.zalrifen.misc;

import org.bukkit.ChatColor;

public class ChatColors {
	// colors
	// 0 Black
	// 1 Navy
	// 2 Dark Green
	// 3 Teal
	// 4 Maroon
	// 5 Purple
	// 6 Gold
	// 7 Silver
	// 8 Gray
	// 9 Blue
	// a Green
	// b Aqua
	// c Red
	// d Pink
	// e Yellow
	// f White

	public static String error(String errString) {
		// Both helpers use '#' as the color marker, so '#4' is maroon and '#e' is yellow per the
		// table above.
		return ChatColor.translateAlternateColorCodes('#', "#4" + errString);
	}

	public static String info(String infoString) {
		return ChatColor.translateAlternateColorCodes('#', "#e" + infoString);
	}

}
