// Stand-in for the server API: an inventory with a title and slots; a player's also has four armour slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Inventory {
	private final ItemStack[] contents;
	private final String title;
	/** Helmet, chestplate, leggings and boots. */
	public final ItemStack[] armor = new ItemStack[4];

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/** Empty slots are null. */
	public ItemStack[] getContents() {
		return contents;
	}

	/** Into the first empty slot; an item that does not fit is dropped. */
	public void addItem(ItemStack item) {
		for(int i = 0; i < contents.length; i++) {
			if(contents[i] == null) {
				contents[i] = item;
				return;
			}
		}
	}

	public void clear() {
		Arrays.fill(contents, null);
		Arrays.fill(armor, null);
	}

	public ItemStack getHelmet() {
		return armor[0];
	}

	public void setHelmet(ItemStack item) {
		armor[0] = item;
	}

	public ItemStack getChestplate() {
		return armor[1];
	}

	public void setChestplate(ItemStack item) {
		armor[1] = item;
	}

	public ItemStack getLeggings() {
		return armor[2];
	}

	public void setLeggings(ItemStack item) {
		armor[2] = item;
	}

	public ItemStack getBoots() {
		return armor[3];
	}

	public void setBoots(ItemStack item) {
		armor[3] = item;
	}

	/** The title and the items in it, in slot order. */
	@Override
	public String toString() {
		List<ItemStack> items = new ArrayList<ItemStack>();
		for(ItemStack item : contents) {
			if(item != null) {
				items.add(item);
			}
		}
		return title + " " + items;
	}
}
