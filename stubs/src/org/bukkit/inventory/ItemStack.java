/* Stand-in of the server (Bukkit API): an item with numeric id, data value, amount and a copied meta. */
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

import standin.Meta;

public class ItemStack implements Cloneable {
	private int type;
	private int amount;
	private short durability;
	private Meta meta = new Meta();

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
	public ItemStack(Material type, int amount, short damage) { this(type.getId(), amount, damage); }
	public ItemStack(int type) { this(type, 1); }
	public ItemStack(int type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(int type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() { return Material.getMaterial(type); }
	public int getTypeId() { return type; }
	public int getAmount() { return amount; }
	public short getDurability() { return durability; }
	public void setDurability(short durability) { this.durability = durability; }

	public ItemMeta getItemMeta() { return type == 0 ? null : meta.clone(); }

	/**
	 * Always returns true here, whatever the material; Bukkit returns false when the meta does not
	 * fit the item's material.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? new Meta() : (Meta) itemMeta.clone();
		return true;
	}

	public boolean hasItemMeta() { return !meta.equals(new Meta()); }

	public Map<Enchantment, Integer> getEnchantments() { return meta.getEnchants(); }

	public boolean isSimilar(ItemStack stack) {
		return stack != null && stack.type == type && stack.durability == durability && stack.meta.equals(meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.meta = meta.clone();
		return copy;
	}
}
