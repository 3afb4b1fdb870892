/*
 * Moves a skull's owner data between an item's NBT and the plugin's players configuration through
 * one server version's internals. getCabeza reads skull-texture, skull-id and skull-owner from a
 * player's or the console's editing.equipment entry and writes them into the item's SkullOwner
 * compound. setCabeza copies those fields back from an item, storing them under the player's UUID.
 * Both methods fetch the configuration from the plugin on each call.
 */
package dralatro.eo.versiones;

import dralatro.eo.EntityOptions;

import net.minecraft.server.v1_8_R3.NBTTagCompound;
import net.minecraft.server.v1_8_R3.NBTTagList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class V1_8_R3 {

	private EntityOptions plugin;
	
	public V1_8_R3(EntityOptions plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Keeps the item's other NBT entries but always replaces SkullOwner, using an empty compound
	 * when nothing is stored.
	 */
	public ItemStack getCabeza(ItemStack item,Player jugador,
			String name) {
		FileConfiguration players = plugin.getPlayers();
		// A null player is the console, whose entity is kept under "console".
		String uuid = jugador == null ? "console" : ""+jugador.getUniqueId();
		net.minecraft.server.v1_8_R3.ItemStack cabeza = CraftItemStack.asNMSCopy(item);
		
		NBTTagCompound tag = null;
		if (cabeza.hasTag()) {
		 	tag = cabeza.getTag();
		} else {
		  	tag = new NBTTagCompound();
			}
			NBTTagCompound skullOwnerCompound = new NBTTagCompound();
			NBTTagCompound propiedades = new NBTTagCompound();
			NBTTagList texturas = new NBTTagList();
			NBTTagCompound texturasObjeto = new NBTTagCompound();
				
			// For the console and the name head, this path is
			// Players.console.editing.equipment.head.skull-texture.
			String pathTextura = "Players."+uuid+".editing.equipment."+name+".skull-texture";
			// Properties is added only when a texture is stored.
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
	 * Needs a non-null player. Fields absent from the item leave earlier stored values in place,
	 * and nothing here saves the file.
	 */
	public void setCabeza(ItemStack item,Player jugador,
			String nombre) {
		FileConfiguration players = plugin.getPlayers();
		net.minecraft.server.v1_8_R3.ItemStack cabeza = CraftItemStack.asNMSCopy(item);
		
		NBTTagCompound cabezaTag = cabeza.getTag();
		// hasTag is checked first, so a null tag is never dereferenced.
		if(cabeza.hasTag() && cabezaTag.hasKey("SkullOwner")) {
			NBTTagCompound skullOwner = cabezaTag.getCompound("SkullOwner");
			if(skullOwner.hasKey("Properties")) {
				NBTTagCompound propiedades = skullOwner.getCompound("Properties");
				if(propiedades.hasKey("textures")) {
					// Type 10 asks for a list of compounds, and only the first entry's Value is
					// kept.
					NBTTagList texturas = propiedades.getList("textures", 10);
					players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".skull-texture",
						texturas.get(0).getString("Value"));
				}
			}
			
			if(skullOwner.hasKey("Name")) {
				players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".skull-owner",
						skullOwner.getString("Name"));
			}
			
			if(skullOwner.hasKey("Id")) {
				players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".skull-id",
						skullOwner.getString("Id"));
			}
		}
	}
}
