/* Stand-in of the server (Bukkit API): enchantments by name. */
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<String, Enchantment>();

	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");
	public static final Enchantment THORNS = new Enchantment("THORNS");
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");
	public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT");
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
	public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
		BY_NAME.put(name, this);
	}

	public String getName() { return name; }

	/**
	 * Only the seven constants above are registered, so any other Bukkit enchantment name gives
	 * null here.
	 */
	public static Enchantment getByName(String name) { return BY_NAME.get(name); }
}
