/*
 * Runs the /kit command for players. With no arguments it lists the kits. With one argument it
 * gives the named kit or prints usage for a subcommand word. With two arguments it runs create,
 * remove, setitems or view. All kits live in MainKits' static list. create only changes that list,
 * while setitems and remove write to the plugin config at once, and MainKits.onDisable writes
 * every kit. onCommand always returns true, so Bukkit never prints the command's usage text.
 */
package me.TalroRo.kits;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitCommand implements CommandExecutor {
	
	private final MainKits plugin;
	
	public KitCommand(MainKits plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmnd, String label, String[] args) {
		
		// Senders that are not players only get a message.
		if(cs instanceof Player) {
			Player player = (Player) cs;
			if(args.length == 0) {
				if(MainKits.getKitList().isEmpty()) {
					player.sendMessage(ChatColor.RED + "There are no kits available!");
				} else {
					player.sendMessage(ChatColor.AQUA + " Available Kits:");
					for(Kit kit : MainKits.getKitList()) {
						player.sendMessage(ChatColor.GREEN + "\u2022 " + kit.getName());
					}
				}
			} else if(args.length > 0) {
				String arg1 = args[0];
				
				if(args.length == 1) {
					
					// The lookup ignores case, so "/kit PVP" finds a kit stored as "pvp"; the
					// permission node uses the stored name in lower case.
					if(MainKits.getKitByName(arg1) != null) {
						Kit kit = MainKits.getKitByName(arg1);
						if(player.hasPermission("kits." + kit.getName().toLowerCase())) {
							// The inventory is cleared first, so the kit replaces what the player
							// carried.
							player.getInventory().clear();
							kit.give(player);
						} else {
							player.sendMessage(ChatColor.RED + "You don't have the permission " + ChatColor.DARK_RED + "kits." + kit.getName().toLowerCase() + ChatColor.RED + "!");
						}
					} else {
						// Kit names are matched before these words, so a kit called "info" is
						// given instead of showing this text.
						if(arg1.equalsIgnoreCase("info")) {
							player.sendMessage(ChatColor.AQUA + "============== Metropolis Kits ==============");
							player.sendMessage(ChatColor.GREEN + "            Author: SampleAuthor             ");
							player.sendMessage(ChatColor.GREEN + "                Version: v1.0                ");
							player.sendMessage(ChatColor.AQUA + "=============================================");
						} else if(arg1.equalsIgnoreCase("create")) {
							player.sendMessage(ChatColor.RED + "/kit create <name>");
						} else if(arg1.equalsIgnoreCase("remove")) {
							player.sendMessage(ChatColor.RED +"/kit remove <name>");
						} else if(arg1.equalsIgnoreCase("setitems")) {
							player.sendMessage(ChatColor.RED + "/kit setitems <name>");
							player.sendMessage(ChatColor.RED + "To set the items of a kit, perform this command while looking at a chest with the items in it.");
						} else if(arg1.equalsIgnoreCase("view")) {
							player.sendMessage(ChatColor.RED + "/kit view <name>");
						}
						else {
							player.sendMessage(ChatColor.RED + "Unknown kit or command!");
						}
					}
					
				}
				
				else if(args.length == 2) {
					String arg2 = args[1];
					
					// The permission is part of each condition. Without it the chain falls
					// through, and the player gets no message.
					if(arg1.equalsIgnoreCase("create") && player.hasPermission("kits.create")) {
						Kit check = MainKits.getKitByName(arg2);
						// The duplicate check ignores case, so "Pvp" is refused when "pvp" exists.
						if(check != null) {
							player.sendMessage(ChatColor.RED + "Kit " + arg2 + " already exists!");
						} else if(arg2.contains(".")) {
							// The name is a key under "kits." in the config, where a dot starts a new level.
							player.sendMessage(ChatColor.RED + "A kit name can't contain a dot!");
						} else {
							// The new kit starts empty and reaches the config only through
							// setitems or onDisable.
							List<ItemStack> emptyList = new ArrayList<ItemStack>();
							Kit kit = new Kit(arg2, emptyList);
							player.sendMessage(ChatColor.GREEN + "Kit " + arg2 + " created!");
							player.sendMessage(ChatColor.GREEN + "To set the items, put the items in a chest. Then, while looking at the chest, do /kit setitems " + arg2);
							MainKits.getKitList().add(kit);
						}	
						
					} else if(arg1.equalsIgnoreCase("remove") && player.hasPermission("kits.remove")) {
						Kit kit = MainKits.getKitByName(arg2);
						if(kit == null) {
							player.sendMessage(ChatColor.RED + "That kit doesn't exist!");
						} else {
							player.sendMessage(ChatColor.GREEN + "Kit " + arg2 + " was removed!");
							MainKits.getKitList().remove(kit);
							// The lookup ignores case, so the stored name is used as the key
							MainKits.getKitNameList().remove(kit.getName());
							// Setting the path to null deletes the kit's key from the config.
							plugin.getConfig().set("kits." + kit.getName(), null);
							plugin.saveConfig();
						}
					}
					
					else if(arg1.equalsIgnoreCase("setitems") && player.hasPermission("kits.setitems")) {
						
						Kit kit = MainKits.getKitByName(arg2);
						
						if(kit == null) {
							player.sendMessage(ChatColor.RED + "That kit doesn't exist!");
						} else {
							// With a null transparent set, only air is looked through, up to 5
							// blocks.
							Block block = player.getTargetBlock(null, 5);
							if(block != null && block.getType() == Material.CHEST) {
								// The cast holds because the block type was just checked to be a
								// chest.
								Chest chest = (Chest) block.getState();
								List<ItemStack> list = new ArrayList<ItemStack>();
								// getBlockInventory covers only this chest block, not a joined
								// double chest; empty slots come back null and are skipped.
								for(ItemStack i : chest.getBlockInventory().getContents()) {
									if(i != null) {
										list.add(i);
									}
								}
								kit.setItems(list);
								player.openInventory(chest.getBlockInventory());
								player.sendMessage(ChatColor.GOLD + "Sucessfully set the items of kit " + arg2 + "!");
								player.sendMessage(ChatColor.GOLD + "Try doing /kit " + arg2);
								// Written at once, so the items survive even if onDisable never
								// runs.
								saveKit(kit);
							} else {
								player.sendMessage(ChatColor.RED + "You are not looking at a chest!");
							}
							
						}
						
					}
					
					else if(arg1.equalsIgnoreCase("view") && player.hasPermission("kits.view")) {
						
						Kit kit = MainKits.getKitByName(arg2);
						
						if(kit == null) {
							player.sendMessage(ChatColor.RED+ "That kit doesn't exist!");
						} else {
							// The title starts with blue "Kit", which MainKits.onClick matches to
							// cancel clicks in this view. With 27 slots, items past the 27th do
							// not fit.
							Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.BLUE + "Kit " + ChatColor.DARK_GREEN + kit.getName());
					
							for(ItemStack item : kit.getItems()) {
								inventory.addItem(item);
							}
							player.openInventory(inventory);
						}
					}
				}
			}
		} else {
			cs.sendMessage("You must be a player to recieve a kit!");
		}
		
		return true;
		
	}

	/**
	 * Replaces the whole "kits.<name>" entry with the kit's serialized map and saves the file.
	 */
	public void saveKit(Kit kit) {
		plugin.getConfig().set("kits." + kit.getName(), kit.serialize());
		plugin.saveConfig();
	}
	
}
