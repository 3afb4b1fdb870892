/*
 * Runs a chest-style menu in which a player sets up a living entity, then spawns a new entity or
 * respawns an edited one from the chosen settings. All pending settings live in the plugin's
 * players configuration under Players.<uuid>.editing, or Players.console.editing when no player is
 * passed, and each write is followed by savePlayers. inventarioOpciones draws the 54-slot menu
 * from those keys. clickInventario maps clicks on fixed slots to toggles, chat prompts, sub-menus
 * or the finish action, which calls crearEntidad. crearEntidad spawns the entities, applies each
 * stored option and calls setEquipment once per equipment slot name; on/off options are stored
 * only as a key being present or absent.
 */
package dralatro.eo.eventos;

import dralatro.eo.EntityOptions;
import dralatro.eo.otros.Baby;
import dralatro.eo.otros.Propiedades;
import dralatro.eo.otros.Type;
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
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftLivingEntity;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener for the options menu. The slot numbers used when drawing in inventarioOpciones must
 * match those tested in clickInventario, or a click would run the wrong action or redraw the wrong
 * icon.
 */
public class InventarioCrear implements Listener{

	/**
	 * Supplies the shared players configuration and savePlayers, plus the playersentity and entity
	 * lists used to find the entity being edited; it is also passed on to the sub-menus and to the
	 * per-version helpers.
	 */
	private EntityOptions plugin;
	public InventarioCrear(EntityOptions plugin) {
		this.plugin = plugin;
	}
	/**
	 * Builds the menu for one player and opens it. With crear true it starts a new session: the
	 * player's whole Players.<uuid> section is wiped and saved first, so every reading below falls
	 * back to its default, and the type, health and iscreating keys are written afterwards. With
	 * crear false it only shows the current session's values.
	 */
	public void inventarioOpciones(EntityType tipo,boolean crear, Player jugador) {
		
		FileConfiguration players = plugin.getPlayers();
		
		if(crear) {
			// This removes the whole Players.<uuid> node, not only editing, so leftover keys from
			// an earlier session, such as iscreating or any chat.* flag, cannot leak into the new
			// one.
			players.set("Players." + jugador.getUniqueId(), null);
			plugin.savePlayers();
		}
		
		// Shows "&7none" when no name is stored; the same variable is reused further down for the
		// appearance text.
		String valorActual = "&7none";
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.name")) {
			valorActual = "&a" + players.getString("Players." + jugador.getUniqueId() + ".editing.name");
		}
		List<String> equipment = new ArrayList<String>();
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.equipment")) {
			// getKeys(false) returns only the direct children, one per equipment slot name such as
			// helmet or boots. Each child must have an id that parses as an int, or
			// Integer.valueOf throws and the menu is not opened.
			for(String key : players.getConfigurationSection("Players." + jugador.getUniqueId() + ".editing.equipment").getKeys(false)) {
				int id = Integer.valueOf(players.getString("Players." + jugador.getUniqueId() + ".editing.equipment." + key + ".id"));
				// Looks the numeric id up with the deprecated int-based Material lookup; string
				// concatenation turns a null result into the text null rather than throwing.
				String material = "" + Material.getMaterial(id);
				equipment.add("&7- " + material);
			}
		}
		
		
		Propiedades p = new Propiedades();
		// The default health comes from Propiedades for the chosen type, and a stored value
		// replaces it. It is kept as a String because here it is only displayed and written back.
		String health = "" + p.getHealth(tipo);
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.health")) {
			health = players.getString("Players." + jugador.getUniqueId() + ".editing.health");
		}
		int amount = 1;
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.amount")) {
			// A stored amount that is not a whole number makes Integer.valueOf throw before the
			// menu is built.
			amount = Integer.valueOf(players.getString("Players." + jugador.getUniqueId() + ".editing.amount"));
		}
		
		// Six rows of nine slots (54). The title must stay the same as the one rebuilt in
		// clickInventario, because the listener recognises this menu only by comparing titles with
		// colour codes stripped.
		Inventory inv = Bukkit.createInventory(null, 54,ChatColor.translateAlternateColorCodes('&', "&2Entity &7Options"));
		
		//creando items personalizados
		ItemStack item = new ItemStack(Material.NAME_TAG, 1);
		// Each icon follows the same pattern: fetch the meta, set a coloured display name and a
		// lore list, put the meta back on the stack, then place the stack in its slot. setItemMeta
		// is needed because the meta is a separate object, and edits to it do not reach the stack
		// until it is set back.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lSet Custom Name"));
		List<String> lore = new ArrayList<String>();
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Name: " + valorActual));
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 10 is the name prompt in clickInventario.
		inv.setItem(10, item);
		
		item = new ItemStack(Material.IRON_CHESTPLATE,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lSet Equipment"));
		lore = new ArrayList<String>();
		
		// The same key that filled the equipment list is tested again, so an empty equipment
		// section still gets the header line with nothing below it.
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.equipment")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Equipment:"));
			for(int i=0;i<equipment.size();i++) {
				lore.add(ChatColor.translateAlternateColorCodes('&', equipment.get(i)));
			}
			
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Equipment: &7none"));
		}
		
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 11 opens the equipment sub-menu.
		inv.setItem(11, item);
		
		// Built from a numeric id and data value through the deprecated constructor instead of a
		// Material constant.
		item = new ItemStack(351,1,(short) 1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lSet Health"));
		lore = new ArrayList<String>();
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Health: &c" + health));
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 12 is the health prompt.
		inv.setItem(12, item);
		
		
		// Also built from a numeric id, with the default data value.
		item = new ItemStack(362,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lSet Amount"));
		lore = new ArrayList<String>();
		
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eAmount of Entities: &c" + amount));
		// The restriction shown here is enforced by the slot 19 handler, which checks for the
		// iscreating key.
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7This option only work when creating entities"));
		
		
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 19 is the amount prompt.
		inv.setItem(19, item);
		
		
		
		item = new ItemStack(Material.POTION,1);
		meta = item.getItemMeta();
		
		// Hides the potion's own effect text, so the lore shows only the stored effects listed
		// below.
		meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lSet Potion Effects"));
		lore = new ArrayList<String>();
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.effects")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Potion Effects:"));
			
			// Entries are shown as stored; crearEntidad later splits each one on ";" into an
			// effect name and a level.
			List<String> efectos = players.getStringList("Players." + jugador.getUniqueId() + ".editing.effects");
			
			for(int i=0;i<efectos.size();i++) {
				lore.add(ChatColor.translateAlternateColorCodes('&', "&f" + efectos.get(i)));
			}
			
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Potion Effects: &7none"));
		}
		
		
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 20 opens the potion effects sub-menu.
		inv.setItem(20, item);
		
		
		// On/off icons use stained clay with data value 14 when the key is absent and 13 when it
		// is present. The click handler rebuilds the icon with the same pair, so the icon and the
		// stored state stay in step.
		item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.persistence")) {
			item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
		}
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lPersistence Required"));
		lore = new ArrayList<String>();
		
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7This option check if the mob must not"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7despawn naturally."));
		
		// The status line tests the same key as the icon choice above, so the two cannot disagree.
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.persistence")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 14 toggles the persistence key.
		inv.setItem(14, item);
		
		
		// The invulnerable toggle uses the same absent/present pattern; the key name must match
		// the one read by its click handler and by crearEntidad.
		item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.invulnerable")) {
			item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
		}
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lInvulnerable"));
		lore = new ArrayList<String>();
		
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7This option check if the entity should"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7not take damage from any source."));
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.invulnerable")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 15 toggles the invulnerable key.
		inv.setItem(15, item);
		
		
		
		// Silent toggle, stored under editing.silent.
		item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.silent")) {
			item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
		}
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lSilent"));
		lore = new ArrayList<String>();
		
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7If is enabled, this entity will"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7not make sound."));
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.silent")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 16 toggles the silent key.
		inv.setItem(16, item);
		
		
		
		
		// Slot 49 ends the session: the handler calls crearEntidad and closes the menu.
		item = new ItemStack(Material.BEACON,1);
		meta = item.getItemMeta();
		lore = new ArrayList<String>();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&lCreate/Edit Entity"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&8[&eClick to finish creating/editing the Entity&8]"));
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Beacon placed in slot 49, the finish action.
		inv.setItem(49, item);
		
		// Slot 48 removes the entity being edited; the handler refuses while the session is a new
		// creation.
		item = new ItemStack(Material.REDSTONE_BLOCK,1);
		meta = item.getItemMeta();
		lore = new ArrayList<String>();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lRemove Entity"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&8[&eClick to delete the Entity&8]"));
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(48, item);
		
		
		
		// Custom name visible toggle. Its stored key is what finally decides name visibility in
		// crearEntidad, even when a name was set.
		item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.customnamevisible")) {
			item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
		}
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lCustom Name Visible"));
		lore = new ArrayList<String>();
		
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7While enabled, you will see the name"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7of this entity from far away"));
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.customnamevisible")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 23 toggles the customnamevisible key.
		inv.setItem(23, item);
		
		
		// Can pickup items toggle, stored under editing.canpickupitems.
		item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.canpickupitems")) {
			item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
		}
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lCan Pickup Items"));
		lore = new ArrayList<String>();
		
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7This option check if the entity can"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7pick up loot and wear the armor it picks up"));
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.canpickupitems")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 24 toggles the canpickupitems key.
		inv.setItem(24, item);
		
		
		// No gravity toggle, stored under editing.nogravity.
		item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.nogravity")) {
			item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
		}
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lNo Gravity"));
		lore = new ArrayList<String>();
		
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7Enable this option if the entity"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7should not have gravity"));
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.nogravity")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 25 toggles the nogravity key.
		inv.setItem(25, item);
		
		
		
		// Is baby toggle. It is drawn for every type, but the click handler only changes the key
		// when Baby.canBeBaby accepts the stored type.
		item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.isbaby")) {
			item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
		}
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lIs Baby"));
		lore = new ArrayList<String>();
		
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7This option check is the entity"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&7is a baby"));
		
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.isbaby")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
		}else {
			lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 41 toggles the isbaby key after that type check.
		inv.setItem(41, item);
		
		
		// Reuses valorActual for the appearance line: "&7default" unless an appearance is stored,
		// in which case the stored text is shown in green.
		valorActual = "&7default";
		if(players.contains("Players." + jugador.getUniqueId() + ".editing.appearance")) {
			valorActual = "&a" + players.getString("Players." + jugador.getUniqueId() + ".editing.appearance");
		}
		
		// A skull item with data value 4 serves as the icon.
		item = new ItemStack(Material.SKULL_ITEM,1,(short) 4);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lSet Appearance"));
		lore = new ArrayList<String>();
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Appearance: " + valorActual));
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 42 opens the appearance sub-menu, but only for types that Type.canHaveType accepts.
		inv.setItem(42, item);
		
		
		item = new ItemStack(Material.BOOK,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&lSave in Config"));
		lore = new ArrayList<String>();
		
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eSelect this option if you want to save this"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eentity in your config. You can spawn it whenever"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eyou want using the /eo command and choosing the"));
		lore.add(ChatColor.translateAlternateColorCodes('&', "&eCustom Mobs category."));
		
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		// Slot 53 starts the save-to-config chat prompt.
		inv.setItem(53, item);
		
		
		
		
		
		
		
		
		
		// These writes come after all the readings above, so a new session still shows defaults,
		// then records the type name, the default health and the iscreating marker. Example: a new
		// session for a type whose default health is 20 stores health "20", so the Double.valueOf
		// in crearEntidad finds a value.
		if(crear){
			// Stored through getName and read back everywhere with EntityType.fromName, so both
			// calls must use the same naming.
			players.set("Players." + jugador.getUniqueId() + ".editing.type", tipo.getName());
			players.set("Players." + jugador.getUniqueId() + ".editing.health", health);
			players.set("Players." + jugador.getUniqueId() + ".editing.iscreating", "true");
		}
		// Called on every path, even when crear is false and nothing was written above.
		plugin.savePlayers();
		
		jugador.openInventory(inv);
	}
	/**
	 * Handles clicks in the options menu. Each action is picked by slot number and ends in a
	 * return, so at most one action runs per click.
	 */
	@EventHandler
	public void clickInventario(InventoryClickEvent event) {
		
		String tituloInventario = ChatColor.translateAlternateColorCodes('&', "&2Entity &7Options");
		String tituloSinColor = ChatColor.stripColor(tituloInventario);
		// Matching ignores colour codes, so any inventory whose plain title reads "Entity Options"
		// is treated as this menu.
		if(ChatColor.stripColor(event.getInventory().getName()).equals(tituloSinColor) ){
			
			// Clicks on nothing, on a slot with no type, or on empty air are cancelled and
			// ignored.
			if(event.getCurrentItem() == null) {
				event.setCancelled(true);
				return;
			}else if(event.getSlotType() == null || event.getCurrentItem().getType() == Material.AIR) {
				event.setCancelled(true);
				return;
			}
			// Cancelled before the bottom-inventory check, so no item can be taken from or moved
			// in either inventory while the menu is open.
			event.setCancelled(true);
			// A click in the player's own inventory, below the menu, runs no menu action.
			if(event.getRawSlot() >= event.getInventory().getSize()) {
				return;
			}
			
			// getWhoClicked returns a HumanEntity; the cast assumes a player opened the menu.
			Player jugador = (Player) event.getWhoClicked();
			FileConfiguration players = plugin.getPlayers();
			
			
			// Because the raw slot is below the menu's size here, getSlot is the menu's own slot
			// index and matches the numbers used in inventarioOpciones.
			if(event.getSlot() == 10) {
				//set custom name
				players.set("Players." + jugador.getUniqueId() + ".editing.chat.name", "true");
				plugin.savePlayers();
				jugador.closeInventory();
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Custom Name"));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the name of the entity. If you don't want the entity"));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7to have a name, write: none"));
				return;
			}else if(event.getSlot() == 12) {
				//set health
				players.set("Players." + jugador.getUniqueId() + ".editing.chat.health", "true");
				plugin.savePlayers();
				jugador.closeInventory();
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Health"));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the amount of health the entity must have"));
				return;	
			}else if(event.getSlot() == 19) {
				//set amount
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.iscreating")) {
					players.set("Players." + jugador.getUniqueId() + ".editing.chat.amount", "true");
					plugin.savePlayers();
					jugador.closeInventory();
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSet Amount"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the amount of entities you want to spawn"));
					return;	
				}else {
					// The menu stays open here, because only the message is sent.
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThat option is not available when editing an entity"));
					return;
				}
			}else if(event.getSlot() == 20) {
				//set potion effects
				InventarioEffects inv = new InventarioEffects(plugin);
				inv.crearInventario(jugador);
				return;
			}else if(event.getSlot() == 11) {
				//set equipment
				InventarioEquipment ie = new InventarioEquipment(plugin);
				ie.crearInventario(jugador);
				return;
			}else if(event.getSlot() == 14) {
				//set persistence
				Inventory inv = event.getInventory();
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.persistence")) {
					players.set("Players." + jugador.getUniqueId() + ".editing.persistence", null);
					plugin.savePlayers();
				}else {
					players.set("Players." + jugador.getUniqueId() + ".editing.persistence", "true");
					plugin.savePlayers();
				}
				
				// This rebuild repeats the slot 14 block from inventarioOpciones; the two texts
				// must stay the same, or the icon changes form after its first click.
				ItemStack item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.persistence")) {
					item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
				}
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lPersistence Required"));
				List<String> lore = new ArrayList<String>();
				
				
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7This option check if the mob must not"));
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7despawn naturally."));
				
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.persistence")) {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
				}else {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
				}
				
				meta.setLore(lore);
				item.setItemMeta(meta);
				inv.setItem(14, item);
				
				// Sends the changed slot to the client, since the click was cancelled.
				jugador.updateInventory();
				return;
				
			}else if(event.getSlot() == 15) {
				//set invulnerable
				Inventory inv = event.getInventory();
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.invulnerable")) {
					players.set("Players." + jugador.getUniqueId() + ".editing.invulnerable", null);
					plugin.savePlayers();
				}else {
					players.set("Players." + jugador.getUniqueId() + ".editing.invulnerable", "true");
					plugin.savePlayers();
				}
				
				ItemStack item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.invulnerable")) {
					item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
				}
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lInvulnerable"));
				List<String> lore = new ArrayList<String>();
				
				
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7This option check if the entity should"));
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7not take damage from any source."));
				
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.invulnerable")) {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
				}else {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
				}
				
				meta.setLore(lore);
				item.setItemMeta(meta);
				inv.setItem(15, item);
				
				jugador.updateInventory();
				return;
			}else if(event.getSlot() == 16) {
				//set silent
				Inventory inv = event.getInventory();
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.silent")) {
					players.set("Players." + jugador.getUniqueId() + ".editing.silent", null);
					plugin.savePlayers();
				}else {
					players.set("Players." + jugador.getUniqueId() + ".editing.silent", "true");
					plugin.savePlayers();
				}
				
				ItemStack item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.silent")) {
					item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
				}
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lSilent"));
				List<String> lore = new ArrayList<String>();
				
				
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7If is enabled, this entity will"));
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7not make sound."));
				
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.silent")) {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
				}else {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
				}
				
				meta.setLore(lore);
				item.setItemMeta(meta);
				inv.setItem(16, item);
				jugador.updateInventory();
				return;
			}
			else if(event.getSlot() == 23) {
				//set custom name visible
				Inventory inv = event.getInventory();
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.customnamevisible")) {
					players.set("Players." + jugador.getUniqueId() + ".editing.customnamevisible", null);
					plugin.savePlayers();
				}else {
					players.set("Players." + jugador.getUniqueId() + ".editing.customnamevisible", "true");
					plugin.savePlayers();
				}
				
				ItemStack item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.customnamevisible")) {
					item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
				}
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lCustom Name Visible"));
				List<String> lore = new ArrayList<String>();
				
				
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7While enabled, you will see the name"));
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7of this entity from far away"));
				
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.customnamevisible")) {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
				}else {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
				}
				
				meta.setLore(lore);
				item.setItemMeta(meta);
				inv.setItem(23, item);
				jugador.updateInventory();
				return;
			}
			else if(event.getSlot() == 24) {
				//set can pickup items
				Inventory inv = event.getInventory();
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.canpickupitems")) {
					players.set("Players." + jugador.getUniqueId() + ".editing.canpickupitems", null);
					plugin.savePlayers();
				}else {
					players.set("Players." + jugador.getUniqueId() + ".editing.canpickupitems", "true");
					plugin.savePlayers();
				}
				
				ItemStack item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.canpickupitems")) {
					item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
				}
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lCan Pickup Items"));
				List<String> lore = new ArrayList<String>();
				
				
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7This option check if the entity can"));
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7pick up loot and wear the armor it picks up"));
				
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.canpickupitems")) {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
				}else {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
				}
				
				meta.setLore(lore);
				item.setItemMeta(meta);
				inv.setItem(24, item);
				jugador.updateInventory();
				return;
			}
			else if(event.getSlot() == 25) {
				//set no gravity
				Inventory inv = event.getInventory();
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.nogravity")) {
					players.set("Players." + jugador.getUniqueId() + ".editing.nogravity", null);
					plugin.savePlayers();
				}else {
					players.set("Players." + jugador.getUniqueId() + ".editing.nogravity", "true");
					plugin.savePlayers();
				}
				
				ItemStack item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.nogravity")) {
					item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
				}
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lNo Gravity"));
				List<String> lore = new ArrayList<String>();
				
				
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7Enable this option if the entity"));
				lore.add(ChatColor.translateAlternateColorCodes('&', "&7should not have gravity"));
				
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.nogravity")) {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
				}else {
					lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
				}
				
				meta.setLore(lore);
				item.setItemMeta(meta);
				inv.setItem(25, item);
				jugador.updateInventory();
				return;
			}
			
			else if(event.getSlot() == 41) {
				//set is baby
				Baby b = new Baby();
				// The type comes from the stored name, so this relies on editing.type having been
				// written when the session began.
				EntityType tipo = EntityType.fromName(players.getString("Players." + jugador.getUniqueId() + ".editing.type"));
				// A refused type leaves the isbaby key and the icon unchanged.
				if(b.canBeBaby(tipo) == false) {
					//this entity can't be a baby
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThat option is not available for this entity"));
				}else {
					//can be baby
					Inventory inv = event.getInventory();
					if(players.contains("Players." + jugador.getUniqueId() + ".editing.isbaby")) {
						players.set("Players." + jugador.getUniqueId() + ".editing.isbaby", null);
						plugin.savePlayers();
					}else {
						players.set("Players." + jugador.getUniqueId() + ".editing.isbaby", "true");
						plugin.savePlayers();
					}
					
					ItemStack item = new ItemStack(Material.STAINED_CLAY,1,(short) 14);
					if(players.contains("Players." + jugador.getUniqueId() + ".editing.isbaby")) {
						item = new ItemStack(Material.STAINED_CLAY,1,(short) 13);
					}
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6&lIs Baby"));
					List<String> lore = new ArrayList<String>();
					
					
					lore.add(ChatColor.translateAlternateColorCodes('&', "&7This option check is the entity"));
					lore.add(ChatColor.translateAlternateColorCodes('&', "&7is a baby"));
					
					if(players.contains("Players." + jugador.getUniqueId() + ".editing.isbaby")) {
						lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &aENABLED"));
					}else {
						lore.add(ChatColor.translateAlternateColorCodes('&', "&eCurrent Status: &cDISABLED"));
					}
					
					meta.setLore(lore);
					item.setItemMeta(meta);
					inv.setItem(41, item);
					
					
					jugador.updateInventory();
				}
				return;
			}
			else if(event.getSlot() == 42) {
				//check if has types
				Type t = new Type();
				// canHaveType decides whether the appearance sub-menu opens at all; the resolved
				// type is passed on to it.
				EntityType tipo = EntityType.fromName(players.getString("Players." + jugador.getUniqueId() + ".editing.type"));
				boolean tiene = t.canHaveType(tipo);
				
				
				if(tiene == false) {					
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThat option is not available for this entity"));
				}else {
					InventarioAppearance ia = new InventarioAppearance(plugin);
					ia.crearInventario(jugador,tipo);
				}
				return;
			}
			
			else if(event.getSlot() == 53) {
				//save config
				
				players.set("Players." + jugador.getUniqueId() + ".editing.chat.config", "true");
				plugin.savePlayers();
				jugador.closeInventory();
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lSave in Config"));
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Write the name of the entity to add to the config."));
				return;
				
			}
			
			
			else if(event.getSlot() == 48) {
				//remove entity
				
				if(players.contains("Players." + jugador.getUniqueId() + ".editing.iscreating")) {
					//creating inventory
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou can't remove the entity"));
					return;
				}else {
					//editing entity
					int pos = plugin.playersentity.indexOf(jugador.getName());
					LivingEntity e = plugin.entity.get(pos);
					// The world entity is removed first, then plugin.removeEntity is given the
					// player.
					e.remove();
					plugin.removeEntity(jugador);
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aEntity removed!"));
					jugador.closeInventory();
					return;
				}
				
			}
			else if(event.getSlot() == 49) {
				//create/edit entity
				crearEntidad(jugador,1,-9999,-9999,-9999,-9999,null);
				jugador.closeInventory();
				return;
			}
			
			
			
			
			
		}
	}
	/**
	 * Builds the item stored for one equipment slot name and puts it on the entity. A null player
	 * reads the console session. If the slot name has no stored entry, the entity's equipment is
	 * left as it was.
	 */
	@SuppressWarnings("deprecation")
	public void setEquipment(FileConfiguration players, String name, Player jugador, LivingEntity entidad) {
		
		String uuid = "";
		if(jugador == null) {
			uuid = "console";
		}else {
			uuid = "" + jugador.getUniqueId();
		}
		if(players.contains("Players." + uuid + ".editing.equipment." + name)) {
			// The id must parse as an int. datavalue stays 0 when none is stored, and that 0 is
			// also what the head check further down compares.
			int id = Integer.valueOf(players.getString("Players." + uuid + ".editing.equipment." + name + ".id"));
			short datavalue = 0;
			
			ItemStack item = new ItemStack(Material.AIR);
			if(players.contains("Players." + uuid + ".editing.equipment." + name + ".datavalue")) {
				datavalue = Short.valueOf(players.getString("Players." + uuid + ".editing.equipment." + name + ".datavalue"));
				item = new ItemStack(id,1,datavalue);
			}else {
				item = new ItemStack(id);
			}
			
			// The cast assumes the stored id makes an item whose meta is a SkullMeta; any other
			// item throws ClassCastException here.
			if(players.contains("Players." + uuid + ".editing.equipment." + name + ".skull-owner")) {
				String owner = players.getString("Players." + uuid + ".editing.equipment." + name + ".skull-owner");
				SkullMeta meta = (SkullMeta) item.getItemMeta();
				meta.setOwner(owner);
				item.setItemMeta(meta);
			}
			
			// color is a packed RGB int that must lie between 0 and 0xFFFFFF, and the item must
			// carry LeatherArmorMeta. Example: 16711680 is 0xFF0000, which gives red 255, green 0,
			// blue 0.
			if(players.contains("Players." + uuid + ".editing.equipment." + name + ".color")) {
				int color = Integer.valueOf(players.getString("Players." + uuid + ".editing.equipment." + name + ".color"));
				LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
				meta.setColor(Color.fromRGB(color));
				item.setItemMeta(meta);
			}
			
			
			// Fetched after the skull and colour metas were set back, so the name, lore and
			// enchantments are added on top of those changes rather than replacing them.
			ItemMeta meta = item.getItemMeta();
			if(players.contains("Players." + uuid + ".editing.equipment." + name + ".name")) {
				String displayName = players.getString("Players." + uuid + ".editing.equipment." + name + ".name");
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
			}
			if(players.contains("Players." + uuid + ".editing.equipment." + name + ".lore")) {
				List<String> lore = players.getStringList("Players." + uuid + ".editing.equipment." + name + ".lore");
				// Colour codes are translated in place in the list returned by getStringList
				// before it becomes the lore.
				for(int i=0;i<lore.size();i++) {
					lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)));
				}
				meta.setLore(lore);
			}
			
			
			if(players.contains("Players." + uuid + ".editing.equipment." + name + ".enchants")) {
				List<String> enchants = players.getStringList("Players." + uuid + ".editing.equipment." + name + ".enchants");
				for(int i=0;i<enchants.size();i++) {
					// Each entry has the form NAME;level, so "NAME;3" gives level 3. The true flag
					// lets the level go past the enchantment's normal maximum. An entry without
					// ";" makes split[1] throw.
					String[] split = enchants.get(i).split(";");
					int level = Integer.valueOf(split[1]);
					meta.addEnchant(Enchantment.getByName(split[0]), level, true);
				}
			}
			
			
			
			
			item.setItemMeta(meta);
			
			//para si la cabeza tiene textura o attribute esto es una version específica
			if(name.equals("helmet") && id == 397 && datavalue == 3) {
				//this is a head
				String nms = Bukkit.getServer().getClass().getPackage().getName();
				String version = nms.substring(nms.lastIndexOf('.') + 1);
				if(version.contains("1_12_R1")) {
					V1_12 u = new V1_12(plugin);
					item = u.getCabeza(item,jugador,name);
				}
				else if(version.contains("1_11_R1")) {
					V1_11 u = new V1_11(plugin);
					item = u.getCabeza(item,jugador,name);
				}
				else if(version.contains("1_10_R1")) {
					V1_10 u = new V1_10(plugin);
					item = u.getCabeza(item,jugador,name);
				}
				else if(version.contains("1_9_R2")) {	
					V1_9_R2 u = new V1_9_R2(plugin);
					item = u.getCabeza(item,jugador,name);
				}
				else if(version.contains("1_9_R1")) {	
					V1_9_R1 u = new V1_9_R1(plugin);
					item = u.getCabeza(item,jugador,name);
				}
				else if(version.contains("1_8_R3")) {
					V1_8_R3 u = new V1_8_R3(plugin);
					item = u.getCabeza(item,jugador,name);
				}
				else if(version.contains("1_8_R2")) {
					V1_8_R2 u = new V1_8_R2(plugin);
					item = u.getCabeza(item,jugador,name);
				}else if(version.contains("1_8_R1")) {
					V1_8_R1 u = new V1_8_R1(plugin);
					item = u.getCabeza(item,jugador,name);
				}
			}
			
			// Each name matches at most one of these branches. A stored dropchance is parsed as a
			// float and set for that slot alongside the item.
			if(name.equals("helmet")) {
				entidad.getEquipment().setHelmet(item);
				if(players.contains("Players." + uuid + ".editing.equipment." + name + ".dropchance")) {
					float drop = Float.valueOf(players.getString("Players." + uuid + ".editing.equipment." + name + ".dropchance"));
					entidad.getEquipment().setHelmetDropChance(drop);
				}
			}
				
			if(name.equals("chestplate")) {
				entidad.getEquipment().setChestplate(item);
				if(players.contains("Players." + uuid + ".editing.equipment." + name + ".dropchance")) {
					float drop = Float.valueOf(players.getString("Players." + uuid + ".editing.equipment." + name + ".dropchance"));
					entidad.getEquipment().setChestplateDropChance(drop);
				}
			}
			if(name.equals("leggings")) {
				entidad.getEquipment().setLeggings(item);
				if(players.contains("Players." + uuid + ".editing.equipment." + name + ".dropchance")) {
					float drop = Float.valueOf(players.getString("Players." + uuid + ".editing.equipment." + name + ".dropchance"));
					entidad.getEquipment().setLeggingsDropChance(drop);
				}
			}
			if(name.equals("boots")) {
				entidad.getEquipment().setBoots(item);
				if(players.contains("Players." + uuid + ".editing.equipment." + name + ".dropchance")) {
					float drop = Float.valueOf(players.getString("Players." + uuid + ".editing.equipment." + name + ".dropchance"));
					entidad.getEquipment().setBootsDropChance(drop);
				}
			}
			// "hand" is the main-hand slot and "lefthand" the off-hand slot, each with its own
			// drop chance setter.
			if(name.equals("hand")) {
				entidad.getEquipment().setItemInHand(item);
				if(players.contains("Players." + uuid + ".editing.equipment." + name + ".dropchance")) {
					float drop = Float.valueOf(players.getString("Players." + uuid + ".editing.equipment." + name + ".dropchance"));
					entidad.getEquipment().setItemInHandDropChance(drop);
				}
			}
			if(name.equals("lefthand")) {
				entidad.getEquipment().setItemInOffHand(item);
				if(players.contains("Players." + uuid + ".editing.equipment." + name + ".dropchance")) {
					float drop = Float.valueOf(players.getString("Players." + uuid + ".editing.equipment." + name + ".dropchance"));
					entidad.getEquipment().setItemInOffHandDropChance(drop);
				}
			}
		}
	}
	/**
	 * Spawns amount entities from the session, or respawns the edited one, then applies every
	 * stored option to each. When x, y, z and radio all differ from -9999 they describe a spawn
	 * area in world. Otherwise the player's location is used, so a null player, meaning the
	 * console, works only with an area.
	 */
	public void crearEntidad(Player jugador,int amount, int x, int y, int z, int radio, World world) {
		FileConfiguration players = plugin.getPlayers();
		//entity options creation
		
		String uuid = "";
		if(jugador == null) {
			//console
			uuid = "console";
		}else {
			uuid = "" + jugador.getUniqueId();
		}
		
		
		
		// Type and health are read once, before the loop. editing.health must exist, because
		// Double.valueOf of a missing value throws.
		EntityType tipo = EntityType.fromName(players.getString("Players." + uuid + ".editing.type"));
		String name = "";
		if(players.contains("Players." + uuid + ".editing.name")) {
			name = players.getString("Players." + uuid + ".editing.name");
		}
		double health = Double.valueOf(players.getString("Players." + uuid + ".editing.health"));
		
		Type t = new Type();
		boolean tiene = t.canHaveType(tipo);
		// A stored appearance may replace the spawn type before any spawning. The same Type object
		// is used again after each spawn to apply the appearance to the entity.
		if(tiene) {
			//puede tener tipo
			if(players.contains("Players." + uuid + ".editing.appearance")) {
				String a = players.getString("Players." + uuid + ".editing.appearance");
				tipo = t.setTypeSuperior(tipo, a);
			}
		}
		
		// A stored amount replaces the argument. Example: called with 1 while "5" is stored gives
		// five iterations, each spawning and setting up one entity independently.
		if(players.contains("Players." + uuid + ".editing.amount")) {
			amount = Integer.valueOf(players.getString("Players." + uuid + ".editing.amount"));
		}
		
		
		for(int i=0;i<amount;i++) {
			
			LivingEntity entidad;
			if(players.contains("Players." + uuid + ".editing.iscreating")) {
				// All four coordinates must differ from -9999 for the area branch. radio must be
				// positive, because Random.nextInt rejects zero or less.
				if(x != -9999 && y != -9999 && z != -9999 && radio != -9999) {
					
					// x and z each move by 0 to radio-1 in a random direction. Example: x=100 and
					// radio=5 gives a value from 96 to 104.
					Random r = new Random();
					int xNuevo = 0;
					int yNuevo = 0;
					int zNuevo = 0;
					if(r.nextInt(2)==0){	
						xNuevo = x + r.nextInt(radio);
					}else {
						xNuevo = x - r.nextInt(radio);
					}
					
					if(r.nextInt(2)==0){	
						zNuevo = z + r.nextInt(radio);
					}else {
						zNuevo = z - r.nextInt(radio);
					}	
					// The search starts radio blocks below y and climbs until it reaches air. max
					// allows at most 101 steps up; after that the loop breaks and the entity
					// spawns at the last block checked even if it is not air.
					yNuevo = y-radio;
					Block blockEnEl = world.getBlockAt(xNuevo, yNuevo, zNuevo);
					int max = 0;
					while(blockEnEl != null && !blockEnEl.getType().equals(Material.AIR)) {
						if(max <= 100) {
							yNuevo++;
							blockEnEl = world.getBlockAt(xNuevo, yNuevo, zNuevo);
						}else {
							break;
						}
						max++;	
					}		
					// Whole block coordinates become doubles, so the entity is placed at the
					// block's corner.
					Location l = new Location(world,xNuevo,yNuevo,zNuevo);
					
					
					// The cast assumes the stored type spawns a living entity.
					entidad = (LivingEntity) world.spawnEntity(l,tipo);
				}else {
					// Without an area the entity spawns at the player's location, and "Entity
					// created!" is sent once per entity.
					entidad = (LivingEntity) jugador.getLocation().getWorld().spawnEntity(jugador.getLocation(),tipo);
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aEntity created!"));
				}
				
			}else {
				//editando entidad
				int pos = plugin.playersentity.indexOf(jugador.getName());
				
				LivingEntity e = plugin.entity.get(pos);
				Location l = e.getLocation();
				e.remove();
				plugin.removeEntity(jugador);
				entidad = (LivingEntity) jugador.getLocation().getWorld().spawnEntity(l,tipo);
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aEntity edited!"));
			}
			
			
			// Effects are stored as NAME;level and added with a duration of 999999 ticks, ambient
			// off and particles off. The level is passed straight through as the amplifier.
			if(players.contains("Players." + uuid + ".editing.effects")) {
				List<String> efectos = players.getStringList("Players." + uuid + ".editing.effects");
				for(int c =0;c<efectos.size();c++) {
					String[] separados = efectos.get(c).split(";");
					String nombre = separados[0];
					int nivel = Integer.valueOf(separados[1]);
					PotionEffect efecto = new PotionEffect(PotionEffectType.getByName(nombre),999999,nivel,false,false);
					entidad.addPotionEffect(efecto);
				}
			}
			
			// This makes the name visible, but the customnamevisible check below runs later and
			// sets the final visibility.
			if(players.contains("Players." + uuid + ".editing.name")) {
				entidad.setCustomName(ChatColor.translateAlternateColorCodes('&', name));
				entidad.setCustomNameVisible(true);
			}
		
			//custom equipment
			if(players.contains("Players." + uuid + ".editing.equipment")) {
				
				setEquipment(players, "helmet", jugador, entidad);
				setEquipment(players, "chestplate", jugador, entidad);
				setEquipment(players, "leggings", jugador, entidad);
				setEquipment(players, "boots", jugador, entidad);
				setEquipment(players, "hand", jugador, entidad);
				setEquipment(players, "lefthand", jugador, entidad);
			}
			
			// Persistence on means the entity is not removed when far away; off lets it be
			// removed.
			if(players.contains("Players." + uuid + ".editing.persistence")) {
				entidad.setRemoveWhenFarAway(false);
			}else {
				entidad.setRemoveWhenFarAway(true);
			}
			
			if(players.contains("Players." + uuid + ".editing.customnamevisible")) {
				entidad.setCustomNameVisible(true);
			}else {
				entidad.setCustomNameVisible(false);
			}
			
			if(players.contains("Players." + uuid + ".editing.canpickupitems")) {
				entidad.setCanPickupItems(true);
			}else {
				entidad.setCanPickupItems(false);
			}
			
			
			// Applied only to types that canBeBaby accepts, and entidad is replaced by whatever
			// setBaby returns.
			Baby b = new Baby();
			if(b.canBeBaby(tipo)) {
				if(players.contains("Players." + uuid + ".editing.isbaby")) {
					//is baby
					entidad = b.setBaby(entidad,true);
				}else {
					//is not baby
					entidad = b.setBaby(entidad,false);
				}
			}
			// The appearance is applied to the spawned entity, and entidad takes the returned
			// value so later steps act on it.
			if(t.canHaveType(tipo)) {
				//puede tener tipo
				if(players.contains("Players." + uuid + ".editing.appearance")) {
					String a = players.getString("Players." + uuid + ".editing.appearance");
					entidad = t.setType(entidad,a);
				}
			}
			
			
			
			// Chooses by server version: on 1.8 and 1.9 the Invulnerable key is written into an
			// NBT tag, and on others the Bukkit setter is used. The disabled case writes 0 or
			// false explicitly. If the package suffix matches none of the branches, nothing is
			// applied.
			if(players.contains("Players." + uuid + ".editing.invulnerable")) {
				if(Bukkit.getVersion().contains("1.8")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					// For 1.8 the entity's existing tag is taken, or a new one if it is null. The
					// same tag is then passed to c, gets the key set, and is passed to f.
					if(version.contains("_R1")) {
						net.minecraft.server.v1_8_R1.Entity nmsEntity = ((CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R1.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R1.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",1);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_8_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R2.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",1);
						nmsEntity.f(tag);
					}else if(version.contains("_R3")) {
						
						net.minecraft.server.v1_8_R3.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R3.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",1);
						nmsEntity.f(tag);
					}
				}else if(Bukkit.getVersion().contains("1.9")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					if(version.contains("_R1")) {
						// For 1.9 R1 the imported CraftLivingEntity gives an EntityLiving handle,
						// and a fresh tag is used instead of reading the entity's own.
						net.minecraft.server.v1_9_R1.EntityLiving nmsEntity = ((CraftLivingEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound tag = new net.minecraft.server.v1_9_R1.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",1);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						// The R2 branches name their CraftBukkit classes in full, because only the
						// v1_8_R1 and v1_9_R1 classes are imported.
						net.minecraft.server.v1_9_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound tag = new net.minecraft.server.v1_9_R2.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",1);
						nmsEntity.f(tag);
					}
				}else {
					// Servers other than 1.8 and 1.9 take the Bukkit API call.
					entidad.setInvulnerable(true);
				}
				
			}else {
				
				if(Bukkit.getVersion().contains("1.8")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_8_R1.Entity nmsEntity = ((CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R1.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R1.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",0);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_8_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R2.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",0);
						nmsEntity.f(tag);
					}else if(version.contains("_R3")) {
						
						net.minecraft.server.v1_8_R3.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R3.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",0);
						nmsEntity.f(tag);
					}
				}else if(Bukkit.getVersion().contains("1.9")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_9_R1.EntityLiving nmsEntity = ((CraftLivingEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound tag = new net.minecraft.server.v1_9_R1.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",0);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_9_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound tag = new net.minecraft.server.v1_9_R2.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("Invulnerable",0);
						nmsEntity.f(tag);
					}
				}else {
					entidad.setInvulnerable(false);
				}
			}
			
			// Silent follows the same version dispatch as invulnerable, writing the Silent key or
			// calling setSilent.
			if(players.contains("Players." + uuid + ".editing.silent")) {
				if(Bukkit.getVersion().contains("1.8")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_8_R1.Entity nmsEntity = ((CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R1.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R1.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Silent",1);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_8_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R2.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Silent",1);
						nmsEntity.f(tag);
					}else if(version.contains("_R3")) {
						
						net.minecraft.server.v1_8_R3.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R3.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Silent",1);
						nmsEntity.f(tag);
					}
				}else if(Bukkit.getVersion().contains("1.9")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_9_R1.EntityLiving nmsEntity = ((CraftLivingEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound tag = new net.minecraft.server.v1_9_R1.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("Silent",1);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_9_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound tag = new net.minecraft.server.v1_9_R2.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("Silent",1);
						nmsEntity.f(tag);
					}
				}else {
					entidad.setSilent(true);
				}
				
			}else {
				if(Bukkit.getVersion().contains("1.8")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_8_R1.Entity nmsEntity = ((CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R1.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R1.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Silent",0);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_8_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R2.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Silent",0);
						nmsEntity.f(tag);
					}else if(version.contains("_R3")) {
						
						net.minecraft.server.v1_8_R3.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R3.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("Silent",0);
						nmsEntity.f(tag);
					}
				}else if(Bukkit.getVersion().contains("1.9")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_9_R1.EntityLiving nmsEntity = ((CraftLivingEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound tag = new net.minecraft.server.v1_9_R1.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("Silent",0);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_9_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound tag = new net.minecraft.server.v1_9_R2.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("Silent",0);
						nmsEntity.f(tag);
					}
				}else {
					entidad.setSilent(false);
				}
			}
			
			
			
			// With nogravity enabled, 1.8 and 1.9 write the NoAI key, while other versions call
			// setGravity(false).
			if(players.contains("Players." + uuid + ".editing.nogravity")) {
				if(Bukkit.getVersion().contains("1.8")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_8_R1.Entity nmsEntity = ((CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R1.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R1.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("NoAI",1);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_8_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R2.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("NoAI",1);
						nmsEntity.f(tag);
					}else if(version.contains("_R3")) {
						
						net.minecraft.server.v1_8_R3.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R3.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("NoAI",1);
						nmsEntity.f(tag);
					}
				}else if(Bukkit.getVersion().contains("1.9")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_9_R1.EntityLiving nmsEntity = ((CraftLivingEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound tag = new net.minecraft.server.v1_9_R1.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("NoAI",1);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_9_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound tag = new net.minecraft.server.v1_9_R2.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("NoAI",1);
						nmsEntity.f(tag);
					}
				}
				else {
					entidad.setGravity(false);
				}
				
			}else {
				if(Bukkit.getVersion().contains("1.8")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_8_R1.Entity nmsEntity = ((CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R1.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R1.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("NoAI",0);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_8_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R2.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R2.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("NoAI",0);
						nmsEntity.f(tag);
					}else if(version.contains("_R3")) {
						
						net.minecraft.server.v1_8_R3.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_8_R3.NBTTagCompound tag = nmsEntity.getNBTTag();
						if (tag == null) {
					        tag = new net.minecraft.server.v1_8_R3.NBTTagCompound();
					    }
						nmsEntity.c(tag);
						tag.setInt("NoAI",0);
						nmsEntity.f(tag);
					}
				}else if(Bukkit.getVersion().contains("1.9")) {
					String nms = Bukkit.getServer().getClass().getPackage().getName();
					String version = nms.substring(nms.lastIndexOf('.') + 1);
					
					
					if(version.contains("_R1")) {
						net.minecraft.server.v1_9_R1.EntityLiving nmsEntity = ((CraftLivingEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R1.NBTTagCompound tag = new net.minecraft.server.v1_9_R1.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("NoAI",0);
						nmsEntity.f(tag);
					}else if(version.contains("_R2")) {
						net.minecraft.server.v1_9_R2.Entity nmsEntity = ((org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity) entidad).getHandle();
						net.minecraft.server.v1_9_R2.NBTTagCompound tag = new net.minecraft.server.v1_9_R2.NBTTagCompound();
						nmsEntity.c(tag);
						tag.setInt("NoAI",0);
						nmsEntity.f(tag);
					}
				}else {
					entidad.setGravity(true);
				}
				
			}
			
			// The maximum is set before the current health, because Bukkit rejects a health value
			// above the current maximum. Example: with a default maximum of 20, setHealth(40)
			// first would throw, while setMaxHealth(40) then setHealth(40) works.
			entidad.setMaxHealth(health);
			entidad.setHealth(health);
			
		}
	}
}
