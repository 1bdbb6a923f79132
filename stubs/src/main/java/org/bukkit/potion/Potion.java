// Stand-in for the server API: a potion read from an item's damage value (0x4000 splash, effect in the low bits).
package org.bukkit.potion;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Potion {
	private final int damage;

	private Potion(int damage) {
		this.damage = damage;
	}

	public static Potion fromItemStack(ItemStack item) {
		return new Potion(item.getDurability());
	}

	public boolean isSplash() {
		return (damage & 0x4000) != 0;
	}

	public void apply(Player player) {
		// Only the effect number is kept, with no level or duration.
		player.effects.add(damage & 0xF);
	}
}
