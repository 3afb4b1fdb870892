/* Stand-in of the server: the one ItemMeta of every item, with name, lore, enchantments, flags, leather colour and a head's owner. */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Meta implements SkullMeta, LeatherArmorMeta {
	private String name;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	private Set<ItemFlag> flags = new HashSet<ItemFlag>();
	private Color color;
	/** The head's profile: Name, Id and the texture value, as the SkullOwner tag holds them. */
	public String owner, skullId, skullTexture;

	public boolean hasDisplayName() { return name != null; }
	public String getDisplayName() { return name; }
	public void setDisplayName(String name) { this.name = name; }
	public boolean hasLore() { return lore != null; }
	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }
	public boolean hasEnchants() { return !enchants.isEmpty(); }
	public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<Enchantment, Integer>(enchants); }

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// True here only for a new enchantment, and levels are never checked; Bukkit also returns
		// true when the level changes, and without ignoreLevelRestriction refuses levels outside
		// the enchantment's range.
		return enchants.put(ench, level) == null;
	}

	public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Arrays.asList(itemFlags)); }
	public Color getColor() { return color == null ? Color.fromRGB(0xA06540) : color; }
	public void setColor(Color color) { this.color = color; }
	public String getOwner() { return owner; }

	/**
	 * Any name is accepted here; Bukkit's skull meta returns false for names longer than 16
	 * characters.
	 */
	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public Meta clone() {
		try {
			Meta m = (Meta) super.clone();
			m.lore = getLore();
			m.enchants = getEnchants();
			m.flags = new HashSet<ItemFlag>(flags);
			return m;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Meta)) {
			return false;
		}
		Meta m = (Meta) o;
		return Objects.equals(name, m.name) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants) && flags.equals(m.flags)
				&& Objects.equals(color, m.color) && Objects.equals(owner, m.owner) && Objects.equals(skullId, m.skullId)
				&& Objects.equals(skullTexture, m.skullTexture);
	}

	@Override
	public int hashCode() { return Objects.hash(name, lore); }
}
