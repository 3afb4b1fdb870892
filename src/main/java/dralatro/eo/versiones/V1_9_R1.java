/*
 * Moves player-head owner data between an item's NBT and the players configuration, under
 * Players.<uuid>.editing.equipment.<name>. getCabeza reads skull-texture, skull-id and skull-owner
 * from that section and writes them onto a copy of the item as a SkullOwner compound. setCabeza
 * does the reverse, copying those values from an item back into the configuration. Both work on
 * NMS copies made with the 1.9 R1 server classes, so the ItemStack passed in is not modified.
 */
package dralatro.eo.versiones;

import dralatro.eo.EntityOptions;

import net.minecraft.server.v1_9_R1.NBTTagCompound;
import net.minecraft.server.v1_9_R1.NBTTagList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_9_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class V1_9_R1 {
	
	/**
	 * Source of the players configuration that both methods read from and write to.
	 */
	private EntityOptions plugin;
	public V1_9_R1(EntityOptions plugin){
		this.plugin = plugin;
	}
	
	@SuppressWarnings("deprecation")
	public ItemStack getCabeza(ItemStack item, Player jugador, String name) {
		FileConfiguration players = plugin.getPlayers();
		// A null player is the console, whose entity is kept under "console".
		String uuid = jugador == null ? "console" : ""+jugador.getUniqueId();
		net.minecraft.server.v1_9_R1.ItemStack cabeza = CraftItemStack.asNMSCopy(item);
		// Keeps any tags already on the item, so that only SkullOwner is replaced.
		NBTTagCompound tag = cabeza.hasTag() ? cabeza.getTag() : new NBTTagCompound();
		
		// SkullOwner is rebuilt from the configuration alone. If none of the three keys exist, it
		// is an empty compound and replaces any owner the item had.
		NBTTagCompound skullOwnerCompound = new NBTTagCompound();
		NBTTagCompound propiedades = new NBTTagCompound();
		NBTTagList texturas = new NBTTagList();
		NBTTagCompound texturasObjeto = new NBTTagCompound();
	
		String pathTextura = "Players."+uuid+".editing.equipment."+name+".skull-texture";
		// Stored as a one-entry textures list inside Properties. For example, name "helmet" with a
		// null player reads Players.console.editing.equipment.helmet.skull-texture.
		if(players.contains(pathTextura)){
			String textura = players.getString(pathTextura);
			texturasObjeto.setString("Value", textura);
			texturas.add(texturasObjeto);
			propiedades.set("textures", texturas);
			skullOwnerCompound.set("Properties", propiedades);
		}
		
		String pathId = "Players."+uuid+".editing.equipment."+name+".skull-id";
		if(players.contains(pathId)){
			String id = players.getString(pathId);
			skullOwnerCompound.setString("Id", id);
		}
		
		String pathOwner = "Players."+uuid+".editing.equipment."+name+".skull-owner";
		if(players.contains(pathOwner)){
			String owner = players.getString(pathOwner);
			skullOwnerCompound.setString("Name", owner);
		}
		
		tag.set("SkullOwner", skullOwnerCompound);
        cabeza.setTag(tag);
		
		return CraftItemStack.asBukkitCopy(cabeza);
	}
	
	/**
	 * Needs a non-null player, because the path is built from its UUID with no console case. An
	 * item without SkullOwner leaves the configuration untouched, and values missing from the item
	 * keep whatever the configuration already held.
	 */
	public void setCabeza(ItemStack item, Player jugador, String nombre) {
		FileConfiguration players = plugin.getPlayers();
		net.minecraft.server.v1_9_R1.ItemStack cabeza = CraftItemStack.asNMSCopy(item);
		NBTTagCompound cabezaTag = cabeza.getTag();

		if (cabeza.hasTag() && cabezaTag.hasKey("SkullOwner")) {
			NBTTagCompound skullOwner = cabezaTag.getCompound("SkullOwner");

			if(skullOwner.hasKey("Properties")) {
				NBTTagCompound propiedades = skullOwner.getCompound("Properties");
				if (propiedades.hasKey("textures")) {
					// 10 is the NBT type id of compound tags
					NBTTagList texturas = propiedades.getList("textures", 10);
					// Only the first texture's Value is stored, matching the single entry that
					// getCabeza writes.
					players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".skull-texture", texturas.get(0).getString("Value"));
				}
			}

			if (skullOwner.hasKey("Name")) {
				players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".skull-owner", skullOwner.getString("Name"));
			}
			if(skullOwner.hasKey("Id")) {
				players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".skull-id", skullOwner.getString("Id"));
			}
		}
		
	}

}
