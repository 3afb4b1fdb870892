/* Stand-in of the server (Bukkit API). */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private final String message;
	private boolean cancel;

	/**
	 * async is ignored here; Bukkit passes it on to Event.
	 */
	public AsyncPlayerChatEvent(boolean async, Player who, String message) {
		super(who);
		this.message = message;
	}

	public String getMessage() { return message; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
