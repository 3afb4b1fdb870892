/*
 * Base class for the tests. arrancar starts a Host on the compiled plugin in target/classes with a
 * fresh temporary folder, and the helpers send it scripted lines and read the player, menu and
 * world state back. arrancar must run first, because every other helper goes through host.
 */
package dralatro.eo;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/**
 * Starts the plugin on the stand-in server as a server does, and reads what comes back.
 */
public abstract class Servidor {
	@TempDir
	protected Path carpeta;
	protected Host host;

	protected Host arrancar(String revision) throws Exception {
		// The revision goes through a system property set before the Host is built, so it must
		// come first. It stays set in the JVM until the next test sets it again.
		System.setProperty("standin.revision", revision);
		host = new Host(new File("target/classes"), carpeta.toFile(), null);
		return host;
	}

	protected void lineas(String... lineas) {
		for (String linea : lineas) {
			host.handle(linea);
		}
	}

	protected EntityOptions plugin() { return (EntityOptions) host.plugin; }
	protected FileConfiguration players() { return plugin().getPlayers(); }
	protected String editing(String clave) { return players().getString("Players." + host.player.getUniqueId() + ".editing." + clave); }
	protected String ultimo() { return ChatColor.stripColor(host.player.messages.get(host.player.messages.size() - 1)); }
	/**
	 * Returns null when no view is open, so titulo and lore then throw a NullPointerException.
	 */
	protected Inventory abierto() { return host.player.getOpenInventory() == null ? null : host.player.getOpenInventory().getTopInventory(); }
	protected String titulo() { return ChatColor.stripColor(abierto().getName()); }
	protected List<String> lore(int slot) { return abierto().getItem(slot).getItemMeta().getLore(); }
	/**
	 * The index follows the world's entity list order, so 0 is the first entity listed.
	 */
	protected LivingEntity entidad(int i) { return (LivingEntity) host.server.world.getEntities().get(i); }
	protected int entidades() { return host.server.world.getEntities().size(); }

	protected static ItemStack item(String spec) { return Host.item(spec); }
}
