/*
 * Tests the start of the plugin, the update check, joining and quitting, and /eo tools on a
 * simulated 1.12 server. ultimaVersion writes a local version file and a config whose update-url
 * points to it, so the check needs no network; it has to run before arrancar, since the version is
 * read on enable.
 */
package dralatro.eo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import dralatro.eo.eventos.Click;

/** Start, join, quit and the tools command. */
public class ArranqueTest extends Servidor {

	private void ultimaVersion(String version) throws Exception {
		Files.write(carpeta.resolve("latest.txt"), (version + "\n").getBytes());
		// Written before the start, so saveDefaultConfig keeps this file instead of the bundled
		// one; Custom is an empty section.
		Files.write(carpeta.resolve("config.yml"), ("update-url: " + carpeta.resolve("latest.txt").toUri() + "\nCustom: {}\n").getBytes());
	}

	@Test
	public void arrancaConLaConfigDelJarYRegistraTodo() throws Exception {
		arrancar("v1_12_R1");
		// With no config prepared, the data folder copy must match the built resource exactly.
		assertEquals(new String(Files.readAllBytes(Paths.get("target/classes/config.yml"))),
				new String(Files.readAllBytes(carpeta.resolve("config.yml"))));
		assertTrue(Files.exists(carpeta.resolve("players.yml")));
		// The update address can't be reached here, so no new version is announced.
		assertEquals("1.0", plugin().version);
		assertEquals(plugin().version, plugin().latestversion);
		assertTrue(host.player.messages.isEmpty());
		lineas("/eo");
		assertEquals("Entity Menu", titulo());
	}

	@Test
	public void alEntrarBorraLoQueEditabaYAvisaDeLaNuevaVersion() throws Exception {
		ultimaVersion("9.9");
		arrancar("v1_12_R1");
		assertEquals("9.9", plugin().latestversion);
		// 9.9 differs from the running 1.0, so the first message is the announcement.
		assertTrue(ChatColor.stripColor(host.player.messages.get(0)).contains("There is a new version available. (9.9)"));
		// A pending chat entry under editing is left over from earlier; after quit and join the
		// player's whole section is gone, in memory and in the file.
		players().set("Players." + host.player.getUniqueId() + ".editing.chat.name", "true");
		plugin().savePlayers();
		lineas("quit", "join");
		assertFalse(players().contains("Players." + host.player.getUniqueId()));
		assertFalse(new String(Files.readAllBytes(carpeta.resolve("players.yml"))).contains(host.player.getUniqueId().toString()));
	}

	@Test
	public void conLaMismaVersionNoAvisa() throws Exception {
		ultimaVersion("1.0");
		arrancar("v1_12_R1");
		assertEquals("1.0", plugin().latestversion);
		assertTrue(host.player.messages.isEmpty());
	}

	@Test
	public void lasHerramientasGuardanYDevuelvenElInventario() throws Exception {
		arrancar("v1_12_R1");
		ItemStack espada = new ItemStack(Material.IRON_SWORD, 1);
		host.player.getInventory().setItem(5, espada);
		lineas("/eo tools");
		ItemStack[] herramientas = new Click(plugin()).getHerramientas();
		// Only the first three tool slots are compared.
		for (int i = 0; i < 3; i++) {
			assertTrue(host.player.getInventory().getItem(i).isSimilar(herramientas[i]));
		}
		// In tool mode slot 5 is empty; the second /eo tools brings the sword back and empties
		// slot 0.
		assertNull(host.player.getInventory().getItem(5));
		assertTrue(plugin().checkInventario(host.player));
		lineas("/eo tools");
		assertTrue(host.player.getInventory().getItem(5).isSimilar(espada));
		assertNull(host.player.getInventory().getItem(0));
		assertFalse(plugin().checkInventario(host.player));
	}

	@Test
	public void alSalirDevuelveElInventarioYOlvidaElNivelPendiente() throws Exception {
		arrancar("v1_12_R1");
		host.player.getInventory().setItem(5, new ItemStack(Material.BOOK, 1));
		// Quitting while in tool mode restores the inventory and leaves both lists without an
		// entry.
		lineas("/eo tools", "quit");
		assertEquals(Material.BOOK, host.player.getInventory().getItem(5).getType());
		assertFalse(plugin().checkInventario(host.player));
		assertTrue(plugin().inventarios.isEmpty());

		// These clicks reach the effects menu and pick a potion, which leaves a level pending for
		// quit to clear.
		lineas("join", "/eo", "click 10", "click 10", "click 20", "click 1");
		assertTrue(plugin().inventoryEffectsContains(host.player));
		lineas("quit");
		assertFalse(plugin().inventoryEffectsContains(host.player));
	}
}
