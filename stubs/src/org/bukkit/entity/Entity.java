/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

/**
 * Declares only a small subset of Bukkit's Entity methods.
 */
public interface Entity {
	EntityType getType();
	UUID getUniqueId();
	Location getLocation();
	void remove();
	String getCustomName();
	void setCustomName(String name);
	boolean isCustomNameVisible();
	void setCustomNameVisible(boolean flag);
	boolean isInvulnerable();
	void setInvulnerable(boolean flag);
	boolean isSilent();
	void setSilent(boolean flag);
	boolean hasGravity();
	void setGravity(boolean gravity);
}
