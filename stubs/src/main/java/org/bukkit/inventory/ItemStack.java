// Stand-in for the server API: a stack of items with its type, amount and damage value.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class ItemStack implements ConfigurationSerializable {
	private final Material type;
	private final int amount;
	private final short damage;

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	/** Reads MATERIAL or MATERIAL:damage, one item. */
	public static ItemStack parse(String item) {
		String[] parts = item.split(":");
		return new ItemStack(Material.valueOf(parts[0]), 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return damage;
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("type", type.name());
		map.put("amount", amount);
		map.put("damage", damage);
		return map;
	}

	@Override
	public String toString() {
		// Gives TYPE, then :damage if nonzero and xN if the amount is not one, unlike Bukkit's
		// ItemStack{TYPE x N} form.
		return type + (damage != 0 ? ":" + damage : "") + (amount != 1 ? " x" + amount : "");
	}
}
