/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

public interface Creeper extends LivingEntity {
	boolean isPowered();
	void setPowered(boolean value);
}
