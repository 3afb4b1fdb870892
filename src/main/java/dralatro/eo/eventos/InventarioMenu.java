package dralatro.eo.eventos;

import dralatro.eo.EntityOptions;
import dralatro.eo.otros.Propiedades;
import dralatro.eo.otros.Setear;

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
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener for the menus of /eo: the four categories, the Monsters, Animals and Others menus whose
 * slots come from Propiedades, and the Custom Mobs menu of the entities saved in the config.
 */
public class InventarioMenu implements Listener{

	private EntityOptions plugin;
	public InventarioMenu(EntityOptions plugin){
		this.plugin = plugin;
	}
	
	public void crearInventario(Player jugador){
		// The click handler recognises these menus by their titles with colours stripped.
		Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', "&2Entity &7Menu"));
		inv.setItem(10, crearItem("&c&lMonsters", "&7Hostile entities"));
		inv.setItem(12, crearItem("&a&lAnimals", "&7Passive entities"));
		inv.setItem(14, crearItem("&e&lOthers", "&7Villagers and golems"));
		inv.setItem(16, crearItem("&6&lCustom Mobs", "&7Entities saved in the config"));
		jugador.openInventory(inv);
	}
	
	public void crearCategoria(Player jugador,String categoria){
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&2Entity &7" + categoria));
		if(categoria.equals("Custom Mobs")){
			List<String> nombres = getCustom();
			for(int i=0;i<nombres.size() && i<54;i++){
				String tipo = plugin.getConfig().getString("Custom." + nombres.get(i) + ".type");
				inv.setItem(i, crearItem("&a" + nombres.get(i), "&eType: &c" + tipo));
			}
		}else{
			Propiedades p = new Propiedades();
			for(int i=0;i<54;i++){
				EntityType tipo = getTipo(categoria, i);
				if(tipo != null){
					inv.setItem(i, crearItem("&a" + tipo.name(), "&eHealth: &c" + p.getHealth(tipo), "&eAttack Damage: &c" + p.getAttackDamage(tipo)));
				}
			}
		}
		jugador.openInventory(inv);
	}
	
	/**
	 * The type in a slot of a category menu, or null when the slot has none or the running version
	 * lacks it: Propiedades gives such a type no health, and an older server has no such constant.
	 */
	public EntityType getTipo(String categoria,int slot){
		Propiedades p = new Propiedades();
		EntityType tipo = null;
		try{
			if(categoria.equals("Monsters")){
				tipo = p.getTypeMonster(slot);
			}else if(categoria.equals("Animals")){
				tipo = p.getTypeAnimal(slot);
			}else if(categoria.equals("Others")){
				tipo = p.getTypeOthers(slot);
			}
		}catch(NoSuchFieldError e){
			return null;
		}
		if(tipo != null && p.getHealth(tipo) == 0){
			return null;
		}
		return tipo;
	}
	
	public List<String> getCustom(){
		FileConfiguration config = plugin.getConfig();
		List<String> nombres = new ArrayList<String>();
		if(config.contains("Custom")){
			nombres.addAll(config.getConfigurationSection("Custom").getKeys(false));
		}
		return nombres;
	}
	
	public ItemStack crearItem(String nombre,String... lineas){
		ItemStack item = new ItemStack(Material.MONSTER_EGG,1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', nombre));
		List<String> lore = new ArrayList<String>();
		for(String linea : lineas){
			lore.add(ChatColor.translateAlternateColorCodes('&', linea));
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	@EventHandler
	public void clickInventario(InventoryClickEvent event){
		String titulo = ChatColor.stripColor(event.getInventory().getName());
		if(!titulo.equals("Entity Menu") && !titulo.equals("Entity Monsters") && !titulo.equals("Entity Animals")
				&& !titulo.equals("Entity Others") && !titulo.equals("Entity Custom Mobs")){
			return;
		}
		// Every click in these menus is cancelled, so no item can be taken out.
		event.setCancelled(true);
		if(event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR
				|| event.getRawSlot() >= event.getInventory().getSize()){
			return;
		}
		Player jugador = (Player) event.getWhoClicked();
		int slot = event.getSlot();
		
		if(titulo.equals("Entity Menu")){
			if(slot == 10){
				crearCategoria(jugador, "Monsters");
			}else if(slot == 12){
				crearCategoria(jugador, "Animals");
			}else if(slot == 14){
				crearCategoria(jugador, "Others");
			}else if(slot == 16){
				crearCategoria(jugador, "Custom Mobs");
			}
		}else if(titulo.equals("Entity Custom Mobs")){
			List<String> nombres = getCustom();
			if(slot < nombres.size()){
				// Setear only writes the keys the saved entity has, so what the player edited before is cleared first.
				plugin.getPlayers().set("Players." + jugador.getUniqueId(), null);
				Setear s = new Setear(plugin);
				s.setPlayers(jugador, nombres.get(slot));
				EntityType tipo = EntityType.fromName(plugin.getConfig().getString("Custom." + nombres.get(slot) + ".type"));
				InventarioCrear ic = new InventarioCrear(plugin);
				ic.inventarioOpciones(tipo, false, jugador);
			}
		}else{
			EntityType tipo = getTipo(titulo.substring("Entity ".length()), slot);
			if(tipo != null){
				InventarioCrear ic = new InventarioCrear(plugin);
				ic.inventarioOpciones(tipo, true, jugador);
			}
		}
	}
}
