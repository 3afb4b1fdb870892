/*
 * Stand-in of the server: a console host. It starts a plugin as a server does (plugin.yml, the main class, a data folder,
 * onEnable) on the revision that -Dstandin.revision names (default v1_12_R1), lets one operator player join, and passes on
 * one line of standard input at a time; tests start the plugin through the same code.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Host {
	static final String USAGE = "Lines: /<command> | console <command> | chat <text> | click <slot> | put <slot> <id>[:<data>] "
			+ "[name=<text>] [lore=<line>|<line>] [enchant=<NAME>:<level>] [color=<rgb>] [owner=<name>] [texture=<value>] [skullid=<id>]"
			+ " | hand <slot> | spawn <type> | interact <entity number> | close | quit | join | entities";

	public final StandInServer server;
	public final JavaPlugin plugin;
	public final StandInPlayer player;
	/** Every message sent to the console. */
	public final List<String> console = new ArrayList<String>();
	private final PrintStream out;
	private final CommandSender sender = new CommandSender() {
		public void sendMessage(String message) {
			console.add(message);
			if (out != null) {
				out.println("[console] " + ChatColor.stripColor(message));
			}
		}

		public String getName() { return "CONSOLE"; }
		public boolean isOp() { return true; }
	};

	/** Starts the plugin (a jar or a classes folder) with its data in dataFolder, or beside it when null, and lets the player join. */
	public Host(File pluginFile, File dataFolder, PrintStream out) throws Exception {
		this.out = out;
		String revision = System.getProperty("standin.revision", "v1_12_R1");
		server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + revision + ".CraftServer").getConstructor().newInstance();
		Bukkit.setServer(server);
		URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, Host.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.init(description, dataFolder != null ? dataFolder : new File(pluginFile.getAbsoluteFile().getParentFile(), description.getName()));
		server.plugins.add(plugin);
		// Only onEnable is called; a Bukkit server calls onLoad before it.
		plugin.onEnable();
		player = new StandInPlayer("Steve", true, new Location(server.world, 0.5, 64, 0.5));
		player.out = out;
		server.callEvent(new PlayerJoinEvent(player, null));
	}

	/** Does what one input line says. */
	public void handle(String line) {
		String[] w = line.trim().split(" ", 2);
		String rest = w.length > 1 ? w[1] : "";
		if (line.startsWith("/")) {
			// No PlayerCommandPreprocessEvent is fired first, unlike a server, so listeners cannot
			// change or cancel the command.
			server.dispatchCommand(player, line.substring(1));
		} else if (w[0].equals("console")) {
			server.dispatchCommand(sender, rest);
		} else if (w[0].equals("chat")) {
			// As on a server, chat is handled on a thread of its own while the main thread goes on.
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, player, rest);
			Thread chat = new Thread(() -> server.callEvent(e), "Chat Thread");
			chat.start();
			try {
				server.runTasks(chat);
			} catch (InterruptedException x) {
				Thread.currentThread().interrupt();
			}
			if (!e.isCancelled() && out != null) {
				// The line is printed as typed; a server prints the event's format and message as
				// the listeners left them.
				out.println("[chat] <" + player.getName() + "> " + rest);
			}
		} else if (w[0].equals("click")) {
			click(Integer.parseInt(rest));
		} else if (w[0].equals("put")) {
			String[] s = rest.split(" ", 2);
			InventoryClickEvent e = click(Integer.parseInt(s[0]));
			if (e != null && !e.isCancelled()) {
				player.getOpenInventory().setItem(e.getRawSlot(), item(s[1]));
			}
		} else if (w[0].equals("hand")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(rest));
			print("[hand] " + describe(player.getItemInHand()));
		} else if (w[0].equals("spawn")) {
			server.world.spawnEntity(player.getLocation(), EntityType.fromName(rest));
			print("[spawned] #" + (server.world.getEntities().size() - 1) + " " + rest);
		} else if (w[0].equals("interact")) {
			server.callEvent(new PlayerInteractEntityEvent(player, server.world.getEntities().get(Integer.parseInt(rest))));
		} else if (w[0].equals("close")) {
			player.closeInventory();
		} else if (w[0].equals("quit")) {
			server.callEvent(new PlayerQuitEvent(player, null));
		} else if (w[0].equals("join")) {
			server.callEvent(new PlayerJoinEvent(player, null));
		} else if (w[0].equals("entities")) {
			for (int i = 0; i < server.world.getEntities().size(); i++) {
				print("#" + i + " " + describe(server.world.getEntities().get(i)));
			}
		} else {
			print(USAGE);
		}
	}

	/** A click on a slot of the inventory the player has open, or null when none is open. */
	public InventoryClickEvent click(int slot) {
		if (player.getOpenInventory() == null) {
			print("[host] no inventory is open");
			return null;
		}
		InventoryClickEvent e = new InventoryClickEvent(player.getOpenInventory(), InventoryType.SlotType.CONTAINER, slot);
		server.callEvent(e);
		return e;
	}

	/** An item from "<id>[:<data>] [name=…] [lore=…|…] [enchant=NAME:level] [color=rgb] [owner=…] [texture=…] [skullid=…]". */
	public static ItemStack item(String spec) {
		String[] parts = spec.trim().split(" (?=\\w+=)");
		String[] id = parts[0].split(":");
		ItemStack item = new ItemStack(Integer.parseInt(id[0]), 1, id.length > 1 ? Short.parseShort(id[1]) : 0);
		Meta m = (Meta) item.getItemMeta();
		for (int i = 1; i < parts.length && m != null; i++) {
			String key = parts[i].substring(0, parts[i].indexOf('='));
			String value = ChatColor.translateAlternateColorCodes('&', parts[i].substring(key.length() + 1));
			if (key.equals("name")) {
				m.setDisplayName(value);
			} else if (key.equals("lore")) {
				m.setLore(Arrays.asList(value.split("\\|")));
			} else if (key.equals("enchant")) {
				m.addEnchant(Enchantment.getByName(value.split(":")[0]), Integer.parseInt(value.split(":")[1]), true);
			} else if (key.equals("color")) {
				m.setColor(Color.fromRGB(Integer.parseInt(value)));
			} else if (key.equals("owner")) {
				m.owner = value;
			} else if (key.equals("texture")) {
				m.skullTexture = value;
			} else if (key.equals("skullid")) {
				m.skullId = value;
			}
		}
		item.setItemMeta(m);
		return item;
	}

	static String describe(ItemStack item) {
		String s = (item.getType() == null ? "#" + item.getTypeId() : item.getType().name()) + ":" + item.getDurability();
		Meta m = (Meta) item.getItemMeta();
		if (m != null && !m.equals(new Meta())) {
			s += m.hasDisplayName() ? " '" + ChatColor.stripColor(m.getDisplayName()) + "'" : "";
			s += m.hasLore() ? " | " + ChatColor.stripColor(String.join(" | ", m.getLore())) : "";
			for (Map.Entry<Enchantment, Integer> e : m.getEnchants().entrySet()) {
				s += " {" + e.getKey().getName() + " " + e.getValue() + "}";
			}
			s += item.getTypeId() >= 298 && item.getTypeId() <= 301 ? " color=" + m.getColor().asRGB() : "";
			s += m.owner != null || m.skullTexture != null ? " owner=" + m.owner + " texture=" + m.skullTexture : "";
		}
		return s;
	}

	static String describe(Entity entity) {
		EntityBase e = (EntityBase) entity;
		Location l = entity.getLocation();
		String s = entity.getType().name() + " at " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + e.props.map;
		if (entity instanceof LivingEntity) {
			for (Map.Entry<String, Object> slot : e.equipment.map.entrySet()) {
				Object v = slot.getValue();
				s += "\n    " + slot.getKey() + " " + (v instanceof ItemStack ? describe((ItemStack) v) : v);
			}
			for (PotionEffect p : ((LivingEntity) entity).getActivePotionEffects()) {
				s += "\n    effect " + p.getType().getName() + " " + p.getAmplifier();
			}
		}
		return s;
	}

	static void print(PrintStream out, Inventory inventory) {
		out.println("[inventory] " + ChatColor.stripColor(inventory.getName()) + " (" + inventory.getSize() + " slots)");
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			int last = i;
			while (item != null && last + 1 < inventory.getSize() && item.isSimilar(inventory.getItem(last + 1))) {
				last++;
			}
			if (item != null && item.getTypeId() != 0) {
				out.println("  " + (last > i ? i + "-" + last : "" + i) + ": " + describe(item));
			}
			i = last;
		}
	}

	private void print(String text) {
		if (out != null) {
			out.println(text);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("Usage: java -jar stubs.jar <plugin jar>");
			return;
		}
		Host host = new Host(new File(args[0]), null, System.out);
		System.out.println("Started " + host.plugin.getDescription().getName() + " on " + Bukkit.getVersion() + ". " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (System.console() == null) {
				System.out.println("> " + line);
			}
			try {
				if (!line.trim().isEmpty()) {
					host.handle(line);
				}
			} catch (RuntimeException e) {
				System.out.println("[host] " + e + ". " + USAGE);
			}
		}
	}
}
