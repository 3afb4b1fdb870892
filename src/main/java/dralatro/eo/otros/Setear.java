/*
 * Copies a saved custom entity definition from the plugin's main configuration into a per-user
 * editing area of the players file. setPlayers builds the source prefix Custom.<path> and the
 * target prefix Players.<id>.editing. It then passes each field to repetirSet or equipmentSet,
 * which copy a value only when its source key exists. The players file is saved once, at the end
 * of setPlayers.
 */
package dralatro.eo.otros;

import dralatro.eo.EntityOptions;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Setear {
	
	/**
	 * Owning plugin, which supplies both configuration objects and the save of the players file.
	 */
	private EntityOptions plugin;
	
	public Setear(EntityOptions plugin){
		this.plugin=plugin;
	}
	
	/**
	 * A null player edits under the id console, so the console and each player keep separate
	 * editing areas. Example: a player with UUID u and path boss has Custom.boss.name copied to
	 * Players.u.editing.name.
	 */
	public void setPlayers(Player jugador,String path){
		FileConfiguration config = plugin.getConfig();
		FileConfiguration players = plugin.getPlayers();
		String uuid = "";
		if(jugador==null){
			//console
			uuid="console";
		}else{
			uuid = jugador.getUniqueId()+"";
		}
		
		String playerediting = "Players."+uuid+".editing";
		String configediting = "Custom."+path;
		// type and health are written without a contains check, unlike the fields copied below.
		String tipo = config.getString(configediting+".type");
		players.set(playerediting+".type", tipo);
		String health = config.getString(configediting+".health");
		players.set(playerediting+".health", health);
		// The flag is stored as the text "true", not as a boolean.
		players.set("Players."+uuid+".editing.iscreating", "true");
		
		// A field missing from the saved definition is not written, so any value already under the
		// same editing key from an earlier edit stays in place.
		repetirSet(players,config,playerediting,configediting,"name");
		repetirSet(players,config,playerediting,configediting,"invulnerable");
		
		repetirSet(players,config,playerediting,configediting,"silent");
		repetirSet(players,config,playerediting,configediting,"persistence");
		repetirSet(players,config,playerediting,configediting,"customnamevisible");
		repetirSet(players,config,playerediting,configediting,"canpickupitems");
		repetirSet(players,config,playerediting,configediting,"isbaby");
		
		repetirSet(players,config,playerediting,configediting,"appearance");
		repetirSet(players,config,playerediting,configediting,"nogravity");
		
		// Equipment slots are visited only when the definition has an equipment section, and each
		// slot copies only the sub-keys it has.
		if(config.contains(configediting+".equipment")){
			//equipment
			equipmentSet(players,config,playerediting,configediting,"helmet");
			equipmentSet(players,config,playerediting,configediting,"chestplate");
			equipmentSet(players,config,playerediting,configediting,"leggings");
			equipmentSet(players,config,playerediting,configediting,"boots");
			equipmentSet(players,config,playerediting,configediting,"hand");
			equipmentSet(players,config,playerediting,configediting,"lefthand");
		}
		
		if(config.contains(configediting+".effects")){
			List<String> lista = config.getStringList(configediting+".effects");
			// The effects are copied as one whole string list, replacing any list already there.
			players.set(playerediting+".effects", lista);
		}
		
		// Saving after all the writes persists them in a single save.
		plugin.savePlayers();
	}
	
	/**
	 * The value is read with getString, so numbers and booleans end up in the players file as
	 * text.
	 */
	public void repetirSet(FileConfiguration players,FileConfiguration config,String playerediting,String configediting,String path){
		if(config.contains(configediting+"."+path)){
			String variable = config.getString(configediting+"."+path);
			players.set(playerediting+"."+path, variable);
		}
	}
	
	/**
	 * Copies up to ten sub-keys of one equipment slot. For example, with path helmet,
	 * <configediting>.equipment.helmet.id goes to <playerediting>.equipment.helmet.id. lore and
	 * enchants are copied as string lists and the others as strings.
	 */
	public void equipmentSet(FileConfiguration players,FileConfiguration config,String playerediting,String configediting,String path){
		if(config.contains(configediting+".equipment."+path+".id")){
			String id = config.getString(configediting+".equipment."+path+".id");
			players.set(playerediting+".equipment."+path+".id", id);
		}
		if(config.contains(configediting+".equipment."+path+".datavalue")){
			String datavalue = config.getString(configediting+".equipment."+path+".datavalue");
			players.set(playerediting+".equipment."+path+".datavalue", datavalue);
		}
		if(config.contains(configediting+".equipment."+path+".skull-owner")){
			String skullowner = config.getString(configediting+".equipment."+path+".skull-owner");
			players.set(playerediting+".equipment."+path+".skull-owner", skullowner);
		}
		if(config.contains(configediting+".equipment."+path+".skull-texture")){
			String skulltexture = config.getString(configediting+".equipment."+path+".skull-texture");
			players.set(playerediting+".equipment."+path+".skull-texture", skulltexture);
		}
		if(config.contains(configediting+".equipment."+path+".skull-id")){
			String skullid = config.getString(configediting+".equipment."+path+".skull-id");
			players.set(playerediting+".equipment."+path+".skull-id", skullid);
		}
		
		
		if(config.contains(configediting+".equipment."+path+".color")){
			String color = config.getString(configediting+".equipment."+path+".color");
			players.set(playerediting+".equipment."+path+".color", color);
		}
		if(config.contains(configediting+".equipment."+path+".name")){
			String name = config.getString(configediting+".equipment."+path+".name");
			players.set(playerediting+".equipment."+path+".name", name);
		}
		if(config.contains(configediting+".equipment."+path+".lore")){
			List<String> lore = config.getStringList(configediting+".equipment."+path+".lore");
			players.set(playerediting+".equipment."+path+".lore", lore);
		}
		if(config.contains(configediting+".equipment."+path+".enchants")){
			List<String> enchants = config.getStringList(configediting+".equipment."+path+".enchants");
			players.set(playerediting+".equipment."+path+".enchants", enchants);
		}
		if(config.contains(configediting+".equipment."+path+".dropchance")){
			String dropchance = config.getString(configediting+".equipment."+path+".dropchance");
			players.set(playerediting+".equipment."+path+".dropchance", dropchance);
		}
		
		
	}
	
	

}
