/*
 * On every join, wipes the player's whole section in the players file and saves, so editing state
 * left from an earlier session never carries over. Operators are also told when the running
 * version string differs from the latest one.
 */
package dralatro.eo.eventos;

import dralatro.eo.EntityOptions;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Entrar implements Listener{

    private EntityOptions plugin;
    public Entrar(EntityOptions plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void alEntrar(PlayerJoinEvent event){
        Player jugador = event.getPlayer();
        FileConfiguration players = plugin.getPlayers();
        // Setting the player's UUID path to null removes every stored editing value and chat flag
        // for that player.
        players.set("Players."+jugador.getUniqueId(),null);
        plugin.savePlayers();
        if(jugador.isOp()) {
            // This is a plain string comparison, so any difference triggers the notice, not only a
            // newer release.
            if(!plugin.version.equals(plugin.latestversion)) {
                jugador.sendMessage(plugin.nombre + ChatColor.RED+"There is a new version available. "+ChatColor.YELLOW+"("+ChatColor.GRAY+plugin.latestversion+ChatColor.YELLOW+")");
                jugador.sendMessage(ChatColor.RED+"You can download it at: "+ChatColor.GREEN+"https://www.spigotmc.org/resources/46697/");
            }
        }
    }
}
