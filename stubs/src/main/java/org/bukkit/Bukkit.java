// Stand-in for the game server: loads the plug-in that plugin.yml names, has one player online and
// takes typed lines (see the README). It is also the console and the plug-in manager.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit implements CommandSender {
	public final Map<String, Command> commands = new HashMap<String, Command>();
	public final Player player = new Player(this);
	public final JavaPlugin plugin;
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final PrintStream out;

	/** Enables the plug-in, its folder plugins/<name> under dir. */
	public Bukkit(File dir, PrintStream out) throws Exception {
		this.out = out;
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new Command());
		}
		plugin = (JavaPlugin) Class.forName(description.get("main").toString()).newInstance();
		plugin.server = this;
		plugin.folder = new File(dir, "plugins/" + description.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
		} while(server.line(line == null ? "stop" : line));
	}

	/** Does what one typed line says; false once the server has stopped. */
	public boolean line(String line) throws Exception {
		String[] words = line.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if(words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		} else if(words[0].equals("perm")) {
			player.permissions.add(args[0]);
		} else if(words[0].equals("chest")) {
			Inventory inventory = new Inventory(27, "Chest");
			for(String item : args) {
				inventory.addItem(ItemStack.parse(item));
			}
			player.target = new Block(Material.CHEST, new Chest(inventory));
		} else if(words[0].equals("click")) {
			InventoryClickEvent event = new InventoryClickEvent(player.open);
			for(Listener listener : listeners) {
				for(Method method : listener.getClass().getMethods()) {
					// Handlers run in the order getMethods gives, with no priorities, unlike
					// Bukkit, which orders them by EventPriority.
					if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
			if(!event.isCancelled()) {
				int slot = Integer.parseInt(args[0]);
				player.getInventory().addItem(player.open.getContents()[slot]);
				player.open.getContents()[slot] = null;
			}
		} else if(words[0].equals("inv")) {
			sendMessage(player.getInventory() + " armour " + Arrays.asList(player.getInventory().armor) + " effects " + player.effects + " open " + player.open);
		} else {
			CommandSender sender = words[0].startsWith("/") ? player : this;
			// The label is looked up as typed, unlike Bukkit, which lower-cases it before
			// matching.
			Command command = commands.get(words[0].substring(sender == player ? 1 : 0));
			if(command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.execute(sender, words[0], args);
			}
		}
		return true;
	}

	/** Console messages are printed without colour codes. */
	@Override
	public void sendMessage(String message) {
		out.println(message.replaceAll("\u00a7.", ""));
	}

	/**
	 * Returns the server itself, unlike Bukkit, whose static getPluginManager gives a separate
	 * PluginManager.
	 */
	public Bukkit getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * The owner is ignored, unlike Bukkit, where it becomes the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
