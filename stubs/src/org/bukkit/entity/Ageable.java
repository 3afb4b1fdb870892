/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

public interface Ageable extends LivingEntity {
	boolean isAdult();
	void setBaby();
	void setAdult();
}
