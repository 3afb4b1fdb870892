/* Stand-in of the server: a player who keeps the messages sent to them and has one inventory open at a time. */
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
	private final String name;
	private final UUID id = UUID.randomUUID();
	private final boolean op;
	private final Location location;
	private final StandInInventory inventory = new StandInInventory(36, "container.inventory");
	private InventoryView view;
	/** Every message sent to the player, as sent. */
	public final List<String> messages = new ArrayList<String>();
	/** Where what the player sees is printed, or null. */
	public PrintStream out;

	public StandInPlayer(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return id; }
	public boolean isOp() { return op; }
	public Location getLocation() { return location; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public InventoryView getOpenInventory() { return view; }

	public void sendMessage(String message) {
		messages.add(message);
		if (out != null) {
			out.println("[message] " + ChatColor.stripColor(message));
		}
	}

	public InventoryView openInventory(Inventory inventory) {
		if (!Bukkit.isPrimaryThread()) {
			throw new IllegalStateException("Asynchronous inventory open: a server's inventories belong to its main thread");
		}
		closeInventory();
		// No InventoryOpenEvent is fired, so listeners cannot cancel the open, unlike Bukkit.
		view = new InventoryView() {
			public Inventory getTopInventory() { return inventory; }
			public Inventory getBottomInventory() { return StandInPlayer.this.inventory; }
			public HumanEntity getPlayer() { return StandInPlayer.this; }
		};
		if (out != null) {
			Host.print(out, inventory);
		}
		return view;
	}

	public void closeInventory() {
		InventoryView closing = view;
		view = null;
		if (closing != null) {
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closing));
		}
	}

	public void updateInventory() {
		if (out != null && view != null) {
			Host.print(out, view.getTopInventory());
		}
	}
}
