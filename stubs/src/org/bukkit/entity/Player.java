/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	UUID getUniqueId();
	Location getLocation();
	void updateInventory();
}
