/*
 * Stand-in of the server: every spawned entity. Its class is made at spawn time (Byte Buddy) as a subclass of the running
 * revision's CraftLivingEntity or CraftEntity, where the files name one, implementing the type's Bukkit interface; the
 * interface's calls land in call(), which keeps every property set on the entity.
 */
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Slime;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public abstract class EntityBase {
	private static final Map<String, Class<?>> CLASSES = new HashMap<String, Class<?>>();

	public final Props props = new Props();
	public final Props equipment = new Props();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private final UUID id = UUID.randomUUID();
	private EntityType type;
	private Location location;

	static Entity spawn(EntityType type, Location location) {
		String craft = Bukkit.getServer().getClass().getPackage().getName() + ".entity.Craft";
		Class<?> base = load(craft + "LivingEntity", load(craft + "Entity", EntityBase.class));
		Class<?> c = CLASSES.get(base.getName() + type);
		if (c == null) {
			c = new ByteBuddy().subclass(base).implement(type.getEntityClass()).method(ElementMatchers.isAbstract())
					.intercept(InvocationHandlerAdapter.of((self, m, args) -> ((EntityBase) self).call(m, args)))
					.make().load(base.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded();
			CLASSES.put(base.getName() + type, c);
		}
		try {
			EntityBase e = (EntityBase) c.getConstructor().newInstance();
			e.type = type;
			e.location = location;
			e.props.map.put("Health", 20d);
			e.props.map.put("MaxHealth", 20d);
			e.props.map.put("AI", true);
			e.props.map.put("Gravity", true);
			e.props.map.put("RemoveWhenFarAway", true);
			if (e instanceof Ageable) {
				e.props.map.put("Adult", true);
			} else if (e instanceof Slime) {
				e.props.map.put("Size", 1);
			}
			for (String slot : new String[] {"Helmet", "Chestplate", "Leggings", "Boots", "ItemInHand", "ItemInOffHand"}) {
				e.equipment.map.put(slot + "DropChance", 0.085f);
			}
			return (Entity) e;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static Class<?> load(String name, Class<?> orElse) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return orElse;
		}
	}

	public Object call(Method m, Object[] args) {
		String n = m.getName();
		if (n.equals("getType")) {
			return type;
		} else if (n.equals("getUniqueId")) {
			return id;
		} else if (n.equals("getLocation")) {
			return location;
		} else if (n.equals("remove")) {
			return location.getWorld().getEntities().remove(this);
		} else if (n.equals("getEquipment")) {
			return Proxy.newProxyInstance(EntityBase.class.getClassLoader(), new Class<?>[] {EntityEquipment.class}, equipment);
		} else if (n.equals("getActivePotionEffects")) {
			return new ArrayList<PotionEffect>(effects);
		} else if (n.equals("addPotionEffect")) {
			// Any effect of the same type is always replaced here; Bukkit's addPotionEffect
			// without force leaves an existing effect of that type and returns false.
			effects.removeIf(e -> e.getType() == ((PotionEffect) args[0]).getType());
			return effects.add((PotionEffect) args[0]);
		} else if ((n.equals("setBaby") && args == null) || n.equals("setAdult")) {
			props.map.put("Adult", n.equals("setAdult"));
			return null;
		} else if (n.equals("setHealth") && (Double) args[0] > (Double) props.map.get("MaxHealth")) {
			throw new IllegalArgumentException("Health must be between 0 and " + props.map.get("MaxHealth"));
		}
		return props.invoke(this, m, args);
	}

	/** What an NMS entity's c(tag) writes: NoAI, Invulnerable and Silent. */
	public void save(Nbt tag) {
		tag.setInt("NoAI", Boolean.TRUE.equals(props.map.get("AI")) ? 0 : 1);
		tag.setInt("Invulnerable", Boolean.TRUE.equals(props.map.get("Invulnerable")) ? 1 : 0);
		tag.setInt("Silent", Boolean.TRUE.equals(props.map.get("Silent")) ? 1 : 0);
	}

	/** What an NMS entity's f(tag) reads back. */
	public void load(Nbt tag) {
		props.map.put("AI", tag.getInt("NoAI") == 0);
		props.map.put("Invulnerable", tag.getInt("Invulnerable") == 1);
		props.map.put("Silent", tag.getInt("Silent") == 1);
	}
}
