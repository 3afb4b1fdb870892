package dralatro.eo.otros;

import dralatro.eo.EntityOptions;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Saves the entity a player is editing into the main config, the reverse of Setear.
 */
public class Guardar {
	
	private EntityOptions plugin;
	
	public Guardar(EntityOptions plugin){
		this.plugin=plugin;
	}
	
	/**
	 * Copies Players.<uuid>.editing into Custom.<name>, replacing any entity saved under that
	 * name, and saves the config. Setear's helpers copy each key the other way round.
	 */
	public void setConfig(Player jugador,String name){
		FileConfiguration config = plugin.getConfig();
		FileConfiguration players = plugin.getPlayers();
		Setear s = new Setear(plugin);
		
		String playerediting = "Players."+jugador.getUniqueId()+".editing";
		String configediting = "Custom."+name;
		config.set(configediting, null);
		
		String[] claves = {"type","health","name","invulnerable","silent","persistence","customnamevisible","canpickupitems",
				"isbaby","appearance","nogravity"};
		for(String clave : claves){
			s.repetirSet(config,players,configediting,playerediting,clave);
		}
		
		String[] piezas = {"helmet","chestplate","leggings","boots","hand","lefthand"};
		for(String pieza : piezas){
			s.equipmentSet(config,players,configediting,playerediting,pieza);
		}
		
		if(players.contains(playerediting+".effects")){
			config.set(configediting+".effects", players.getStringList(playerediting+".effects"));
		}
		
		plugin.saveConfig();
	}

}
