// Stand-in for the server API: a chat colour, written as the game's colour code.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only these eight colours here; Bukkit's ChatColor has many more.
	 */
	DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
