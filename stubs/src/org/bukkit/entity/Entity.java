/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	EntityType getType();
	UUID getUniqueId();
	Location getLocation();
	World getWorld();
	void remove();
	boolean isValid();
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
