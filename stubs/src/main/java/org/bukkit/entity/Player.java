// Stand-in for the server API: the one player online, with permissions, inventory, effects and sight.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final CommandSender console;
	private final Inventory inventory = new Inventory(36, "Inventory");
	public final Set<String> permissions = new HashSet<String>();
	/** Active effects, one per type, by the type's number. */
	public final Set<Integer> effects = new TreeSet<Integer>();
	/** The block looked at. */
	public Block target = new Block(Material.AIR, null);
	public Inventory open;

	/** Messages to the player are printed where the console's are. */
	public Player(CommandSender console) {
		this.console = console;
	}

	@Override
	public void sendMessage(String message) {
		console.sendMessage(message);
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		// Both arguments are ignored; the block comes from the last "chest" line.
		return target;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}
}
