/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

public interface Ocelot extends Animals {
	Type getCatType();
	void setCatType(Type type);

	enum Type { WILD_OCELOT, BLACK_CAT, RED_CAT, SIAMESE_CAT }
}
