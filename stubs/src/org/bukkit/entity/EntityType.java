/* Stand-in of the server (Bukkit API): the entity types the plugin names, each with its name and Bukkit interface. */
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum EntityType {
	ZOMBIE("zombie", Zombie.class), CREEPER("creeper", Creeper.class), SKELETON("skeleton"), SPIDER("spider"),
	SLIME("slime", Slime.class), GHAST("ghast"), PIG_ZOMBIE("zombie_pigman", Zombie.class), ENDERMAN("enderman"),
	CAVE_SPIDER("cave_spider"), SILVERFISH("silverfish"), BLAZE("blaze"), MAGMA_CUBE("magma_cube", MagmaCube.class),
	WITCH("witch"), ENDERMITE("endermite"), GUARDIAN("guardian"), SHULKER("shulker"), STRAY("stray"),
	HUSK("husk", Zombie.class), VINDICATOR("vindication_illager"), EVOKER("evocation_illager"), VEX("vex"),
	ILLUSIONER("illusion_illager"), PIG("pig", Animals.class), SHEEP("sheep", Sheep.class), COW("cow", Animals.class),
	CHICKEN("chicken", Animals.class), SQUID("squid"), WOLF("wolf", Animals.class), MUSHROOM_COW("mooshroom", Animals.class),
	OCELOT("ocelot", Ocelot.class), HORSE("horse", Horse.class), BAT("bat"), RABBIT("rabbit", Rabbit.class),
	POLAR_BEAR("polar_bear", Animals.class), LLAMA("llama", Animals.class), PARROT("parrot", Parrot.class),
	SKELETON_HORSE("skeleton_horse", Animals.class), ZOMBIE_HORSE("zombie_horse", Animals.class),
	DONKEY("donkey", Animals.class), MULE("mule", Animals.class), VILLAGER("villager", Villager.class),
	IRON_GOLEM("villager_golem"), SNOWMAN("snowman"), ITEM_FRAME("item_frame", Entity.class), MINECART("minecart", Entity.class);

	private static final Map<String, EntityType> BY_NAME = new HashMap<String, EntityType>();
	static {
		for (EntityType t : values()) {
			BY_NAME.put(t.name, t);
		}
	}

	private final String name;
	private final Class<? extends Entity> clazz;

	/**
	 * Types given no interface get LivingEntity here, where Bukkit names a narrower one, such as
	 * Skeleton for SKELETON.
	 */
	EntityType(String name) { this(name, LivingEntity.class); }

	EntityType(String name, Class<? extends Entity> clazz) {
		this.name = name;
		this.clazz = clazz;
	}

	public String getName() { return name; }

	public Class<? extends Entity> getEntityClass() { return clazz; }

	public static EntityType fromName(String name) {
		return name == null ? null : BY_NAME.get(name.toLowerCase(Locale.ENGLISH));
	}
}
