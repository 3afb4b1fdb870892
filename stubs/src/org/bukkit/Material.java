/* Stand-in of the server (Bukkit API): the materials the plugin names, and what an entity may wear or hold, with their numeric ids. */
package org.bukkit;

/**
 * Lists only a subset of Bukkit's materials, so getMaterial returns null and valueOf throws for
 * any other id or name.
 */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), WOOL(35), STAINED_GLASS(95), BEACON(138), REDSTONE_BLOCK(152), STAINED_CLAY(159),
	STAINED_GLASS_PANE(160), IRON_AXE(258), BOW(261), ARROW(262), IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272),
	DIAMOND_SWORD(276), DIAMOND_AXE(279), GOLD_SWORD(283), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300),
	LEATHER_BOOTS(301), CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305),
	IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311),
	DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLD_HELMET(314), GOLD_CHESTPLATE(315), GOLD_LEGGINGS(316), GOLD_BOOTS(317),
	BOOK(340), INK_SACK(351), MELON_SEEDS(362), BLAZE_ROD(369), POTION(373), MONSTER_EGG(383), SKULL_ITEM(397), NAME_TAG(421),
	SHIELD(442);

	private final int id;

	Material(int id) { this.id = id; }

	public int getId() { return id; }

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
