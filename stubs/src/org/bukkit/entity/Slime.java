/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

public interface Slime extends LivingEntity {
	int getSize();
	void setSize(int size);
}
