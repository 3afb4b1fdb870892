/* Stand-in of the server (Bukkit API). */
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;
	private final boolean ambient, particles;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		if (type == null) {
			throw new IllegalArgumentException("effect type cannot be null");
		}
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.particles = particles;
	}

	public PotionEffectType getType() { return type; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }
	public boolean isAmbient() { return ambient; }
	public boolean hasParticles() { return particles; }
}
