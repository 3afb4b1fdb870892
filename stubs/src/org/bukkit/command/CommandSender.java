/* Stand-in of the server (Bukkit API). */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
	boolean isOp();
}
