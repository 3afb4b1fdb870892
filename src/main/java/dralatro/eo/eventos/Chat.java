/*
 * Routes chat lines from a player who is in the middle of an edit into that edit, so they never
 * reach public chat. The handler first moves itself to the main thread. It then picks one branch
 * in fixed priority: a pending potion-level prompt first, then the flags under
 * "Players.<uuid>.editing.chat" for name, amount, health, config and equipment. A branch that
 * accepts the input cancels the message, writes the value into the player's editing section,
 * clears the chat flag, saves, and mostly reopens the matching menu. Input that fails to parse
 * keeps the flag, so the next line is tried again.
 */
package dralatro.eo.eventos;

import dralatro.eo.EntityOptions;
import dralatro.eo.otros.Guardar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Chat implements Listener{

    /**
     * Owning plugin; it supplies the players file, the config and the scheduler owner used for the
     * main-thread hop.
     */
    private EntityOptions plugin;
    public Chat(EntityOptions plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void setPropiedadesChat(AsyncPlayerChatEvent event){
        // Chat arrives off the main thread, and the player data and the menus belong to it, so the
        // line is handled there while this thread waits, and the cancel is in place when it goes on.
        if(!Bukkit.isPrimaryThread()) {
            try {
                // callSyncMethod queues the same call on the main thread, and get() blocks until
                // it finishes; the re-entered call sees the primary thread and runs the body
                // below.
                Bukkit.getScheduler().callSyncMethod(plugin, () -> { setPropiedadesChat(event); return null; }).get();
            }catch(InterruptedException | ExecutionException e) {
                // An interrupt while waiting, or an exception thrown inside the body, surfaces
                // here as an unchecked exception.
                throw new IllegalStateException(e);
            }
            // Returns so the body is not run a second time on the async thread.
            return;
        }
        Player jugador = event.getPlayer();
        FileConfiguration players = plugin.getPlayers();

        // This check comes before every editing flag, so a pending effect-level prompt wins even
        // if a chat flag is also set.
        if(plugin.inventoryEffectsContains(jugador)) {
            event.setCancelled(true);
            int cantidad;
            try {
                // Integer.valueOf rejects letters, decimals, empty text and values outside int
                // range (for example "99999999999"), and all of these end in the "letters"
                // message.
                cantidad = Integer.valueOf(event.getMessage());
                // The level must be 0 to 255 inclusive; for example "256" is refused, and the
                // prompt stays open for another try.
                if(cantidad>=0 && cantidad<=255) {
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aPotion Effect added correctly!"));             
                    Inventory inv = plugin.getPlayerEffectsInventory(jugador);
                    String key = plugin.getEffectsInventoryKey(jugador);
                    ItemStack item;
                    ItemMeta meta;
                    List<String> itemLore;

                    // The key string equals the menu slot that is rebuilt: "1" SPEED, "3" SLOW,
                    // "5" INVISIBILITY, "7" REGENERATION, "28" INCREASE_DAMAGE. Any other key
                    // changes no slot but still reopens the menu.
                    if(key.equals("1")) {
                        item = new ItemStack(373,1);
                        meta = item.getItemMeta();
                        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lSPEED"));
                        itemLore= new ArrayList<>();
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
                        // The chosen level appears only in this lore line; for example typing "2"
                        // shows "Current Level: 2".
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+cantidad));
                        meta.setLore(itemLore);
                        meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                        item.setItemMeta(meta);
                        inv.setItem(1,item);
                    }else if(key.equals("3")) {
                        item = new ItemStack(373,1);
                        meta = item.getItemMeta();
                        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lSLOW"));
                        itemLore= new ArrayList<>();
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+cantidad));
                        meta.setLore(itemLore);
                        meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                        item.setItemMeta(meta);
                        inv.setItem(3,item);
                    }else if(key.equals("5")) {
                        item = new ItemStack(373,1);
                        meta = item.getItemMeta();
                        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lINVISIBILITY"));
                        itemLore= new ArrayList<>();
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+cantidad));
                        meta.setLore(itemLore);
                        meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                        item.setItemMeta(meta);
                        inv.setItem(5,item);
                    }else if(key.equals("7")) {
                        item = new ItemStack(373,1);
                        meta = item.getItemMeta();
                        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lREGENERATION"));
                        itemLore= new ArrayList<>();
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+cantidad));
                        meta.setLore(itemLore);
                        meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                        item.setItemMeta(meta);
                        inv.setItem(7,item);
                    }else if(key.equals("28")) {
                        item = new ItemStack(373,1);
                        meta = item.getItemMeta();
                        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&2&lINCREASE_DAMAGE"));
                        itemLore= new ArrayList<>();
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&eRight Click to set &7Level"));
                        itemLore.add(ChatColor.translateAlternateColorCodes('&',"&6Current Level: &a"+cantidad));
                        meta.setLore(itemLore);
                        meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                        item.setItemMeta(meta);
                        inv.setItem(28,item);
                    }

                    // Clears the pending prompt before the menu reopens; the out-of-range and
                    // non-numeric paths skip this, so the player can simply type again.
                    plugin.removePlayerInventoryEffects(jugador);
                    jugador.openInventory(inv);
                }else {
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThe number has to be between 0 and 255!"));
                }
            }catch(NumberFormatException e) {
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou can't use letters!"));
            }
        }else if(players.contains("Players."+jugador.getUniqueId()+".editing.chat.name")) {
            event.setCancelled(true);
            String message = event.getMessage();
            // The literal word "none" removes the stored name instead of naming the entity "none".
            if(message.equals("none")) {
                players.set("Players."+jugador.getUniqueId()+".editing.name",null);
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aCorrectly removed name to the entity!"));
            }else {
                players.set("Players."+jugador.getUniqueId()+".editing.name",message);
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aCorrectly added name &e"+message+" &ato the entity!"));
            }
            // Setting the whole "editing.chat" section to null drops this flag and any other chat
            // flag with it, so the next message is ordinary chat again.
            players.set("Players."+jugador.getUniqueId()+".editing.chat", null);
            plugin.savePlayers();
            // The entity type is read back from "editing.type" to rebuild the options menu for the
            // same entity.
            EntityType tipo = EntityType.fromName(players.getString("Players."+jugador.getUniqueId()+".editing.type"));
            InventarioCrear ic = new InventarioCrear(plugin);
            ic.inventarioOpciones(tipo,false,jugador);
        }else if(players.contains("Players."+jugador.getUniqueId()+".editing.chat.amount")) {
            event.setCancelled(true);
            int message;
            try {
                // Any int is stored, including zero or negative values; only text that is not an
                // integer is refused.
                message = Integer.valueOf(event.getMessage());
                players.set("Players."+jugador.getUniqueId()+".editing.amount",message);
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aCorrectly set &e"+message+" &aentities to spawn!"));
                players.set("Players."+jugador.getUniqueId()+".editing.chat", null);
                plugin.savePlayers();
                EntityType tipo = EntityType.fromName(players.getString("Players."+jugador.getUniqueId()+".editing.type"));
                InventarioCrear ic = new InventarioCrear(plugin);
                ic.inventarioOpciones(tipo,false,jugador);
            } catch(NumberFormatException e) {
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou can't use letters!"));
            }
        }else if(players.contains("Players."+jugador.getUniqueId()+".editing.chat.health")){
            event.setCancelled(true);
            double message;
            try {
                // Double.valueOf accepts forms such as "20", "20.5" or "1e2"; the value is stored
                // as typed, with no range check.
                message = Double.valueOf(event.getMessage());
                players.set("Players."+jugador.getUniqueId()+".editing.health",message);
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aCorrectly set &e"+message+" &ahealth to the entity!"));
                players.set("Players."+jugador.getUniqueId()+".editing.chat", null);
                plugin.savePlayers();
                EntityType tipo = EntityType.fromName(players.getString("Players."+jugador.getUniqueId()+".editing.type"));
                InventarioCrear ic = new InventarioCrear(plugin);
                ic.inventarioOpciones(tipo,false,jugador);
            } catch(NumberFormatException e) {
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou can't use letters!"));
            }
        }else if(players.contains("Players."+jugador.getUniqueId()+".editing.chat.config")) {
            event.setCancelled(true);
            // Spaces become underscores, so "big zombie" is looked up and saved as "big_zombie"
            // under "Custom.".
            String message = event.getMessage().replaceAll(" ","_");

            FileConfiguration config = plugin.getConfig();
            String pathconfig = "Custom."+ message.toLowerCase();

            // A stored "configconfirm" value means an overwrite question is pending. YES restores
            // the stored name, NO clears it and asks for a new name, and any other text is
            // swallowed with the question still open.
            if(players.contains("Players."+jugador.getUniqueId()+".editing.chat.configconfirm")) {
                if(message.equalsIgnoreCase("YES")) {
                    // After this swap, message holds the lowercased name saved when the question
                    // was asked, not the word "YES".
                    message = players.getString("Players."+jugador.getUniqueId()+".editing.chat.configconfirm");
                }else if(message.equalsIgnoreCase("NO")){
                    players.set("Players."+jugador.getUniqueId()+".editing.chat.configconfirm",null);
                    plugin.savePlayers();
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Write the name of the entity to add to the config."));
                    return;
                }else {
                    return;
                }
            }

            // The overwrite question is asked only when no confirmation is pending. After a YES
            // the stored value is still present, so this check is skipped and the save below runs.
            if(config.contains(pathconfig) && !players.contains("Players."+jugador.getUniqueId()+".editing.chat.configconfirm")) {
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThat Entity already exists in the config. Are you sure you want to overwrite it?"));
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Type &aYES &7or &4NO"));
                // Stashes the lowercased name so the YES answer can recover it on the next chat
                // line.
                players.set("Players."+jugador.getUniqueId()+".editing.chat.configconfirm",message.toLowerCase());
                plugin.savePlayers();
                return;
            }

            // Clearing the chat section also removes "configconfirm", which ends the confirmation
            // cycle before the entity is saved.
            players.set("Players."+jugador.getUniqueId()+".editing.chat",null);
            plugin.savePlayers();
            Guardar g = new Guardar(plugin);
            g.setConfig(jugador,message.toLowerCase());
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aCustom Entity added to the config!"));
        }else if(players.contains("Players."+jugador.getUniqueId()+".editing.chat.equipment")) {
            event.setCancelled(true);
            // The flag's value names the equipment entry, and it becomes part of the dropchance
            // path below.
            String tipo = players.getString("Players."+jugador.getUniqueId()+".editing.chat.equipment");
            double message=0;
            try {
                message = Double.valueOf(event.getMessage());
            }catch (NumberFormatException e){
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou can't use letters!"));
                return;
            }
            //Drop chance is a percentage between 0 and 100
            if(message>100 || message<0) {
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cThe drop chance must be between 0 and 100!"));
                return;
            }
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aCorrectly set &e"+message+" &adrop chance to that equipment!"));
            // Turns the percentage into a fraction by shifting the decimal point, so 37.5 becomes
            // 0.375 with no binary division error from dividing by 100.
            message = BigDecimal.valueOf(message).movePointLeft(2).doubleValue();
            // Keeps at most three decimals and rounds toward positive infinity: 12.3456 percent
            // gives 0.123456, which is stored as "0.124".
            DecimalFormat df = new DecimalFormat("#.###");
            df.setRoundingMode(RoundingMode.CEILING);
            // DecimalFormat uses the default locale's decimal separator, so a comma form such as
            // "0,375" is turned into "0.375" and stored as a string.
            players.set("Players."+jugador.getUniqueId()+".editing.equipment."+tipo+".dropchance",df.format(message).replaceAll(",","."));
            players.set("Players."+jugador.getUniqueId()+".editing.chat",null);
            plugin.savePlayers();
            InventarioEquipment ie = new InventarioEquipment(plugin);
            // Reopens the equipment menu so the new drop chance can be seen right away.
            ie.crearInventario(jugador);
        }
    }

}
