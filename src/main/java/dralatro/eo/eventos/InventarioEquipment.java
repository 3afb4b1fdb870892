/*
 * Builds and runs a 54-slot chest menu in which a player edits the equipment and drop chances of
 * the entity they are configuring, all kept under "Players.<uuid>.editing.equipment.<piece>" in
 * the plugin's players configuration. crearInventario lays out filler, label items showing each
 * piece's drop chance, and the stored items rebuilt by getEquipment. clickInventario handles
 * clicks in that menu. Label clicks save every item slot through setEquipment and then prompt in
 * chat for a drop chance, and the back button saves and reopens the options menu.
 * setEquipmentInPlayersFile writes id, data value, colour, name, lore and enchants as strings that
 * getEquipment parses back, so both must agree on keys and formats. The left-hand piece is used
 * only when the server version string lacks "1.8".
 */
package dralatro.eo.eventos;

import dralatro.eo.EntityOptions;
import dralatro.eo.versiones.V1_10;
import dralatro.eo.versiones.V1_11;
import dralatro.eo.versiones.V1_12;
import dralatro.eo.versiones.V1_8_R1;
import dralatro.eo.versiones.V1_8_R2;
import dralatro.eo.versiones.V1_8_R3;
import dralatro.eo.versiones.V1_9_R1;
import dralatro.eo.versiones.V1_9_R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class InventarioEquipment implements Listener{

	/**
	 * Supplies the players configuration (getPlayers) and its persistence (savePlayers), and is
	 * handed to the version helpers and to InventarioCrear.
	 */
	private EntityOptions plugin;
	public InventarioEquipment(EntityOptions plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Layout pairs each label with an item slot five columns to its right: 10↔15 helmet, 19↔24
	 * chestplate, 28↔33 leggings, 37↔42 boots, 20↔25 main hand and 18↔23 left hand.
	 * clickInventario and setEquipment rely on exactly these pairs.
	 */
	@SuppressWarnings("deprecation")
	public void crearInventario(Player jugador) {
		// clickInventario recognises the menu by comparing this title with colours stripped, so
		// the two strings must be changed together.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&2Entity &7Equipment"));
		// Every slot gets this filler first so the later setItem calls only overwrite chosen
		// slots; clickInventario cancels any click on an item similar to it.
		ItemStack item = new ItemStack(160,1,(short)7);
		for(int i=0;i<54;i++) {
			inv.setItem(i, item);
		}
		
		item = new ItemStack(Material.IRON_HELMET,1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lHelmet"));
		List<String>lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eRight Click to set &7Drop Chance"));
		// Drop chances are stored as strings and parsed here, and the value is shown on the
		// label's second lore line, with 0 when the key is absent. For example, a stored "50"
		// parses to 50.0, so the lore reads "Current Drop Chance: 50.0".
		FileConfiguration players = plugin.getPlayers();
		if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment.helmet.dropchance")) {
			double drop = Double.valueOf(players.getString("Players."+jugador.getUniqueId()+".editing.equipment.helmet.dropchance"));
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+drop));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+0));	
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(10, item);
		
		item = new ItemStack(Material.IRON_CHESTPLATE,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lChestplate"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eRight Click to set &7Drop Chance"));
		if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment.chestplate.dropchance")) {
			float drop = Float.valueOf(players.getString("Players."+jugador.getUniqueId()+".editing.equipment.chestplate.dropchance"));
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+drop));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+0));	
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(19, item);
		
		item = new ItemStack(Material.IRON_LEGGINGS,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lLeggings"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eRight Click to set &7Drop Chance"));
		if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment.leggings.dropchance")) {
			float drop = Float.valueOf(players.getString("Players."+jugador.getUniqueId()+".editing.equipment.leggings.dropchance"));
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+drop));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+0));	
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(28, item);		
		
		item = new ItemStack(Material.IRON_BOOTS,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lBoots"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eRight Click to set &7Drop Chance"));
		if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment.boots.dropchance")) {
			float drop = Float.valueOf(players.getString("Players."+jugador.getUniqueId()+".editing.equipment.boots.dropchance"));
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+drop));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+0));	
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(37, item);
		
		item = new ItemStack(Material.IRON_SWORD,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lMain Hand"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eRight Click to set &7Drop Chance"));
		if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment.hand.dropchance")) {
			float drop = Float.valueOf(players.getString("Players."+jugador.getUniqueId()+".editing.equipment.hand.dropchance"));
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+drop));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+0));	
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(20, item);
		
		//solo funciona a partir de la version 1.9
		if(!Bukkit.getVersion().contains("1.8")) {
			item = new ItemStack(Material.IRON_SWORD,1);
			meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&lLeft Hand"));
			lore = new ArrayList<String>();
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eRight Click to set &7Drop Chance"));
			if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment.lefthand.dropchance")) {
				float drop = Float.valueOf(players.getString("Players."+jugador.getUniqueId()+".editing.equipment.lefthand.dropchance"));
				lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+drop));
			}else {
				lore.add(ChatColor.translateAlternateColorCodes('&', "&6Current Drop Chance: &a"+0));	
			}
			
			meta.setLore(lore);
			item.setItemMeta(meta);
			// The left-hand label sits at slot 18, and its item slot is 23, which is filled
			// further down under the same version check.
			inv.setItem(18, item);
		}		
		
		// The back button at slot 45 is handled in clickInventario by saving with chat=false,
		// which reopens the options menu.
		item = new ItemStack(262,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lBack"));
		lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7Go back to Main Menu"));		
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(45, item);
		
		// When nothing is stored for a piece, getEquipment returns AIR, which empties the filler
		// slot so the player can place an item there.
		item = getEquipment("helmet",players,jugador);
		inv.setItem(15, item);
		item = getEquipment("chestplate",players,jugador);
		inv.setItem(24, item);
		item = getEquipment("leggings",players,jugador);
		inv.setItem(33, item);
		item = getEquipment("boots",players,jugador);
		inv.setItem(42, item);
		item = getEquipment("hand",players,jugador);
		inv.setItem(25, item);
		
		//solo funciona a partir de la version 1.9
		if(!Bukkit.getVersion().contains("1.8")) {
			item = getEquipment("lefthand",players,jugador);
			inv.setItem(23, item);
		}		
		
		jugador.openInventory(inv);
	}
	
	/**
	 * Rebuilds one piece from the config in a fixed order: the type from id and datavalue, then
	 * the leather colour, then name, lore and enchants on a single meta, then the helmet special
	 * case. When the piece has no section at all, AIR is returned.
	 */
	@SuppressWarnings("deprecation")
	public ItemStack getEquipment(String name,FileConfiguration players,Player jugador) {		
		if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment."+name)) {
			// The item stays AIR unless an id key exists. The id and datavalue are read with
			// Integer.valueOf and Short.valueOf because setEquipmentInPlayersFile stores them as
			// strings.
			ItemStack item = new ItemStack(Material.AIR);
			int id = 0;
			short datavalue = 0;
			if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment."+name+".id")) {
				id = Integer.valueOf(players.getString("Players."+jugador.getUniqueId()+".editing.equipment."+name+".id"));
				// With id "1" and datavalue "2" this builds new ItemStack(1,1,(short)2). Without a
				// datavalue key, ItemStack(id) gives amount 1 and data 0, matching
				// setEquipmentInPlayersFile, which omits a zero datavalue.
				if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment."+name+".datavalue")) {
					datavalue = Short.valueOf(players.getString("Players."+jugador.getUniqueId()+".editing.equipment."+name+".datavalue"));
					item = new ItemStack(id,1,datavalue);
				}else {
					item = new ItemStack(id);
				}
			}
			// The colour is an RGB integer kept as a string; for example "16711680" is 0xFF0000,
			// pure red. The meta is fetched again at the next step after this one is written back,
			// so the colour survives the later setItemMeta.
			if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment."+name+".color")) {
				int color = Integer.valueOf(players.getString("Players."+jugador.getUniqueId()+".editing.equipment."+name+".color"));
				LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
				meta.setColor(Color.fromRGB(color));
				item.setItemMeta(meta);
			}
						
			ItemMeta meta = item.getItemMeta();
			if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment."+name+".name")) {
				String displayName = players.getString("Players."+jugador.getUniqueId()+".editing.equipment."+name+".name");
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',displayName));
			}
			if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment."+name+".lore")) {
				List<String> lore = players.getStringList("Players."+jugador.getUniqueId()+".editing.equipment."+name+".lore");
				// Stored lines use '&' codes, which are turned back into colour codes before the
				// lore is applied.
				for(int i=0;i<lore.size();i++) {					
					lore.set(i, ChatColor.translateAlternateColorCodes('&',lore.get(i)));								
				}
				meta.setLore(lore);				
			}
			
			// Each entry has the form "NAME;level" as written by setEquipmentInPlayersFile. For
			// example, "DAMAGE_ALL;3" splits into name DAMAGE_ALL and level 3. The final true lets
			// levels above the enchantment's normal maximum through.
			if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment."+name+".enchants")) {
				List<String> enchants = players.getStringList("Players."+jugador.getUniqueId()+".editing.equipment."+name+".enchants");
				for(int i=0;i<enchants.size();i++) {
					String[]split = enchants.get(i).split(";");				
					int level = Integer.valueOf(split[1]);
					meta.addEnchant(Enchantment.getByName(split[0]), level, true);			
				}
			}
			
			item.setItemMeta(meta);
			
			// Only a helmet with this id and data value is passed to a version helper. The helper
			// is chosen by the version token in the server implementation's package name, and its
			// getCabeza returns the item to use. If no token matches, the item is returned as
			// built.
			if(name.equals("helmet")) {
				if(id == 397 && datavalue == 3) {
					String packageName = Bukkit.getServer().getClass().getPackage().getName();				
					if(packageName.contains("1_12_R1")) {
						V1_12 u = new V1_12(plugin);
						item = u.getCabeza(item, jugador,name);
					}else if(packageName.contains("1_11_R1")){
						V1_11 u = new V1_11(plugin);
						item = u.getCabeza(item, jugador,name);
					}else if(packageName.contains("1_10_R1")){
						V1_10 u = new V1_10(plugin);
						item = u.getCabeza(item, jugador,name);
					}else if(packageName.contains("1_9_R2")){
						V1_9_R2 u = new V1_9_R2(plugin);
						item = u.getCabeza(item, jugador,name);
					}else if(packageName.contains("1_9_R1")){
						V1_9_R1 u = new V1_9_R1(plugin);
						item = u.getCabeza(item, jugador,name);
					}else if(packageName.contains("1_8_R3")){
						V1_8_R3 u = new V1_8_R3(plugin);
						item = u.getCabeza(item, jugador,name);
					}else if(packageName.contains("1_8_R2")){
						V1_8_R2 u = new V1_8_R2(plugin);
						item = u.getCabeza(item, jugador,name);
					}else if(packageName.contains("1_8_R1")){
						V1_8_R1 u = new V1_8_R1(plugin);
						item = u.getCabeza(item, jugador,name);
					}
				}
			}
			
			return item;
		}
		// No section for this piece means an empty slot in the menu.
		return new ItemStack(Material.AIR);
	}
	
	/**
	 * This handler is registered for every inventory click, so it first filters by the stripped
	 * menu title and then decides per slot whether to cancel.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void clickInventario(InventoryClickEvent event) {
		String tituloInventario = ChatColor.translateAlternateColorCodes('&', 
				"&2Entity &7Equipment");
		String tituloSinColor = ChatColor.stripColor(tituloInventario);
		if(ChatColor.stripColor(event.getInventory().getName()).equals(tituloSinColor)) {
			// Clicks with no current item or no slot type are cancelled outright.
			if(event.getCurrentItem() == null) {
				event.setCancelled(true);return;
			}
			if(event.getSlotType() == null) {
				event.setCancelled(true);return;
			}
			// The player's own inventory, below the menu, is left free, so its items can be picked up.
			if(event.getRawSlot() >= event.getInventory().getSize()) {
				return;
			}
			// The clicker is cast to Player without a check.
			Player jugador = (Player) event.getWhoClicked();	
			
			// The filler is matched by similarity to a freshly built copy. Clicks in the item
			// slots (15, 24, 33, 42, 25, 23) reach none of the slot branches below, so they stay
			// uncancelled; that is how the player puts equipment in or takes it out.
			ItemStack item = new ItemStack(160,1,(short)7);
			if(event.getCurrentItem().isSimilar(item)) {
				event.setCancelled(true);return;
			}
			
			FileConfiguration players = plugin.getPlayers();
			
			// Back: the items currently in the menu are saved, and then setEquipment reopens the
			// options menu because chat is false.
			if(event.getSlot() == 45) {
				event.setCancelled(true);
				setEquipment(jugador,event.getInventory(),false);			
			}else if(event.getSlot() == 10) {
				event.setCancelled(true);
				ItemStack air = new ItemStack(Material.AIR);
				if(event.getInventory().getItem(15) != null 
						&& !event.getInventory().getItem(15).isSimilar(air)) {
					setEquipment(jugador,event.getInventory(),true);
					players.set("Players."+jugador.getUniqueId()+".editing.chat.equipment", "helmet");
					plugin.savePlayers();	
					jugador.closeInventory();
					// An empty line is sent first to separate the prompt from earlier chat.
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Helmet Drop Chance"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the drop chance of this item. From 0 to 100"));
				}else {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
							"&cYou can't set the drop chance of that slot, because is empty!"));
				}
			}else if(event.getSlot() == 19) {
				event.setCancelled(true);
				ItemStack air = new ItemStack(Material.AIR);
				if(event.getInventory().getItem(24) != null 
						&& !event.getInventory().getItem(24).isSimilar(air)) {
					setEquipment(jugador,event.getInventory(),true);
					players.set("Players."+jugador.getUniqueId()+".editing.chat.equipment", "chestplate");
					plugin.savePlayers();	
					jugador.closeInventory();
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Chestplate Drop Chance"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the drop chance of this item. From 0 to 100"));
				}else {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
							"&cYou can't set the drop chance of that slot, because is empty!"));
				}
			}else if(event.getSlot() == 28) {
				event.setCancelled(true);
				ItemStack air = new ItemStack(Material.AIR);
				if(event.getInventory().getItem(33) != null 
						&& !event.getInventory().getItem(33).isSimilar(air)) {
					setEquipment(jugador,event.getInventory(),true);
					players.set("Players."+jugador.getUniqueId()+".editing.chat.equipment", "leggings");
					plugin.savePlayers();
					jugador.closeInventory();
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Leggings Drop Chance"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the drop chance of this item. From 0 to 100"));
				}else {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
							"&cYou can't set the drop chance of that slot, because is empty!"));
				}
			}else if(event.getSlot() == 37) {
				event.setCancelled(true);
				ItemStack air = new ItemStack(Material.AIR);
				if(event.getInventory().getItem(42) != null 
						&& !event.getInventory().getItem(42).isSimilar(air)) {
					setEquipment(jugador,event.getInventory(),true);
					players.set("Players."+jugador.getUniqueId()+".editing.chat.equipment", "boots");
					plugin.savePlayers();
					jugador.closeInventory();
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Boots Drop Chance"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the drop chance of this item. From 0 to 100"));
				}else {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
							"&cYou can't set the drop chance of that slot, because is empty!"));
				}
			}else if(event.getSlot() == 20) {
				event.setCancelled(true);
				ItemStack air = new ItemStack(Material.AIR);
				if(event.getInventory().getItem(25) != null 
						&& !event.getInventory().getItem(25).isSimilar(air)) {
					setEquipment(jugador,event.getInventory(),true);
					players.set("Players."+jugador.getUniqueId()+".editing.chat.equipment", "hand");
					plugin.savePlayers();
					jugador.closeInventory();
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Hand Drop Chance"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the drop chance of this item. From 0 to 100"));
				}else {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
							"&cYou can't set the drop chance of that slot, because is empty!"));
				}
			}else if(!Bukkit.getVersion().contains("1.8")){
				if(event.getSlot() == 18) {
					event.setCancelled(true);
					ItemStack air = new ItemStack(Material.AIR);
					if(event.getInventory().getItem(23) != null 
							&& !event.getInventory().getItem(23).isSimilar(air)) {
						setEquipment(jugador,event.getInventory(),true);
						players.set("Players."+jugador.getUniqueId()+".editing.chat.equipment", "lefthand");
						plugin.savePlayers();
						jugador.closeInventory();
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Left Hand Drop Chance"));
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the drop chance of this item. From 0 to 100"));
					}else {
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', 
								"&cYou can't set the drop chance of that slot, because is empty!"));
					}
				}
			}
		}
	}
	
	/**
	 * Saves each item slot of the menu into the config; the left hand is included only when the
	 * version lacks "1.8". With chat=false, the options menu is reopened for the entity type
	 * stored under editing.type. With chat=true, nothing is opened, and the caller closes the
	 * inventory itself.
	 */
	public void setEquipment(Player jugador,Inventory inv,boolean chat) {
		FileConfiguration players = plugin.getPlayers();
		setEquipmentInPlayersFile(15,"helmet",inv, jugador,players);
		setEquipmentInPlayersFile(24,"chestplate",inv, jugador,players);
		setEquipmentInPlayersFile(33,"leggings",inv, jugador,players);
		setEquipmentInPlayersFile(42,"boots",inv, jugador,players);
		setEquipmentInPlayersFile(25,"hand",inv, jugador,players);
		
		if(!Bukkit.getVersion().contains("1.8")){
			setEquipmentInPlayersFile(23,"lefthand",inv, jugador,players);
		}
		
		if(!chat) {
			InventarioCrear ic = new InventarioCrear(plugin);
			// EntityType.fromName resolves the stored type string, and the result is passed to
			// inventarioOpciones.
			EntityType tipo = EntityType.fromName(players.getString("Players."+jugador.getUniqueId()+".editing.type"));
			ic.inventarioOpciones(tipo, false, jugador);
		}		
	}
	
	/**
	 * Writes one menu slot into the piece's section. A present item replaces the section's keys
	 * while keeping the drop chance, and an empty slot removes the whole section.
	 */
	public void setEquipmentInPlayersFile(int slot,String nombre,Inventory inv,Player jugador,FileConfiguration players) {
		ItemStack item = inv.getItem(slot);
		ItemStack air = new ItemStack(Material.AIR);
		if(item != null && !item.isSimilar(air)) {
			int id = item.getTypeId();
			short datavalue = item.getDurability();
			
			// The old section is wiped so keys from a previous item do not linger. For example,
			// replacing coloured, lored leather boots with plain boots would otherwise keep the
			// old colour and lore. The drop chance is kept, or set to the default string if it was
			// missing. A section that did not exist yet gets no drop chance, and crearInventario
			// then shows 0.
			if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment."+nombre)) {
				//lo reseteamos con su dropchance mantenida
				String dropchance = "0.187";
				if(players.contains("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".dropchance")) {
					dropchance = players.getString("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".dropchance");
				}
				players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre, null);
				players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".dropchance", dropchance);
			}
			// The helmet special case uses the same id, data value and package-name selection as
			// getEquipment, but here the version helper's setCabeza receives the item, player and
			// piece name.
			if(nombre.equals("helmet")) {
				if(id == 397 && datavalue == 3) {					
					String packageName = Bukkit.getServer().getClass().getPackage().getName();				
					if(packageName.contains("1_12_R1")) {
						V1_12 u = new V1_12(plugin);
						u.setCabeza(item, jugador,nombre);
					}else if(packageName.contains("1_11_R1")){
						V1_11 u = new V1_11(plugin);
						u.setCabeza(item, jugador,nombre);
					}else if(packageName.contains("1_10_R1")){
						V1_10 u = new V1_10(plugin);
						u.setCabeza(item, jugador,nombre);
					}else if(packageName.contains("1_9_R2")){
						V1_9_R2 u = new V1_9_R2(plugin);
						u.setCabeza(item, jugador,nombre);
					}else if(packageName.contains("1_9_R1")){
						V1_9_R1 u = new V1_9_R1(plugin);
						u.setCabeza(item, jugador,nombre);
					}else if(packageName.contains("1_8_R3")){
						V1_8_R3 u = new V1_8_R3(plugin);
						u.setCabeza(item, jugador,nombre);
					}else if(packageName.contains("1_8_R2")){
						V1_8_R2 u = new V1_8_R2(plugin);
						u.setCabeza(item, jugador,nombre);
					}else if(packageName.contains("1_8_R1")){
						V1_8_R1 u = new V1_8_R1(plugin);
						u.setCabeza(item, jugador,nombre);
					}
				}				
			}	
			
			//armadura de cuero: guardamos el color
			if(item.getTypeId() == 298 || item.getTypeId() == 299 || item.getTypeId() == 300 || item.getTypeId() == 301) {
				// The colour is stored as its RGB integer in string form; for example 0xA06540 is
				// written as "10511680". getEquipment feeds this value back to Color.fromRGB.
				LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
				int color = meta.getColor().asRGB();
				players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".color",color+"");
			}
			
			// The id is always written, while the datavalue is written only when nonzero.
			// getEquipment then picks the one-argument constructor.
			players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".id", id+"");
			if(datavalue != 0) {
				players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".datavalue",datavalue+"");
			}
			if(item.hasItemMeta()) {
				if(item.getItemMeta().hasDisplayName()) {				
					// The regex \xa7 matches the section sign that colour codes use, so "§cSword"
					// is stored as "&cSword". getEquipment reverses this with
					// translateAlternateColorCodes('&', …).
					players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".name",
							item.getItemMeta().getDisplayName().replaceAll("\\xa7","&"));
				}
				if(item.getItemMeta().hasLore()) {
					List<String>loreList = item.getItemMeta().getLore();
					//traducir color
					for(int c=0;c<loreList.size();c++) {
						loreList.set(c, loreList.get(c).replaceAll("\\xa7","&"));
					}
					players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".lore",loreList);
				}
				if(item.getItemMeta().hasEnchants()) {
					// Each enchantment becomes "NAME;level" from Enchantment.getName, the format
					// getEquipment splits on ';' and resolves with Enchantment.getByName.
					Map<Enchantment,Integer>e = item.getEnchantments();
					List<String>enchantments = new ArrayList<String>();
					for (Map.Entry<Enchantment, Integer> entry : e.entrySet()) {
						String enchant = entry.getKey().getName();
						int level = entry.getValue();
						String juntos = enchant+";"+level;
						enchantments.add(juntos);
					}
					players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre+".enchants",
							enchantments);
				}
			}			
		//Si el slot esta vacio borramos todo
		}else {
			// An empty slot removes the drop chance as well, so getEquipment returns AIR and the
			// label shows 0.
			players.set("Players."+jugador.getUniqueId()+".editing.equipment."+nombre, null);
		}
		// The file is saved after every slot, so one setEquipment call saves it five or six times.
		plugin.savePlayers();
	}
	
}
