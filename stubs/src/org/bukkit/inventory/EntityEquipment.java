/* Stand-in of the server (Bukkit API). */
package org.bukkit.inventory;

public interface EntityEquipment {
	ItemStack getHelmet();
	void setHelmet(ItemStack helmet);
	ItemStack getChestplate();
	void setChestplate(ItemStack chestplate);
	ItemStack getLeggings();
	void setLeggings(ItemStack leggings);
	ItemStack getBoots();
	void setBoots(ItemStack boots);
	ItemStack getItemInHand();
	void setItemInHand(ItemStack stack);
	ItemStack getItemInOffHand();
	void setItemInOffHand(ItemStack item);
	float getHelmetDropChance();
	void setHelmetDropChance(float chance);
	float getChestplateDropChance();
	void setChestplateDropChance(float chance);
	float getLeggingsDropChance();
	void setLeggingsDropChance(float chance);
	float getBootsDropChance();
	void setBootsDropChance(float chance);
	float getItemInHandDropChance();
	void setItemInHandDropChance(float chance);
	float getItemInOffHandDropChance();
	void setItemInOffHandDropChance(float chance);
}
