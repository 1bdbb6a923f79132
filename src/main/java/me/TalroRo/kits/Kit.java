/*
 * Holds a named kit as an ordered list of item stacks, plus a list of drinkable potions that
 * setItems derives from those items. serialize flattens the items into a map keyed "1", "2", …
 * under "items", which MainKits.deserializeKit reads back into a new Kit. give hands the items to
 * a player: each armour piece goes into its slot if that slot is empty, drinkable potions are
 * applied as effects rather than stored, and everything else is added to the inventory. addItem
 * appends to items but leaves the potion list as it is.
 */
package me.TalroRo.kits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.Potion;

public final class Kit implements ConfigurationSerializable {

	/**
	 * Order is kept; serialize numbers the items from 1 in this order.
	 */
	private final List<ItemStack> items = new ArrayList<ItemStack>();
	/**
	 * Drinkable potions only, rebuilt from scratch by each setItems call.
	 */
	private final List<Potion> effects = new ArrayList<Potion>();
	
	private final String name;
	
	public Kit(String name, List<ItemStack> items) {
		this.name = name;
		setItems(items);
	}
	
	public void setItems(List<ItemStack> newItems) {
		// Both lists are emptied first, so after the call the potion list matches exactly the new
		// items.
		this.items.clear();
		this.effects.clear();
		this.items.addAll(newItems);
		for(ItemStack i : items) {
			if(i.getType() == Material.POTION) {
				Potion potion = Potion.fromItemStack(i);
				// Splash potions stay only as items so that the player can throw them.
				if(!potion.isSplash()) {
				effects.add(Potion.fromItemStack(i));
				}
			}
		}
	}
	
	public void addItem(ItemStack itemStack) {
		this.items.add(itemStack);
	}

	public List<ItemStack> getItems() {
		return items;
	}

	public String getName() {
		return name;
	}

	@Override
	public Map<String, Object> serialize() {
		
		HashMap<String, Object> kitMap = new HashMap<String, Object>();
        kitMap.put("name", getName());
        HashMap<String, ItemStack> itemsMap = new HashMap<String, ItemStack>();
        // Keys are strings counting from 1, so three items are saved as "1", "2" and "3".
        int itemIndex = 1;
        for(ItemStack itemStack : getItems()) {
            itemsMap.put(itemIndex + "", itemStack);
            itemIndex++;
        }
        kitMap.put("items", itemsMap);
        return kitMap;
        
	}
	
	public void give(Player p) {
		for(ItemStack item : getItems()){
			
			if(item.getType() == Material.POTION) {
				if(Potion.fromItemStack(item).isSplash()) {
					p.getInventory().addItem(item);
				} else {
					Potion.fromItemStack(item).apply(p);
				}
			}
			
			if(item.getType() != Material.POTION){
				// KitUtils lists must be filled before this runs, or no item counts as armour. A
				// slot is filled only when empty, so a kit with two iron helmets puts the first on
				// the head and the second in the inventory.
				if(KitUtils.armor.contains(item.getType())){
					if(KitUtils.boots.contains(item.getType())) {
						if(p.getInventory().getBoots() == null) {
							p.getInventory().setBoots(item);
						} else {
							p.getInventory().addItem(item);
						}
					} else if(KitUtils.leggings.contains(item.getType())) {
						if(p.getInventory().getLeggings() == null) {
							p.getInventory().setLeggings(item);
						} else {
							p.getInventory().addItem(item);
						}
					} else if(KitUtils.chestplate.contains(item.getType())) {
						if(p.getInventory().getChestplate() == null) {
							p.getInventory().setChestplate(item);
						} else {
							p.getInventory().addItem(item);
						}
					} else if(KitUtils.helmet.contains(item.getType())) {
						if(p.getInventory().getHelmet() == null) {
							p.getInventory().setHelmet(item);
						} else {
							p.getInventory().addItem(item);
						}
						
					} 
				} else {
					// Any item that is neither a potion nor armour is added to the inventory.
					p.getInventory().addItem(item);
				}
			}
		}
		
		for(Potion potion : effects) {
			if(!potion.isSplash()) potion.apply(p);
		}
		
		p.sendMessage(ChatColor.GREEN + "Given you the kit " + getName()+ "!");
	}
	
}
