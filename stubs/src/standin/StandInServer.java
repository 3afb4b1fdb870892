/* Stand-in of the server: one world, the plugins' listeners and commands, the main thread's queue of work, and the revision's version string. */
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public abstract class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final String minecraft;
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	public final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	public final StandInWorld world = new StandInWorld("world");
	private final Thread main = Thread.currentThread();
	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();

	protected StandInServer(String minecraft) { this.minecraft = minecraft; }

	public String getVersion() { return "git-Bukkit-standin (MC: " + minecraft + ")"; }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public PluginManager getPluginManager() { return this; }
	public BukkitScheduler getScheduler() { return this; }
	/** The main thread is the one that made the server. */
	public boolean isPrimaryThread() { return Thread.currentThread() == main; }

	public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
		FutureTask<T> f = new FutureTask<T>(task);
		tasks.add(f);
		return f;
	}

	/** On the main thread, runs the work other threads hand to it until the given thread has ended. */
	public void runTasks(Thread other) throws InterruptedException {
		while (other.isAlive() || !tasks.isEmpty()) {
			Runnable task = tasks.poll(10, TimeUnit.MILLISECONDS);
			if (task != null) {
				task.run();
			}
		}
	}
	public Inventory createInventory(InventoryHolder owner, int size, String title) { return new StandInInventory(size, title); }

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				handlers.add(new Object[] {listener, m});
			}
		}
	}

	/** Hands the event to every handler whose parameter takes it; like a server, a handler's failure is printed and the rest still run. */
	public void callEvent(Event event) {
		for (Object[] h : new ArrayList<Object[]>(handlers)) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[0], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + m);
					(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
				}
			}
		}
	}

	/** Runs a command line, without its slash, as the sender: the plugin whose plugin.yml declares the command gets it. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		for (JavaPlugin p : plugins) {
			if (p.getDescription().getCommands().containsKey(words[0].toLowerCase())) {
				return p.onCommand(sender, new Command(words[0].toLowerCase()) { }, words[0], args);
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}
}
