/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

public interface Parrot extends Animals {
	Variant getVariant();
	void setVariant(Variant variant);

	enum Variant { RED, BLUE, GREEN, CYAN, GRAY }
}
