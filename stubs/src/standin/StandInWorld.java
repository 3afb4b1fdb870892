/* Stand-in of the server: a world of plain flat ground, solid up to y = 63, and the entities in it. */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class StandInWorld implements World {
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();

	public StandInWorld(String name) { this.name = name; }

	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return () -> y < 64 ? Material.DIRT : Material.AIR; }
	public List<Entity> getEntities() { return entities; }

	public Entity spawnEntity(Location location, EntityType type) {
		Entity e = EntityBase.spawn(type, location);
		entities.add(e);
		return e;
	}
}
