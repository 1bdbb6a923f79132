/*
 * Plugin entry point. On enable it fills the armour lists, prepares the config, registers the /kit
 * executor and this click listener, then loads each kit under the "kits" section. On disable it
 * writes every kit back. The static kit list is shared with KitCommand, and lookups by name ignore
 * case. Clicks are cancelled in any inventory whose title starts with the blue "Kit" used by the
 * view subcommand.
 */
package me.TalroRo.kits;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class MainKits extends JavaPlugin implements Listener {
	
	public static final String PREFIX = ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "MetropolisKits" + ChatColor.DARK_GRAY + "]:" + ChatColor.GREEN + " ";
	
	/**
	 * Kits are kept in static fields; onEnable empties them before loading, so enabling again in
	 * the same server does not list a kit twice.
	 */
	private static final List<Kit> kitList = new LinkedList<Kit>();
	/**
	 * Filled only on enable, from the loaded kits; the remove subcommand also takes names out.
	 */
	private static final List<String> kitNameList = new LinkedList<String>();
	
	@Override
	public void onEnable() {
		KitUtils.setupArmorLists();
		// Writes the bundled config.yml only when no config file exists yet.
		saveDefaultConfig();
		getCommand("kit").setExecutor(new KitCommand(this));
		getServer().getPluginManager().registerEvents(this, this);
		// Makes sure the section exists, so the getConfigurationSection call below does not return
		// null on a fresh config.
		if(!getConfig().contains("kits")) {
			getConfig().createSection("kits");
		}
		kitList.clear();
		kitNameList.clear();
		// Only top-level keys are read, so each key under "kits" is one kit.
		for(String s : getConfig().getConfigurationSection("kits").getKeys(false)) {
			ConfigurationSection kitSection = getConfig().getConfigurationSection("kits." + s);
			kitList.add(deserializeKit(kitSection));
		}
		
		for(Kit k : kitList) {
			kitNameList.add(k.getName());
		}
		
	}
	
	@Override
	public void onDisable() {
		// Kits created in game but never given items are saved here for the first time.
		for(Kit kit : getKitList()) {
			getConfig().set("kits." + kit.getName(), kit.serialize());
		}	
		saveConfig();
	}

	public static List<Kit> getKitList() {
		return kitList;
	}
	
	public static List<String> getKitNameList() {
		return kitNameList;
	}
	
	/**
	 * Returns the first kit whose name matches ignoring case, or null when none does.
	 */
	public static Kit getKitByName(String name) {
		for(Kit kit : getKitList()) {
			if(name.equalsIgnoreCase(kit.getName())) {
				return kit;
			}
		}
		return null;
	}
	
	 /**
	  * Reads the "name" and "items" entries that Kit.serialize wrote. Items are taken in the
	  * section's key order, and the number keys are not parsed.
	  */
	 public static Kit deserializeKit(ConfigurationSection kitSection) {
        String name = kitSection.getString("name");
        List<ItemStack> newItems = new ArrayList<ItemStack>();
        ConfigurationSection itemsSection = kitSection.getConfigurationSection("items");
        for(String s : itemsSection.getKeys(false)) {
        	ItemStack stack = itemsSection.getItemStack(s);
        	newItems.add(stack);
        }
        return new Kit(name, newItems);
    }

	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The prefix match also catches any other inventory whose title begins with the same
		// coloured "Kit".
		if(e.getInventory().getTitle().startsWith(ChatColor.BLUE + "Kit")) {
			e.setCancelled(true);
		}
	}
	
}
