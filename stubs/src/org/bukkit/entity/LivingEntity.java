/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
	double getHealth();
	void setHealth(double health);
	double getMaxHealth();
	void setMaxHealth(double health);
	EntityEquipment getEquipment();
	boolean getRemoveWhenFarAway();
	void setRemoveWhenFarAway(boolean remove);
	boolean getCanPickupItems();
	void setCanPickupItems(boolean pickup);
	Collection<PotionEffect> getActivePotionEffects();
	boolean addPotionEffect(PotionEffect effect);
	boolean hasAI();
	void setAI(boolean ai);
}
