/* Stand-in of the server (Bukkit API). */
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int amplifier;

	/**
	 * Duration, ambient and particles are dropped in this stub, unlike Bukkit, which keeps them.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		if (type == null) {
			throw new IllegalArgumentException("effect type cannot be null");
		}
		this.type = type;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() { return type; }
	public int getAmplifier() { return amplifier; }
}
