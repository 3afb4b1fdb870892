/* Stand-in of the server (Bukkit API). */
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
	private final Entity clicked;
	private boolean cancel;

	public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
		super(who);
		clicked = clickedEntity;
	}

	public Entity getRightClicked() { return clicked; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
