/*
 * Checks that canBeBaby accepts animals, villagers and the zombie kinds and rejects other mobs,
 * and that isBaby and setBaby work for both an Ageable (a pig) and a Zombie.
 */
package dralatro.eo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

import dralatro.eo.otros.Baby;

/** The types Baby lets be babies, and its reading and setting of both kinds of baby. */
public class BabyTest extends Servidor {

	@Test
	public void soloLosAnimalesAldeanosYZombisPuedenSerBebes() throws Exception {
		Baby b = new Baby();
		for (EntityType tipo : new EntityType[] {EntityType.COW, EntityType.SHEEP, EntityType.HORSE, EntityType.VILLAGER,
				EntityType.ZOMBIE, EntityType.PIG_ZOMBIE, EntityType.HUSK, EntityType.LLAMA}) {
			assertTrue(b.canBeBaby(tipo), tipo.name());
		}
		for (EntityType tipo : new EntityType[] {EntityType.SKELETON, EntityType.CREEPER, EntityType.BAT, EntityType.SLIME,
				EntityType.IRON_GOLEM}) {
			assertFalse(b.canBeBaby(tipo), tipo.name());
		}
	}

	@Test
	public void leeYCambiaLosBebesDeAmbasClases() throws Exception {
		arrancar("v1_12_R1");
		Baby b = new Baby();
		for (String tipo : new String[] {"pig", "zombie"}) {
			lineas("spawn " + tipo);
			// The newest entity is taken each pass, so the second pass checks the zombie.
			LivingEntity e = entidad(entidades() - 1);
			assertFalse(b.isBaby(e));
			// setBaby returns the same entity it changed.
			assertEquals(e, b.setBaby(e, true));
			assertTrue(b.isBaby(e));
			b.setBaby(e, false);
			assertFalse(b.isBaby(e));
		}
	}
}
