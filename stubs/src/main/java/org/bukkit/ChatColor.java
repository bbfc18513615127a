// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_AQUA('3'), GRAY('7'), WHITE('f'), BOLD('l'), RESET('r');

	char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + this.code;
	}
}
