/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

public interface Horse extends Animals {
	Variant getVariant();
	void setVariant(Variant variant);

	enum Variant { HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE }
}
