/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

public interface Villager extends Ageable {
	Profession getProfession();
	void setProfession(Profession profession);

	enum Profession { FARMER, LIBRARIAN, PRIEST, BLACKSMITH, BUTCHER, NITWIT, NORMAL, HUSK }
}
