/*
 * Plugin entry point: on enable it writes the default config, loads or creates players.yml,
 * registers nine listeners, each given this instance, and reads the latest version once. The
 * listeners and this class share the per-player state held here. Two pairs of parallel lists, for
 * tool mode and for the entity being modified, must grow and shrink together so their indexes stay
 * aligned. Two maps keyed by player name hold a pending effect level. onCommand serves the console
 * spawn command and the player commands /eo and /eo tools.
 */
package dralatro.eo;

import dralatro.eo.eventos.Chat;
import dralatro.eo.eventos.Click;
import dralatro.eo.eventos.Entrar;
import dralatro.eo.eventos.InventarioAppearance;
import dralatro.eo.eventos.InventarioCrear;
import dralatro.eo.eventos.InventarioEffects;
import dralatro.eo.eventos.InventarioEquipment;
import dralatro.eo.eventos.InventarioMenu;
import dralatro.eo.eventos.Salir;
import dralatro.eo.otros.Setear;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class: registers the listeners and the eo command, keeps players.yml, and holds what each player is doing.
 */
public class EntityOptions extends JavaPlugin{
	
	public String version;
	/**
	 * The tests expect a new-version message to the player when this differs from version, and
	 * none when the two are equal.
	 */
	public String latestversion;
	/**
	 * Chat prefix put before plugin messages; its colour codes are translated once, here.
	 */
	public String nombre = ChatColor.translateAlternateColorCodes('&', "&8[&2Entity Options&8] ");
	
	// Tool mode: a player's name and the inventory saved for them, at the same index.
	public List<String> players = new ArrayList<String>();
	/**
	 * A name occurs at most once, because onCommand adds an entry only when checkInventario is
	 * false.
	 */
	public List<ItemStack[]> inventarios = new ArrayList<ItemStack[]>();
	
	// The entity each player is editing with the modifier, at the same index.
	public List<String> playersentity = new ArrayList<String>();
	/**
	 * addEntity appends without checking, so a name can occur twice; removeEntity then drops only
	 * the first match.
	 */
	public List<LivingEntity> entity = new ArrayList<LivingEntity>();
	
	// Players who are to write an effect level: the effects menu and the slot of its potion.
	private HashMap<String, Inventory> inventariosEfectos = new HashMap<String, Inventory>();
	/**
	 * These maps are private and change only through the two methods below, which write or clear
	 * both together, so a name is a key in one exactly when it is a key in the other.
	 */
	private HashMap<String, String> clavesEfectos = new HashMap<String, String>();
	
	/**
	 * Set in onEnable; getPlayers returns null and savePlayers can't work before that.
	 */
	private File playersFile;
	private FileConfiguration playersConfig;
	
	@Override
	public void onEnable(){
		// Writes the bundled config.yml only when none exists yet, so a config prepared in the
		// data folder is kept.
		saveDefaultConfig();
		playersFile = new File(getDataFolder(), "players.yml");
		// An absent file loads as an empty configuration, and the save right after creates
		// players.yml.
		playersConfig = YamlConfiguration.loadConfiguration(playersFile);
		savePlayers();
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Chat(this), this);
		pm.registerEvents(new Click(this), this);
		pm.registerEvents(new Entrar(this), this);
		pm.registerEvents(new Salir(this), this);
		pm.registerEvents(new InventarioCrear(this), this);
		pm.registerEvents(new InventarioEffects(this), this);
		pm.registerEvents(new InventarioEquipment(this), this);
		pm.registerEvents(new InventarioAppearance(this), this);
		pm.registerEvents(new InventarioMenu(this), this);
		
		// Must come before comprobarVersion, which returns this value on any failure.
		version = getDescription().getVersion();
		latestversion = comprobarVersion();
	}
	
	/**
	 * Reads the latest version, as plain text, from the address in update-url. Any failure gives
	 * the running version, so no update is announced.
	 */
	public String comprobarVersion(){
		try{
			// A missing update-url passes null to new URL, which throws, and the catch returns
			// version; the tests point it at a local file URI.
			BufferedReader lector = new BufferedReader(new InputStreamReader(new URL(getConfig().getString("update-url")).openStream()));
			// Only the first line counts, trimmed, so a trailing newline is ignored; an empty file
			// makes readLine return null, and the exception that follows is caught too.
			String ultima = lector.readLine().trim();
			lector.close();
			return ultima;
		}catch(Exception e){
			return version;
		}
	}
	
	public FileConfiguration getPlayers(){
		return playersConfig;
	}
	
	public void savePlayers(){
		try{
			playersConfig.save(playersFile);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	public boolean checkInventario(Player jugador){
		return players.contains(jugador.getName());
	}
	
	/**
	 * Ends tool mode: the player's entry leaves both lists. The caller puts the saved inventory back.
	 */
	public void retornarInventario(Player jugador){
		// indexOf gives -1 for a player not in tool mode and remove(-1) throws, so callers check
		// checkInventario first, as onCommand does.
		int pos = players.indexOf(jugador.getName());
		players.remove(pos);
		inventarios.remove(pos);
	}
	
	/**
	 * Appends to both lists, so the player and the entity share the new last index.
	 */
	public void addEntity(Player jugador, LivingEntity entidad){
		playersentity.add(jugador.getName());
		entity.add(entidad);
	}
	
	public void removeEntity(Player jugador){
		int pos = playersentity.indexOf(jugador.getName());
		// A player with no entry is ignored.
		if(pos != -1){
			playersentity.remove(pos);
			entity.remove(pos);
		}
	}
	
	/**
	 * A second call for the same player replaces both the menu and the slot.
	 */
	public void addPlayerInventoryEffects(Player jugador, String slot, Inventory inv){
		inventariosEfectos.put(jugador.getName(), inv);
		clavesEfectos.put(jugador.getName(), slot);
	}
	
	/**
	 * The tests expect this state gone after a valid level is typed and after the player quits.
	 */
	public void removePlayerInventoryEffects(Player jugador){
		inventariosEfectos.remove(jugador.getName());
		clavesEfectos.remove(jugador.getName());
	}
	
	public boolean inventoryEffectsContains(Player jugador){
		return inventariosEfectos.containsKey(jugador.getName());
	}
	
	public Inventory getPlayerEffectsInventory(Player jugador){
		return inventariosEfectos.get(jugador.getName());
	}
	
	public String getEffectsInventoryKey(Player jugador){
		return clavesEfectos.get(jugador.getName());
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// The console can only spawn an entity saved under Custom; a null player is passed down to
		// Setear and crearEntidad.
		if(!(sender instanceof Player)){
			//console: eo spawn <name> <amount> <x> <y> <z> <radius> <world>
			String uso = ChatColor.translateAlternateColorCodes('&', "&cUsage: eo spawn <name> <amount> <x> <y> <z> <radius> <world>");
			World mundo = null;
			// The world is looked up only when the count, the verb and the saved name all check
			// out, so a null world covers every bad case. Example: eo spawn guard 3 0 64 0 5 world
			// needs the key Custom.guard; names are lower-cased first.
			if(args.length == 8 && args[0].equalsIgnoreCase("spawn") && getConfig().contains("Custom." + args[1].toLowerCase())){
				mundo = Bukkit.getWorld(args[7]);
			}
			if(mundo == null){
				sender.sendMessage(uso);
				return true;
			}
			// All five numbers are parsed before anything is changed, so a single non-integer
			// gives the usage message and nothing is spawned.
			try{
				int amount = Integer.valueOf(args[2]);
				int x = Integer.valueOf(args[3]);
				int y = Integer.valueOf(args[4]);
				int z = Integer.valueOf(args[5]);
				int radio = Integer.valueOf(args[6]);
				// Keys left from an earlier console spawn would otherwise be kept, as Setear only writes what is saved.
				playersConfig.set("Players.console", null);
				// Setear fills the editing values first, because crearEntidad creates the entity
				// from them.
				new Setear(this).setPlayers(null, args[1].toLowerCase());
				new InventarioCrear(this).crearEntidad(null, amount, x, y, z, radio, mundo);
				sender.sendMessage(nombre + ChatColor.translateAlternateColorCodes('&', "&aSpawned &e" + amount + " " + args[1].toLowerCase() + "&a!"));
			}catch(NumberFormatException e){
				sender.sendMessage(uso);
			}
			return true;
		}
		
		Player jugador = (Player) sender;
		if(args.length == 0){
			new InventarioMenu(this).crearInventario(jugador);
		}else if(args[0].equalsIgnoreCase("tools")){
			if(checkInventario(jugador)){
				// The index is read before retornarInventario drops the entry.
				int pos = players.indexOf(jugador.getName());
				jugador.getInventory().clear();
				jugador.getInventory().setContents(inventarios.get(pos));
				retornarInventario(jugador);
				jugador.sendMessage(nombre + ChatColor.translateAlternateColorCodes('&', "&aYour inventory is back."));
			}else{
				players.add(jugador.getName());
				// The stored array is what the second /eo tools puts back.
				inventarios.add(jugador.getInventory().getContents());
				jugador.getInventory().clear();
				// Tool i goes into slot i, counting from 0.
				ItemStack[] herramientas = new Click(this).getHerramientas();
				for(int i=0;i<herramientas.length;i++){
					jugador.getInventory().setItem(i, herramientas[i]);
				}
				jugador.sendMessage(nombre + ChatColor.translateAlternateColorCodes('&', "&aYour inventory is saved. Use &e/eo tools &aagain to get it back."));
			}
		}else{
			// Any other first argument only shows the usage.
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUsage: /eo or /eo tools"));
		}
		return true;
	}
}
