/* Stand-in of the server (Bukkit API): colour codes, written with the section sign. */
package org.bukkit;

public enum ChatColor {
	/**
	 * Holds only four of Bukkit's colours, so valueOf on any other colour name throws here.
	 */
	GREEN('a'), RED('c'), YELLOW('e'), GRAY('7');

	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }

	public static String translateAlternateColorCodes(char alt, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == alt && CODES.indexOf(c[i + 1]) >= 0) {
				c[i] = '\u00a7';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}
}
