/*
 * On quit, restores a player's saved inventory when the plugin reports one held, and otherwise
 * clears their effect-menu state through removePlayerInventoryEffects.
 */
package dralatro.eo.eventos;

import dralatro.eo.EntityOptions;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Salir implements Listener{
	private EntityOptions plugin;
	public Salir(EntityOptions plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void alSalir(PlayerQuitEvent event){
	    Player jugador = event.getPlayer();
	    if(plugin.checkInventario(jugador)){
			// The name's index in plugin.players selects the matching entry in plugin.inventarios.
			int pos = plugin.players.indexOf(jugador.getName());
			jugador.getInventory().clear();
			jugador.getInventory().setContents(plugin.inventarios.get(pos));
			plugin.retornarInventario(jugador);	    
	    }else{
	    	plugin.removePlayerInventoryEffects(jugador);
	    }
	}

}
