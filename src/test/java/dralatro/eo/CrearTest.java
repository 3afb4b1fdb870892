/*
 * Tests building an entity through the menus on simulated 1.12 and 1.8 servers. Each click or chat
 * line moves through the category, options, effects, equipment and appearance menus, the values
 * land under the player's editing section, and a click on slot 49 spawns the entity with them.
 * zombie opens the options for a zombie; llenarInventarioPropio lets a click below a menu land on
 * a real item, so the handling of clicks in the player's own inventory can be checked.
 */
package dralatro.eo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Creating an entity from the menus: toggles, name, health, amount, effects, equipment and appearance. */
public class CrearTest extends Servidor {

	private void zombie() throws Exception {
		arrancar("v1_12_R1");
		// Slot 10 of the main menu is Monsters, and slot 10 there is the zombie, as the first test
		// checks.
		lineas("/eo", "click 10", "click 10");
	}

	/** Fills the player's own inventory, so a click below a 54-slot menu, at raw slot 54 + n, finds an item. */
	private void llenarInventarioPropio() {
		// Even slots get one item and odd slots another, so both kinds lie under any menu.
		for (int i = 0; i < 36; i++) {
			host.player.getInventory().setItem(i, item(i % 2 == 0 ? "159:5 name=x" : "373"));
		}
	}

	@Test
	public void losMenusLlevanAlTipoYCrearLoGeneraEnElJugador() throws Exception {
		zombie();
		assertEquals("Entity Options", titulo());
		assertEquals("zombie", editing("type"));
		// A freshly chosen type starts with its default health, stored as text.
		assertEquals("20", editing("health"));
		lineas("click 49");
		assertEquals(1, entidades());
		assertEquals(EntityType.ZOMBIE, entidad(0).getType());
		// The entity appears at the player's location, and the menu closes.
		assertEquals(host.player.getLocation(), entidad(0).getLocation());
		assertEquals(20, entidad(0).getHealth());
		assertEquals("Entity created!", ultimo());
		assertNull(abierto());
	}

	@Test
	public void cadaTypoMuestraSuVidaYDanoYSoloLosDeSuVersion() throws Exception {
		arrancar("v1_8_R3");
		lineas("/eo", "click 10");
		// On 1.8 slot 28 still has an egg but slot 29 is empty, so clicking it leaves the Monsters
		// menu open.
		assertEquals("Health: 20|Attack Damage: 3", ChatColor.stripColor(String.join("|", lore(10))));
		assertEquals(Material.MONSTER_EGG, abierto().getItem(28).getType());
		assertNull(abierto().getItem(29));
		lineas("click 29");
		assertEquals("Entity Monsters", titulo());
		lineas("close", "/eo", "click 12");
		// Slot 23 of Animals is empty on 1.8, while slot 20 is the horse.
		assertNull(abierto().getItem(23));
		lineas("click 20");
		assertEquals("horse", editing("type"));
	}

	@Test
	public void lasOpcionesSeActivanYDesactivanYPasanALaEntidad() throws Exception {
		zombie();
		String[] claves = {"persistence", "invulnerable", "silent", "customnamevisible", "canpickupitems", "nogravity", "isbaby"};
		int[] slots = {14, 15, 16, 23, 24, 25, 41};
		for (int i = 0; i < slots.length; i++) {
			lineas("click " + slots[i]);
			assertEquals("true", editing(claves[i]));
			assertEquals(13, abierto().getItem(slots[i]).getDurability());
			assertEquals("Current Status: ENABLED", ChatColor.stripColor(lore(slots[i]).get(2)));
		}
		lineas("click 49");
		LivingEntity e = entidad(0);
		assertFalse(e.getRemoveWhenFarAway());
		assertTrue(e.isInvulnerable());
		assertTrue(e.isSilent());
		assertTrue(e.isCustomNameVisible());
		assertTrue(e.getCanPickupItems());
		assertFalse(e.hasGravity());
		assertTrue(((Zombie) e).isBaby());

		// A second click on slot 15 removes the key instead of writing false, and the item shows
		// durability 14.
		lineas("/eo", "click 10", "click 10", "click 15", "click 15");
		assertNull(editing("invulnerable"));
		assertEquals(14, abierto().getItem(15).getDurability());
		lineas("click 49");
		assertFalse(entidad(1).isInvulnerable());
		assertFalse(((Zombie) entidad(1)).isBaby());
	}

	@Test
	public void unTipoQueNoPuedeSerBebeNiTenerAparienciaLoRechaza() throws Exception {
		arrancar("v1_12_R1");
		// Slot 12 of Animals holds a type that can be neither a baby nor given an appearance, so
		// slots 41 and 42 both refuse and the options stay open.
		lineas("/eo", "click 10", "click 12", "click 41");
		assertEquals("That option is not available for this entity", ultimo());
		assertNull(editing("isbaby"));
		lineas("click 42");
		assertEquals("That option is not available for this entity", ultimo());
		assertEquals("Entity Options", titulo());
	}

	@Test
	public void elNombreSeEscribeEnElChatYNoneLoQuita() throws Exception {
		zombie();
		// Choosing the name closes the menu so the player can type it; colour codes are stored raw
		// and translated on the entity.
		lineas("click 10");
		assertNull(abierto());
		lineas("chat &cBob");
		assertEquals("&cBob", editing("name"));
		assertEquals("Current Name: Bob", ChatColor.stripColor(lore(10).get(0)));
		lineas("click 49");
		assertEquals(ChatColor.translateAlternateColorCodes('&', "&cBob"), entidad(0).getCustomName());
		// Three clicks on 10 reopen the options and choose the name again; none then removes the
		// key.
		lineas("/eo", "click 10", "click 10", "click 10", "chat none");
		assertNull(editing("name"));
		assertEquals("Correctly removed name to the entity!", ultimo());
	}

	@Test
	public void laVidaAceptaNumerosYRechazaLetras() throws Exception {
		zombie();
		// A refused entry keeps the chat.health flag, so the next line is still read as the
		// health.
		lineas("click 12", "chat mucha");
		assertEquals("You can't use letters!", ultimo());
		assertEquals("true", editing("chat.health"));
		lineas("chat 40");
		// Once a value is accepted the whole chat section is removed; the lore shows it as a
		// double.
		assertNull(editing("chat"));
		assertEquals("Current Health: 40.0", ChatColor.stripColor(lore(12).get(0)));
		lineas("click 49");
		// Both maximum and current health become 40.
		assertEquals(40, entidad(0).getMaxHealth());
		assertEquals(40, entidad(0).getHealth());
	}

	@Test
	public void laCantidadCreaVariasYRechazaLetras() throws Exception {
		zombie();
		lineas("click 19", "chat tres");
		assertEquals("You can't use letters!", ultimo());
		lineas("chat 3");
		assertEquals("Amount of Entities: 3", ChatColor.stripColor(lore(19).get(0)));
		lineas("click 49");
		assertEquals(3, entidades());
	}

	@Test
	public void losEfectosPidenUnNivelDe0A255YSeGuardanAlVolver() throws Exception {
		zombie();
		lineas("click 20");
		assertEquals("Entity Potion Effects", titulo());
		llenarInventarioPropio();
		// Raw slots 64 and 55 are the player's own items under the 54-slot menu; the effects menu
		// stays open and slot 10 then shows durability 14.
		lineas("click 64", "click 55");
		assertEquals(14, abierto().getItem(10).getDurability());
		assertEquals("Entity Potion Effects", titulo());
		lineas("click 1", "chat dos");
		assertEquals("You can't use letters!", ultimo());
		lineas("chat 256");
		assertEquals("The number has to be between 0 and 255!", ultimo());
		lineas("chat -1");
		assertEquals("The number has to be between 0 and 255!", ultimo());
		assertNull(abierto());
		lineas("chat 2");
		assertEquals("Entity Potion Effects", titulo());
		assertEquals("Current Level: 2", ChatColor.stripColor(lore(1).get(1)));
		assertFalse(plugin().inventoryEffectsContains(host.player));
		// Slot 10 and two clicks on 37 come before slot 45 returns to the options, leaving one
		// effect stored as name;level.
		lineas("click 10", "click 37", "click 37", "click 45");
		assertEquals(Arrays.asList("SPEED;2"), players().getStringList("Players." + host.player.getUniqueId() + ".editing.effects"));
		assertEquals("Entity Options", titulo());
		lineas("click 49");
		PotionEffect efecto = entidad(0).getActivePotionEffects().iterator().next();
		assertEquals(PotionEffectType.SPEED, efecto.getType());
		// The amplifier equals the typed level, 2.
		assertEquals(2, efecto.getAmplifier());
	}

	@Test
	public void elEquipoGuardaLaPiezaYSuProbabilidad() throws Exception {
		zombie();
		lineas("click 11");
		llenarInventarioPropio();
		// Unlike the other menus, a click on the player's own item under the equipment menu is not
		// cancelled.
		assertFalse(host.click(64).isCancelled());
		assertEquals("Entity Equipment", titulo());
		// Slot 19 is refused because its piece is still empty.
		lineas("click 19");
		assertEquals("You can't set the drop chance of that slot, because is empty!", ultimo());
		// Slot 15 gets the helmet with name, lore, enchantment and colour; slot 10 then asks for
		// its drop chance in chat, and the pending piece is stored as chat.equipment.
		lineas("put 15 298 name=&cGorro lore=&7uno|dos enchant=DURABILITY:3 color=16711680", "click 10");
		assertEquals("helmet", editing("chat.equipment"));
		lineas("chat mucho");
		assertEquals("You can't use letters!", ultimo());
		lineas("chat 101");
		assertEquals("The drop chance must be between 0 and 100!", ultimo());
		// 101 is outside 0 to 100; 50 is accepted and shown as 0.5, the percent divided by 100.
		lineas("chat 50");
		assertEquals("Entity Equipment", titulo());
		assertEquals("Current Drop Chance: 0.5", ChatColor.stripColor(lore(10).get(1)));
		// Slot 45 saves each piece's id, name and colour as text and returns to the options.
		lineas("put 25 267", "click 45");
		assertEquals("298", editing("equipment.helmet.id"));
		assertEquals("&cGorro", editing("equipment.helmet.name"));
		assertEquals("16711680", editing("equipment.helmet.color"));
		assertEquals("0.5", editing("equipment.helmet.dropchance"));
		assertEquals("267", editing("equipment.hand.id"));
		assertEquals("Entity Options", titulo());
		lineas("click 49");
		ItemStack gorro = entidad(0).getEquipment().getHelmet();
		// The helmet keeps its name, lore, enchantment and colour on the spawned entity.
		assertTrue(gorro.isSimilar(item("298 name=&cGorro lore=&7uno|dos enchant=DURABILITY:3 color=16711680")));
		assertEquals(16711680, ((LeatherArmorMeta) gorro.getItemMeta()).getColor().asRGB());
		assertEquals(0.5f, entidad(0).getEquipment().getHelmetDropChance());
		assertEquals(Material.IRON_SWORD, entidad(0).getEquipment().getItemInHand().getType());
	}

	@Test
	public void laAparienciaGuardaLoQueTypeLee() throws Exception {
		arrancar("v1_12_R1");
		// Slot 11 of Animals is a sheep: 41 makes it a baby, and 42 opens one name tag per dye
		// colour.
		lineas("/eo", "click 12", "click 11", "click 41", "click 42");
		assertEquals("Entity Appearance", titulo());
		assertEquals(DyeColor.values().length, Arrays.stream(abierto().getContents()).filter(i -> i != null).count());
		lineas("click " + DyeColor.RED.ordinal());
		assertEquals("RED", editing("appearance"));
		assertEquals("Current Appearance: RED", ChatColor.stripColor(lore(42).get(0)));
		lineas("click 49");
		assertEquals(DyeColor.RED, ((Sheep) entidad(0)).getColor());
		assertFalse(((Ageable) entidad(0)).isAdult());

		// Slot 20 is the horse; on 1.12 the second tag is skeleton_horse, which changes the entity
		// type itself.
		lineas("/eo", "click 12", "click 20", "click 42", "click 1", "click 49");
		assertEquals("skeleton_horse", editing("appearance"));
		assertEquals(EntityType.SKELETON_HORSE, entidad(1).getType());
	}

	@Test
	public void antesDe111ElCaballoCambiaDeVariante() throws Exception {
		arrancar("v1_8_R3");
		lineas("/eo", "click 12", "click 20", "click 42");
		// On 1.8 the menu lists the horse variants; choosing one keeps the type HORSE and sets the
		// variant.
		assertEquals(Horse.Variant.values().length, Arrays.stream(abierto().getContents()).filter(i -> i != null).count());
		lineas("click " + Horse.Variant.SKELETON_HORSE.ordinal(), "click 49");
		assertEquals(EntityType.HORSE, entidad(0).getType());
		assertEquals(Horse.Variant.SKELETON_HORSE, ((Horse) entidad(0)).getVariant());
	}
}
