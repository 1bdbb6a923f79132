/*
 * Holds static material lists that Kit.give uses to route armour pieces to their slots. armor
 * contains every piece, and the four slot lists hold five materials each. The lists start empty,
 * so setupArmorLists must run before any kit is given; MainKits.onEnable calls it first. The setup
 * methods append without clearing, so a second call duplicates entries, which the contains checks
 * ignore.
 */
package me.TalroRo.kits;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class KitUtils {

	/**
	 * The union of the four slot lists. Kit.give checks it first, then picks the slot.
	 */
	public static final List<Material> armor = new ArrayList<Material>();
	public static final List<Material> boots = new ArrayList<Material>();
	public static final List<Material> leggings = new ArrayList<Material>();
	public static final List<Material> chestplate = new ArrayList<Material>();
	public static final List<Material> helmet = new ArrayList<Material>();
	
	/**
	 * The lists do not depend on each other, so the order of these calls does not matter.
	 */
	public static void setupArmorLists() {
		setupArmorList();
		setupBootsList();
		setupLeggingsList();
		setupChestplateList();
		setupHelmetList();
	}
	
	/**
	 * Five materials times four pieces gives 20 entries.
	 */
	public static void setupArmorList() {
		armor.add(Material.LEATHER_BOOTS);
		armor.add(Material.LEATHER_CHESTPLATE);
		armor.add(Material.LEATHER_HELMET);
		armor.add(Material.LEATHER_LEGGINGS);
		armor.add(Material.CHAINMAIL_BOOTS);
		armor.add(Material.CHAINMAIL_CHESTPLATE);
		armor.add(Material.CHAINMAIL_HELMET);
		armor.add(Material.CHAINMAIL_LEGGINGS);
		armor.add(Material.IRON_BOOTS);
		armor.add(Material.IRON_CHESTPLATE);
		armor.add(Material.IRON_HELMET);
		armor.add(Material.IRON_LEGGINGS);
		armor.add(Material.DIAMOND_BOOTS);
		armor.add(Material.DIAMOND_CHESTPLATE);
		armor.add(Material.DIAMOND_HELMET);
		armor.add(Material.DIAMOND_LEGGINGS);
		armor.add(Material.GOLD_BOOTS);
		armor.add(Material.GOLD_CHESTPLATE);
		armor.add(Material.GOLD_HELMET);
		armor.add(Material.GOLD_LEGGINGS);
	}
	
	/**
	 * Each slot list below holds the same five materials for one piece.
	 */
	public static void setupBootsList() {
		boots.add(Material.LEATHER_BOOTS);
		boots.add(Material.CHAINMAIL_BOOTS);
		boots.add(Material.IRON_BOOTS);
		boots.add(Material.DIAMOND_BOOTS);
		boots.add(Material.GOLD_BOOTS);
	}
	
	public static void setupLeggingsList() {
		leggings.add(Material.LEATHER_LEGGINGS);
		leggings.add(Material.CHAINMAIL_LEGGINGS);
		leggings.add(Material.IRON_LEGGINGS);
		leggings.add(Material.DIAMOND_LEGGINGS);
		leggings.add(Material.GOLD_LEGGINGS);
	}
	
	public static void setupChestplateList() {
		chestplate.add(Material.LEATHER_CHESTPLATE);
		chestplate.add(Material.CHAINMAIL_CHESTPLATE);
		chestplate.add(Material.IRON_CHESTPLATE);
		chestplate.add(Material.DIAMOND_CHESTPLATE);
		chestplate.add(Material.GOLD_CHESTPLATE);
	}
	
	public static void setupHelmetList() {
		helmet.add(Material.LEATHER_HELMET);
		helmet.add(Material.CHAINMAIL_HELMET);
		helmet.add(Material.IRON_HELMET);
		helmet.add(Material.DIAMOND_HELMET);
		helmet.add(Material.GOLD_HELMET);
	}
	
}
