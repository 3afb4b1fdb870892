/*
 * Checks, on each revision from v1_8_R1 to v1_12_R1, that a built entity gets its toggles and a
 * skull with owner, texture and id, and that the tools held in hands 0, 1 and 2 act on it. Hand 0
 * turns the AI off and hand 1 turns it back on. Hand 2 opens the entity in the options menu with
 * its values loaded into the player's editing section, from where it can be respawned or removed.
 * A last test checks that a health of 2500.5 survives this round trip.
 */
package dralatro.eo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.Meta;

/** The disable, enable and modifier tools, and the server-internal sides of the toggles and heads, on every revision. */
public class HerramientasTest extends Servidor {

	@ParameterizedTest
	@ValueSource(strings = {"v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1"})
	public void lasHerramientasApaganEnciendenYModificanLaEntidad(String revision) throws Exception {
		arrancar(revision);
		// True for the four 1.8 and 1.9 revisions, where the AI and gravity assertions below
		// expect the opposite values.
		boolean nms = revision.startsWith("v1_8") || revision.startsWith("v1_9");
		lineas("/eo", "click 10", "click 10", "click 10", "chat Jefe", "click 15", "click 16", "click 25",
				"click 20", "click 3", "chat 1", "click 12", "click 45",
				"click 11", "put 15 397:3 owner=Notch texture=abc skullid=1234", "click 45", "click 49");
		LivingEntity e = entidad(0);
		assertTrue(e.isInvulnerable());
		assertTrue(e.isSilent());
		// On 1.8 and 1.9 no gravity is written as NoAI.
		assertEquals(nms, !e.hasAI());
		// Gravity is therefore left on for those revisions and turned off on the later ones.
		assertEquals(nms, e.hasGravity());
		Meta cabeza = (Meta) e.getEquipment().getHelmet().getItemMeta();
		// The cast to Meta exposes the skull texture and id set by the put spec, alongside the
		// owner.
		assertEquals(Arrays.asList("Notch", "abc", "1234"), Arrays.asList(cabeza.getOwner(), cabeza.skullTexture, cabeza.skullId));

		lineas("/eo tools", "hand 1", "interact 0");
		assertTrue(e.hasAI());
		lineas("hand 0", "interact 0");
		assertFalse(e.hasAI());
		lineas("hand 1", "interact 0");
		assertTrue(e.hasAI());

		lineas("hand 2", "interact 0");
		assertEquals("Entity Options", titulo());
		assertEquals("Current Name: Jefe", ChatColor.stripColor(lore(10).get(0)));
		// Lore lines are joined with | so that the whole lore is compared in one assertion.
		assertEquals("Current Equipment:|- SKULL_ITEM", ChatColor.stripColor(String.join("|", lore(11))));
		assertEquals("Current Potion Effects:|SLOW;1", ChatColor.stripColor(String.join("|", lore(20))));
		assertEquals("true", editing("invulnerable"));
		assertEquals("true", editing("silent"));
		assertEquals("20", editing("health"));
		assertEquals("Notch", editing("equipment.helmet.skull-owner"));
		assertEquals("abc", editing("equipment.helmet.skull-texture"));
		assertEquals("1234", editing("equipment.helmet.skull-id"));
		// No iscreating key is present while editing, which matches the refusal of click 19 below.
		assertNull(editing("iscreating"));
		lineas("click 19");
		assertEquals("That option is not available when editing an entity", ultimo());

		// Applying the edit replaces the entity: the count stays 1, but the object differs, it
		// sits at the same location, silent is off again and the skull carries over.
		lineas("click 16", "click 49");
		assertEquals("Entity edited!", ultimo());
		assertEquals(1, entidades());
		LivingEntity editada = entidad(0);
		assertFalse(editada == e);
		assertEquals(e.getLocation(), editada.getLocation());
		assertFalse(editada.isSilent());
		assertTrue(editada.isInvulnerable());
		assertEquals("abc", ((Meta) editada.getEquipment().getHelmet().getItemMeta()).skullTexture);
		assertEquals("Notch", ((SkullMeta) editada.getEquipment().getHelmet().getItemMeta()).getOwner());

		// Hand 2 is still held, so interacting reopens the menu, where click 48 removes the
		// entity.
		lineas("interact 0", "click 48");
		assertEquals("Entity removed!", ultimo());
		assertEquals(0, entidades());
	}

	@Test
	public void elModificadorLeeLaVidaSinSeparadorDeMiles() throws Exception {
		arrancar("v1_12_R1");
		// Health is kept exactly as typed, 2500.5, with no grouping such as 2,500.5, and the
		// spawned entity reads it back as the double 2500.5.
		lineas("/eo", "click 10", "click 10", "click 12", "chat 2500.5", "click 49", "/eo tools", "hand 2", "interact 0");
		assertEquals("2500.5", editing("health"));
		lineas("click 49");
		assertEquals(2500.5, entidad(0).getHealth());
	}
}
