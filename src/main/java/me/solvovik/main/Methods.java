/*
 * Static text helpers: color-code translation with the ampersand as prefix, and a random roll for
 * an unbreaking-style chance.
 */
package me.solvovik.main;

import java.util.Random;

import org.bukkit.ChatColor;

public class Methods {

	private static Random random = new Random();
	
	public static String formatText(String text) {
		if (text == null || text.equals("")) return "";
		return formatText(text, false);
	}
	
	private static String formatText(String text, boolean cap) {
		if (text == null || text.equals("")) return "";
		if (cap) text = text.substring(0, 1).toUpperCase() + text.substring(1);
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
	// True with a chance of 1 / (level + 1)
	public static boolean checkUnbreakingChance(int level) {
		// nextDouble lies in [0,1), so level 0 always passes and level 2 passes about a third of
		// the time.
		if (1D/(level+1) > random.nextDouble()) return true;
		return false;
	}
	
}
