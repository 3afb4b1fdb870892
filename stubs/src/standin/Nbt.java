/* Stand-in of the server: what the NBT classes of every revision share, and a head's SkullOwner tag carried to and from an item. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.bukkit.inventory.ItemStack;

public abstract class Nbt {
	public final Map<String, Object> map = new LinkedHashMap<String, Object>();
	public final List<Object> list = new ArrayList<Object>();

	public void setInt(String key, int value) { map.put(key, value); }
	public int getInt(String key) { return value(key, Integer.class, 0); }
	public void setString(String key, String value) { map.put(key, value); }
	public String getString(String key) { return value(key, String.class, ""); }
	public boolean hasKey(String key) { return map.containsKey(key); }

	protected <T> T value(String key, Class<T> type, T orElse) {
		Object v = map.get(key);
		return type.isInstance(v) ? type.cast(v) : orElse;
	}

	/** The tag of an item: its head's profile as SkullOwner {Name, Id, Properties {textures [{Value}]}}, or null without one. */
	public static <C extends Nbt> C tag(ItemStack item, Supplier<C> compound, Supplier<? extends Nbt> list) {
		Meta m = (Meta) item.getItemMeta();
		if (m == null || (m.owner == null && m.skullId == null && m.skullTexture == null)) {
			return null;
		}
		C tag = compound.get();
		Nbt owner = compound.get();
		if (m.owner != null) {
			owner.setString("Name", m.owner);
		}
		if (m.skullId != null) {
			owner.setString("Id", m.skullId);
		}
		if (m.skullTexture != null) {
			Nbt texture = compound.get();
			texture.setString("Value", m.skullTexture);
			Nbt textures = list.get();
			textures.list.add(texture);
			Nbt properties = compound.get();
			properties.map.put("textures", textures);
			owner.map.put("Properties", properties);
		}
		tag.map.put("SkullOwner", owner);
		return tag;
	}

	/** A copy of the item whose head profile is the one in the tag's SkullOwner. */
	public static ItemStack item(ItemStack item, Nbt tag) {
		ItemStack copy = item.clone();
		Object o = tag == null ? null : tag.map.get("SkullOwner");
		if (o instanceof Nbt) {
			Nbt owner = (Nbt) o;
			Meta m = (Meta) copy.getItemMeta();
			m.owner = owner.hasKey("Name") ? owner.getString("Name") : null;
			m.skullId = owner.hasKey("Id") ? owner.getString("Id") : null;
			Nbt textures = owner.value("Properties", Nbt.class, owner).value("textures", Nbt.class, owner);
			m.skullTexture = textures.list.isEmpty() ? null : ((Nbt) textures.list.get(0)).getString("Value");
			copy.setItemMeta(m);
		}
		return copy;
	}
}
