/*
 * Builds and handles a 54-slot chest menu where a player edits a list of potion effects stored
 * under Players.<uuid>.editing.effects as NAME;level strings. crearInventario reads that list and
 * lays out five potion icons in slots 1, 3, 5, 7 and 28, each with a clay toggle nine slots below
 * it. clickInventario flips toggles in place, passes potion clicks to the plugin so a level can be
 * typed, and on Back has setEffects rewrite the stored list from the toggles and icon lore. Both
 * event handlers recognise the menu by its color-stripped title.
 */
package dralatro.eo.eventos;

import dralatro.eo.EntityOptions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventarioEffects implements Listener{

	/**
	 * Shared plugin instance, source of the players configuration, savePlayers and the
	 * add/removePlayerInventoryEffects calls.
	 */
	private EntityOptions plugin;
	public InventarioEffects(EntityOptions plugin){
		this.plugin = plugin;
	}
	
	//Funcion para saber si posee un efecto entity
	public boolean existeEfecto(String efecto,List<String> efectos){
		// Matches by substring, not equality, so any entry containing the name counts, e.g. SPEED
		// finds SPEED;2; an empty list returns false.
		for(int i=0;i<efectos.size();i++){
			if(efectos.get(i).contains(efecto)){
				return true;
			}
		}
		return false;
	}	
	
	//Funcion para obtener nivel del efecto
	public String getLevelEfecto(String efecto,List<String> efectos){
		for(int i=0;i<efectos.size();i++){
			if(efectos.get(i).contains(efecto)){
				// Returns the field between the first and second semicolon of the first matching
				// entry, e.g. REGENERATION;3 gives 3; an entry with no semicolon throws
				// ArrayIndexOutOfBoundsException, and null means nothing matched.
				return efectos.get(i).split(";")[1];
			}
		}
		return null;
		
	}
	
	//CREAR INVENTARIO
	public void crearInventario(Player jugador){
		// This title must stay in step with the one rebuilt in clickInventario and the literal in
		// cerrarInventario, since both handlers find the menu only by its stripped title.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&',"&2Entity &7Potion Effects"));
		
		//EFECTOS ENABLED/DISABLED
		ItemStack disabled = new ItemStack(Material.STAINED_CLAY,1,(short)14);
		
		ItemMeta meta = disabled.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&c&lDISABLED"));
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to change"));
		meta.setLore(lore);
		disabled.setItemMeta(meta);
		
		// Data value 13 marks a toggle as on and 14 as off; setEffectsPorPartes decides what to
		// save from this value alone, not from the display name.
		ItemStack enabled = new ItemStack(Material.STAINED_CLAY,1,(short)13);
		meta = enabled.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&a&lENABLED"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to change"));
		meta.setLore(lore);
		enabled.setItemMeta(meta);
		
		//OBTENER EFECTOS
		FileConfiguration players = plugin.getPlayers();

		List<String> efectos = new ArrayList<String>();
		// A player with no stored list gets an empty one, so every effect shows as disabled at
		// level 0.
		if(players.contains("Players."+jugador.getUniqueId()+".editing.effects")){
			efectos = players.getStringList("Players."+jugador.getUniqueId()+".editing.effects");
		}
		
		//SPEED
		ItemStack item = new ItemStack(Material.POTION,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lSPEED"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
		// Each effect block follows one pattern: icon at slot N, toggle at N+9, and a second lore
		// line Current Level: X that setEffectsPorPartes parses back, so the lore order must not
		// change.
		if(existeEfecto("SPEED",efectos)){
			String nivel = getLevelEfecto("SPEED",efectos);
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+nivel));
			inv.setItem(10, enabled);
		}else{
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a0"));
			inv.setItem(10, disabled);
		}
		meta.setLore(lore);
		// Hides the potion's own effect tooltip so only the custom lore is shown.
		meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		item.setItemMeta(meta);
		inv.setItem(1, item);
		
		//SLOW
		item = new ItemStack(Material.POTION,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lSLOW"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
		if(existeEfecto("SLOW",efectos)){
			String nivel = getLevelEfecto("SLOW",efectos);
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+nivel));
			inv.setItem(12, enabled);
		}else{
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a0"));
			inv.setItem(12, disabled);
		}
		meta.setLore(lore);
		meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		item.setItemMeta(meta);
		inv.setItem(3, item);
		
		//INVISIBILITY
		item = new ItemStack(Material.POTION,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lINVISIBILITY"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
		if(existeEfecto("INVISIBILITY",efectos)){
			String nivel = getLevelEfecto("INVISIBILITY",efectos);
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+nivel));
			inv.setItem(14, enabled);
		}else{
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a0"));
			inv.setItem(14, disabled);
		}
		meta.setLore(lore);
		meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		item.setItemMeta(meta);
		inv.setItem(5, item);
		
		//REGENERATION
		item = new ItemStack(Material.POTION,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lREGENERATION"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
		if(existeEfecto("REGENERATION",efectos)){
			String nivel = getLevelEfecto("REGENERATION",efectos);
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+nivel));
			inv.setItem(16, enabled);
		}else{
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a0"));
			inv.setItem(16, disabled);
		}
		meta.setLore(lore);
		meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		item.setItemMeta(meta);
		inv.setItem(7, item);
		
		//INCREASE_DAMAGE
		item = new ItemStack(Material.POTION,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lINCREASE_DAMAGE"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
		// This pair sits on a lower row, but icon 28 and toggle 37 keep the same nine-slot gap
		// that setEffectsPorPartes relies on.
		if(existeEfecto("INCREASE_DAMAGE",efectos)){
			String nivel = getLevelEfecto("INCREASE_DAMAGE",efectos);
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+nivel));
			inv.setItem(37, enabled);
		}else{
			lore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a0"));
			inv.setItem(37, disabled);
		}
		meta.setLore(lore);
		meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		item.setItemMeta(meta);
		inv.setItem(28, item);
				
	    //Back
	    item = new ItemStack(Material.ARROW,1);
	    meta = item.getItemMeta();
	    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&e&lBack"));
	    lore = new ArrayList<String>();
	    lore.add(ChatColor.translateAlternateColorCodes('&', "&7Go back to Main Menu"));
	    meta.setLore(lore);
	    item.setItemMeta(meta);
	    // clickInventario recognises Back by slot 45, not by its material or name.
	    inv.setItem(45, item);
		
		
		jugador.openInventory(inv);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void clickInventario(InventoryClickEvent event){
		String tituloInventario = ChatColor.translateAlternateColorCodes('&', "&2Entity &7Potion Effects");
		String tituloSinColor = ChatColor.stripColor(tituloInventario);
		// Colors are stripped on both sides, so only the visible title text has to match.
		if(ChatColor.stripColor(event.getInventory().getName()).equals(tituloSinColor)){
			if(event.getCurrentItem()==null){
				event.setCancelled(true);
				return;
			}
			if(event.getSlotType()==null){	
				event.setCancelled(true);
				return;
			}
			
			Player jugador = (Player) event.getWhoClicked();
			// All clicks inside this menu are cancelled, so items are not taken or moved; menu
			// state changes only through the branches below.
			event.setCancelled(true);
			// A click in the player's own inventory, below the menu, runs no menu action.
			if(event.getRawSlot() >= event.getInventory().getSize()) {
				return;
			}
		    FileConfiguration players = plugin.getPlayers();
		    
			if(event.getCurrentItem().getType().equals(Material.POTION) || event.getCurrentItem().getType().equals(Material.STAINED_CLAY)){
				if(event.getCurrentItem().getType().equals(Material.STAINED_CLAY)){
					// A toggle click changes only the open inventory; the stored list is rebuilt
					// from the toggles only when Back calls setEffects.
					int slot = event.getSlot();
					ItemStack item = event.getCurrentItem();
					ItemMeta meta = item.getItemMeta();
					if(meta.getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&a&lENABLED"))){
						meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&c&lDISABLED"));
						// Name and data value flip together, e.g. ENABLED/13 becomes DISABLED/14;
						// the name picks the direction here, while saving reads the data value.
						item.setDurability((short)14);
					}else{
						meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&a&lENABLED"));
						item.setDurability((short)13);
					}
					List<String> lore = new ArrayList<String>();
					lore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to change"));
					meta.setLore(lore);
					item.setItemMeta(meta);
					event.getInventory().setItem(slot, item);
					return;
				}
				// Closing first fires the close handler below, so its removePlayerInventoryEffects
				// call runs before addPlayerInventoryEffects rather than after it.
				jugador.closeInventory();
				if(event.getSlot()==1){
					plugin.addPlayerInventoryEffects(jugador, "1", event.getInventory());
				}else if(event.getSlot()==3){
    				plugin.addPlayerInventoryEffects(jugador, "3", event.getInventory());
	            }else if(event.getSlot()==5){
	                plugin.addPlayerInventoryEffects(jugador, "5", event.getInventory());
	            }else if(event.getSlot()==7){
	                plugin.addPlayerInventoryEffects(jugador, "7", event.getInventory());
	            }else if(event.getSlot()==28){
	                plugin.addPlayerInventoryEffects(jugador, "28", event.getInventory());
	            }
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Potion Effect Level"));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write a number between 0 and 255"));
			}else{
				// Other items do nothing beyond the cancellation above; the Back arrow saves the
				// toggles, then reopens the options menu for the entity type stored under
				// editing.type.
				if(event.getSlot()==45){
					event.setCancelled(true);
					this.setEffects(jugador, event.getInventory());
		    		InventarioCrear ic = new InventarioCrear(plugin);
			    	// EntityType.fromName returns null for an unknown name, and that null is
			    	// passed straight on to inventarioOpciones.
			    	EntityType tipo = EntityType.fromName(players.getString("Players."+jugador.getUniqueId()+".editing.type"));
			    	ic.inventarioOpciones(tipo, false,jugador);
				}
				return;
			}
		}
	}
	
	public void setEffects(Player jugador,Inventory inv){
		FileConfiguration players = plugin.getPlayers();
		// Clearing the list first makes this a full rewrite: disabled effects drop out and enabled
		// ones are appended in slot order 10, 12, 14, 16, 37.
		players.set("Players."+jugador.getUniqueId()+".editing.effects",null);
		setEffectsPorPartes(jugador,inv,10,players);
		setEffectsPorPartes(jugador,inv,12,players);
		setEffectsPorPartes(jugador,inv,14,players);
		setEffectsPorPartes(jugador,inv,16,players);
		setEffectsPorPartes(jugador,inv,37,players);
	}
	
	/**
	 * Appends NAME;level for one toggle slot when its data value is 13, taking name and level from
	 * the icon nine slots above; e.g. toggle 37 on with INCREASE_DAMAGE showing Current Level: 2
	 * adds INCREASE_DAMAGE;2. The list is re-read from players on each call, so earlier appends
	 * are kept, and the file is saved after each append.
	 */
	public void setEffectsPorPartes(Player jugador,Inventory inv,int slot,FileConfiguration players){
		@SuppressWarnings("deprecation")
		boolean enabled = inv.getItem(slot).getDurability()==13;
		if(enabled){
			ItemStack item = inv.getItem(slot-9);
			ItemMeta meta = item.getItemMeta();
			String name = ChatColor.stripColor(meta.getDisplayName());
			// Lore index 1 is the Current Level line added by crearInventario; the icon needs at
			// least two lore lines or get(1) throws.
			String linea = ChatColor.stripColor(meta.getLore().get(1));
			// Only the visible prefix is removed, so whatever text follows it, number or not, is
			// saved as the level.
			String nivel = linea.replace("Current Level: ", "");
			List<String> efectos = new ArrayList<String>();
			if(players.contains("Players."+jugador.getUniqueId()+".editing.effects")){
				efectos = players.getStringList("Players."+jugador.getUniqueId()+".editing.effects");
			}
			
			String juntos = name+";"+nivel;
			efectos.add(juntos);
			players.set("Players."+jugador.getUniqueId()+".editing.effects", efectos);
			plugin.savePlayers();
		}
	}
	
	@EventHandler
	public void cerrarInventario(InventoryCloseEvent event){
		String name = ChatColor.stripColor(event.getInventory().getName());
		// This literal is the color-stripped form of the title built in crearInventario.
		if(name.equals("Entity Potion Effects")){
			Player jugador = (Player) event.getPlayer();
			// Also runs when clickInventario calls closeInventory on a potion click.
			plugin.removePlayerInventoryEffects(jugador);
			return;
		}		
	}
}
