/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

public interface Zombie extends LivingEntity {
	boolean isBaby();
	void setBaby(boolean flag);
}
