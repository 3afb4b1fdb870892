/*
 * Drives the plugin through a scripted player session that saves a built zombie into config.yml,
 * then reads that entry back in several ways. guardarZombie replays the same menu clicks and chat
 * lines in each test, so every test starts from one saved entity, and the assertions repeat its
 * values. The tests cover the stored keys, Setear rebuilding the player's editing section exactly,
 * the YES/NO prompt when a name is already taken, spawning from the Custom Mobs menu, and the
 * console spawn command with its argument checks.
 */
package dralatro.eo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

import dralatro.eo.otros.Setear;

/** Saving in the config, spawning a saved entity from the menu, and the console spawn. */
public class GuardarTest extends Servidor {

	/**
	 * The script builds the entity the other tests assert on: name &6Jefe, health 40,
	 * invulnerable, baby, a SPEED effect, a Notch skull helmet and a sword with DAMAGE_ALL 5 in
	 * hand. The last chat line is the name it is saved under.
	 */
	private void guardarZombie(String nombre) {
		lineas("/eo", "click 10", "click 10", "click 10", "chat &6Jefe", "click 12", "chat 40", "click 15", "click 41",
				"click 20", "click 1", "chat 1", "click 10", "click 45",
				"click 11", "put 15 397:3 owner=Notch texture=abc", "put 25 267 enchant=DAMAGE_ALL:5", "click 45",
				"click 53", "chat " + nombre);
	}

	/**
	 * Flattens a section into dotted paths mapped to String.valueOf of each leaf, recursing into
	 * subsections and filling the map it is given. For example, the helmet owner becomes the key
	 * equipment.helmet.skull-owner with the value Notch.
	 */
	private static Map<String, String> hojas(ConfigurationSection s, String prefijo, Map<String, String> hojas) {
		for (String clave : s.getKeys(false)) {
			if (s.getConfigurationSection(clave) != null) {
				hojas(s.getConfigurationSection(clave), prefijo + clave + ".", hojas);
			} else {
				hojas.put(prefijo + clave, String.valueOf(s.get(clave)));
			}
		}
		return hojas;
	}

	@Test
	public void guardaLaEntidadEnLaConfigYSetearLaDevuelveIgual() throws Exception {
		arrancar("v1_12_R1");
		guardarZombie("Gran Jefe");
		assertEquals("Custom Entity added to the config!", ultimo());
		YamlConfiguration config = YamlConfiguration.loadConfiguration(carpeta.resolve("config.yml").toFile());
		// The name typed as Gran Jefe is stored under the key gran_jefe, lowercased and with the
		// space turned into an underscore.
		assertEquals("zombie", config.getString("Custom.gran_jefe.type"));
		assertEquals("&6Jefe", config.getString("Custom.gran_jefe.name"));
		assertEquals("Notch", config.getString("Custom.gran_jefe.equipment.helmet.skull-owner"));
		assertEquals(Arrays.asList("SPEED;1"), config.getStringList("Custom.gran_jefe.effects"));

		String editing = "Players." + host.player.getUniqueId() + ".editing";
		// Snapshots the editing leaves, deletes the player's whole entry, and lets Setear rebuild
		// it from the config, so equal maps show that the save and load round trip loses nothing.
		Map<String, String> antes = hojas(players().getConfigurationSection(editing), "", new LinkedHashMap<String, String>());
		players().set("Players." + host.player.getUniqueId(), null);
		new Setear(plugin()).setPlayers(host.player, "gran_jefe");
		assertEquals(antes, hojas(players().getConfigurationSection(editing), "", new LinkedHashMap<String, String>()));
	}

	@Test
	public void unNombreQueYaExistePideSiONo() throws Exception {
		arrancar("v1_12_R1");
		guardarZombie("jefe");
		// Builds a second entity and tries to save it under the name that is already taken.
		lineas("/eo", "click 10", "click 12", "click 53", "chat jefe");
		assertEquals("Type YES or NO", ultimo());
		lineas("chat NO");
		assertEquals("Write the name of the entity to add to the config.", ultimo());
		assertEquals("zombie", plugin().getConfig().getString("Custom.jefe.type"));
		// Jefe in another case still maps to the key jefe, and YES replaces the whole entry, which
		// is why the old name is gone rather than merged.
		lineas("chat Jefe", "chat YES");
		assertEquals("Custom Entity added to the config!", ultimo());
		assertEquals("skeleton", plugin().getConfig().getString("Custom.jefe.type"));
		assertEquals(null, plugin().getConfig().getString("Custom.jefe.name"));
	}

	@Test
	public void customMobsGeneraLaEntidadComoSeGuardo() throws Exception {
		arrancar("v1_12_R1");
		guardarZombie("jefe");
		// Opens the saved list, picks its first entry (the only one, jefe) into Entity Options,
		// and click 49 spawns it.
		lineas("/eo", "click 16");
		assertEquals("Entity Custom Mobs", titulo());
		lineas("click 0");
		assertEquals("Entity Options", titulo());
		assertEquals("Current Name: Jefe", ChatColor.stripColor(lore(10).get(0)));
		lineas("click 49");
		LivingEntity e = entidad(0);
		assertEquals(EntityType.ZOMBIE, e.getType());
		assertEquals(ChatColor.translateAlternateColorCodes('&', "&6Jefe"), e.getCustomName());
		assertEquals(40, e.getHealth());
		assertTrue(e.isInvulnerable());
		assertTrue(((Zombie) e).isBaby());
		assertEquals("SPEED", e.getActivePotionEffects().iterator().next().getType().getName());
		assertEquals("Notch", ((SkullMeta) e.getEquipment().getHelmet().getItemMeta()).getOwner());
		assertEquals(5, (int) e.getEquipment().getItemInHand().getEnchantments().values().iterator().next());
	}

	@Test
	public void laConsolaGeneraLaEntidadGuardadaAlrededorDelPunto() throws Exception {
		arrancar("v1_12_R1");
		guardarZombie("jefe");
		// The arguments are name, amount 4, x 100, y 60, z -50, radius 3 and world, in the order
		// the usage line gives.
		lineas("console eo spawn jefe 4 100 60 -50 3 world");
		assertEquals(4, entidades());
		for (int i = 0; i < 4; i++) {
			LivingEntity e = entidad(i);
			// Each entity lands within the radius 3 of the point on both axes, so |x - 100| < 3
			// and |z + 50| < 3, since z is -50.
			assertTrue(Math.abs(e.getLocation().getX() - 100) < 3 && Math.abs(e.getLocation().getZ() + 50) < 3);
			// The climb starts at 60 - 3 and stops at the first air, 64 on the flat ground.
			assertEquals(64, e.getLocation().getY());
			assertEquals(40, e.getHealth());
			assertTrue(((Zombie) e).isBaby());
		}
	}

	@Test
	public void laConsolaRechazaArgumentosQueFaltanOQueNoSonNumeros() throws Exception {
		arrancar("v1_12_R1");
		guardarZombie("jefe");
		// The five cases are no arguments, a missing world, a non-numeric amount, an unknown saved
		// name and an unknown world. Each one answers on the console, not to the player.
		for (String orden : new String[] {"eo", "eo spawn jefe 4 100 60 -50 3", "eo spawn jefe cuatro 100 60 -50 3 world",
				"eo spawn nadie 4 100 60 -50 3 world", "eo spawn jefe 4 100 60 -50 3 nether"}) {
			lineas("console " + orden);
			assertEquals("Usage: eo spawn <name> <amount> <x> <y> <z> <radius> <world>",
					ChatColor.stripColor(host.console.get(host.console.size() - 1)));
		}
		assertEquals(0, entidades());
	}
}
