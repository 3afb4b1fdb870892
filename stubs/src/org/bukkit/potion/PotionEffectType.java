/* Stand-in of the server (Bukkit API): potion effect types by name. */
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public class PotionEffectType {
	private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<String, PotionEffectType>();

	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
	public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
	public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
		BY_NAME.put(name, this);
	}

	public String getName() { return name; }

	/**
	 * In this stub the lookup is case-sensitive and knows only the five types above; Bukkit
	 * matches names ignoring case.
	 */
	public static PotionEffectType getByName(String name) { return BY_NAME.get(name); }
}
