/*
 * Builds a 54-slot menu with the appearance variants of the entity type being edited and stores
 * the one clicked in players.yml. crearInventario collects the variant names for the type and the
 * server version, then puts one name tag per name from slot 0 upward. clickInventario saves the
 * stripped name of the tag under the player's editing.appearance, writes players.yml and reopens
 * the options menu for the type read back from editing.type.
 */
package dralatro.eo.eventos;

import dralatro.eo.EntityOptions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener for the appearance menu: one item for each variant of the type, named with the string
 * that Type.setType and Type.setTypeSuperior read back. The types and version checks are the ones
 * of Type.canHaveType.
 */
public class InventarioAppearance implements Listener{

	private EntityOptions plugin;
	public InventarioAppearance(EntityOptions plugin){
		this.plugin = plugin;
	}
	
	public void crearInventario(Player jugador,EntityType tipo){
		List<String> tipos = new ArrayList<String>();
		// Sheep, villager, rabbit, ocelot, creeper, slime and magma cube are checked first, so the
		// version branches are reached only for other types; a type that matches no branch opens
		// an empty menu.
		if(tipo.equals(EntityType.SHEEP)){
			for(DyeColor c : DyeColor.values()){
				tipos.add(c.name());
			}
		}else if(tipo.equals(EntityType.VILLAGER)){
			for(Villager.Profession p : Villager.Profession.values()){
				// NORMAL and HUSK are only for zombie villagers.
				if(!p.name().equals("NORMAL") && !p.name().equals("HUSK")){
					tipos.add(p.name());
				}
			}
		}else if(tipo.equals(EntityType.RABBIT)){
			for(Rabbit.Type t : Rabbit.Type.values()){
				tipos.add(t.name());
			}
		}else if(tipo.equals(EntityType.OCELOT)){
			for(Ocelot.Type t : Ocelot.Type.values()){
				tipos.add(t.name());
			}
		}else if(tipo.equals(EntityType.CREEPER)){
			tipos.add("powered");
			tipos.add("nopowered");
		}else if(tipo.equals(EntityType.SLIME) || tipo.equals(EntityType.MAGMA_CUBE)){
			// Slime and magma cube sizes 1 to 4 are stored as the digits themselves.
			for(int i=1;i<=4;i++){
				tipos.add(""+i);
			}
		}else if(Bukkit.getVersion().contains("1.8") || Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10")){
			if(tipo.equals(EntityType.HORSE)){
				for(Horse.Variant v : Horse.Variant.values()){
					tipos.add(v.name());
				}
			}
		}else if(Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")){
			// From 1.11 each horse kind is its own type, chosen by its name.
			if(tipo.equals(EntityType.HORSE) || tipo.equals(EntityType.SKELETON_HORSE) || tipo.equals(EntityType.ZOMBIE_HORSE) ||
					tipo.equals(EntityType.DONKEY) || tipo.equals(EntityType.MULE)){
				// getName gives the lower-case name, for example skeleton_horse as the test
				// expects, which EntityType.fromName reads back.
				tipos.add(EntityType.HORSE.getName());
				tipos.add(EntityType.SKELETON_HORSE.getName());
				tipos.add(EntityType.ZOMBIE_HORSE.getName());
				tipos.add(EntityType.DONKEY.getName());
				tipos.add(EntityType.MULE.getName());
			}
		}
		
		// A separate if outside the chain: a parrot on 1.12 reaches the 1.11 and 1.12 branch, gets
		// nothing there, and gets its variants here.
		if(Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.PARROT)){
				for(Parrot.Variant v : Parrot.Variant.values()){
					tipos.add(v.name());
				}
			}
		}
		
		// The click handler recognises this menu by this title with colours stripped.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&2Entity &7Appearance"));
		// Slot i holds the i-th name, so the tests click a variant's ordinal to pick it.
		for(int i=0;i<tipos.size();i++){
			ItemStack item = new ItemStack(Material.NAME_TAG,1);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a" + tipos.get(i)));
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.translateAlternateColorCodes('&', "&8[&eClick to choose this appearance&8]"));
			meta.setLore(lore);
			item.setItemMeta(meta);
			inv.setItem(i, item);
		}
		jugador.openInventory(inv);
	}
	
	@EventHandler
	public void clickInventario(InventoryClickEvent event){
		String tituloInventario = ChatColor.translateAlternateColorCodes('&', "&2Entity &7Appearance");
		if(ChatColor.stripColor(event.getInventory().getName()).equals(ChatColor.stripColor(tituloInventario))){
			// Every click is cancelled, so no item can be taken out.
			event.setCancelled(true);
			// Empty slots and clicks in the player's own inventory below, at raw slot 54 and up,
			// do nothing beyond the cancel.
			if(event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR
					|| event.getRawSlot() >= event.getInventory().getSize()) {
				return;
			}
			Player jugador = (Player) event.getWhoClicked();
			FileConfiguration players = plugin.getPlayers();
			// The item's name, colours stripped, is the stored appearance.
			String appearance = ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName());
			// The choice is saved before the options menu opens, and the test sees it there in the
			// lore.
			players.set("Players." + jugador.getUniqueId() + ".editing.appearance", appearance);
			plugin.savePlayers();
			EntityType tipo = EntityType.fromName(players.getString("Players." + jugador.getUniqueId() + ".editing.type"));
			InventarioCrear ic = new InventarioCrear(plugin);
			// Passes false, as the Custom Mobs menu does, where a type menu passes true; the test
			// sees a baby toggle set earlier survive this return.
			ic.inventarioOpciones(tipo, false, jugador);
		}
	}
}
