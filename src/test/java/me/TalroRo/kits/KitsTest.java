/*
 * Tests drive the plug-in end to end through the stub server. Each test feeds typed lines into a
 * Bukkit rooted in a temporary folder, then checks the printed text, the player's inventory dump
 * and config.yml on disk. run makes the server lazily and drops it after a "stop" line, so the
 * next call builds a fresh server that enables the plug-in again on the same folder; that is how a
 * restart is tested. Output is cleared at the start of each call, so an assertion sees only that
 * call's lines.
 */
package me.TalroRo.kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test types lines into the stand-in server, which loads MainKits from plugin.yml, and reads
 * what it prints.
 */
public class KitsTest {

	/**
	 * A new empty root for each test keeps one test's config.yml from reaching another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * The PrintStream flushes on each println, so toString holds every message once a line
	 * returns.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Bukkit server;
	
	/** Starts the server if it is not running; "stop" ends it. */
	private String run(String... lines) throws Exception {
		if(server == null) {
			server = new Bukkit(folder.getRoot(), new PrintStream(out, true));
		}
		// This also drops the enable output of a server built just above.
		out.reset();
		for(String line : lines) {
			// "stop" must be the last line of a call, since any line after it would run on the
			// nulled server.
			if(!server.line(line)) {
				server = null;
			}
		}
		return out.toString();
	}
	
	private String config() throws Exception {
		// The folder name comes from the name in plugin.yml; the file is read as UTF-8.
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/MetropolisKits/config.yml").toPath()), "UTF-8");
	}
	
	@Test
	public void enableCopiesTheDefaultConfigAndLoadsItsKits() throws Exception {
		// No lines: this only starts the server, whose enable copies the default config.
		run();
		assertEquals("kits: {}\n", config());
		Files.write(new File(folder.getRoot(), "plugins/MetropolisKits/config.yml").toPath(),
				"kits:\n  x:\n    name: Tank\n    items:\n      '1': {type: IRON_HELMET, amount: 1, damage: 0}\n".getBytes("UTF-8"));
		// Dropping the server without "stop" skips onDisable, so nothing saved on stop can
		// overwrite the hand-written file, and the next run loads it.
		server = null;
		// The list shows the name field, Tank, not the key x.
		assertEquals(" Available Kits:\n\u2022 Tank\n", run("/kit"));
		run("perm kits.tank", "/kit tank");
		assertTrue(run("inv").contains("armour [IRON_HELMET, null, null, null]"));
	}
	
	@Test
	public void stopSavesEveryKitAndARestartBringsThemBackOnce() throws Exception {
		// Empty gets no items; Tank gets the chest's helmet before stop, and both come back after
		// the restart.
		run("perm kits.create", "perm kits.setitems", "/kit create Empty", "/kit create Tank", "chest IRON_HELMET", "/kit setitems Tank", "stop");
		assertEquals(" Available Kits:\n\u2022 Tank\n\u2022 Empty\n", run("/kit"));
		run("perm kits.tank", "/kit tank");
		assertTrue(run("inv").contains("armour [IRON_HELMET, null, null, null]"));
	}
	
	@Test
	public void listSaysWhenThereAreNoKits() throws Exception {
		assertEquals("There are no kits available!\n", run("/kit"));
	}
	
	@Test
	public void giveNeedsTheLowerCasePermissionAndPutsArmourPotionsAndItemsInPlace() throws Exception {
		// The first setitems has no chest in sight, so it changes nothing. kits.Tank is granted
		// but, being mixed case, does not pass the check below. 8197 has no 0x4000 bit, so it is
		// drunk: 8197 & 0xF gives effect 5. 16389 is 0x4005, a splash potion, so it stays an item.
		run("perm kits.create", "perm kits.setitems", "/kit create Tank", "/kit setitems Tank", "perm kits.Tank",
				"chest IRON_HELMET IRON_HELMET GOLD_CHESTPLATE LEATHER_LEGGINGS DIAMOND_BOOTS POTION:8197 POTION:16389 CHEST", "/kit setitems Tank");
		assertEquals("You don't have the permission kits.tank!\n", run("/kit TANK"));
		assertEquals("Given you the kit Tank!\n", run("perm kits.tank", "/kit TANK"));
		// Giving again still leaves one set, so the kit replaces what the player holds rather than
		// adding to it.
		run("/kit tank");
		assertTrue(run("inv").startsWith("Inventory [IRON_HELMET, POTION:16389, CHEST] armour [IRON_HELMET, GOLD_CHESTPLATE, LEATHER_LEGGINGS, DIAMOND_BOOTS] effects [5] "));
	}
	
	@Test
	public void aSingleWordGivesTheInfoAUsageOrUnknown() throws Exception {
		assertTrue(run("/kit info").contains("Version: v1.0"));
		// Each bare subcommand prints its own usage line.
		assertEquals("/kit create <name>\n/kit remove <name>\n/kit view <name>\n", run("/kit create", "/kit remove", "/kit view"));
		assertTrue(run("/kit setitems").startsWith("/kit setitems <name>\n"));
		// tank is no kit, so the single word falls through to the unknown message.
		assertEquals("Unknown kit or command!\n", run("/kit tank"));
	}
	
	@Test
	public void createNeedsItsPermissionAndANewName() throws Exception {
		// Without kits.create neither command prints anything.
		assertEquals("", run("/kit create Tank", "/kit setitems Tank"));
		run("perm kits.create", "/kit create Tank");
		assertEquals(" Available Kits:\n\u2022 Tank\n", run("/kit"));
		// Names clash regardless of case; the message shows the lower-cased name.
		assertEquals("Kit tank already exists!\n", run("/kit create tank"));
		// The refused name is not saved on stop, so after the restart only Tank is listed.
		assertEquals("A kit name can't contain a dot!\n", run("/kit create a.b", "stop"));
		assertEquals(" Available Kits:\n\u2022 Tank\n", run("/kit"));
	}
	
	@Test
	public void removeTakesTheKitFromTheListAndTheConfig() throws Exception {
		// Stopping first puts the kit on disk, so the config check shows the removal was written
		// too.
		run("perm kits.create", "/kit create Tank", "stop");
		assertEquals("Kit tank was removed!\n", run("perm kits.remove", "/kit remove tank"));
		assertEquals("kits: {}\n", config());
		assertEquals("There are no kits available!\n", run("/kit"));
		assertEquals("That kit doesn't exist!\n", run("/kit remove tank"));
	}
	
	@Test
	public void setItemsCopiesTheChestOpensItAndSaves() throws Exception {
		run("perm kits.create", "perm kits.setitems", "/kit create Tank");
		// The player looks at air until a "chest" line sets a target.
		assertEquals("You are not looking at a chest!\n", run("/kit setitems Tank"));
		assertEquals("That kit doesn't exist!\n", run("chest IRON_HELMET POTION:8197", "/kit setitems Nope"));
		run("/kit setitems Tank");
		assertTrue(run("inv").endsWith("open Chest [IRON_HELMET, POTION:8197]\n"));
		// Items are keyed from '1', so the potion, second in the chest, is '2'.
		assertTrue(config().contains("'2':\n        type: POTION\n        amount: 1\n        damage: 8197\n"));
	}
	
	@Test
	public void viewOpensTheKitAndCancelsClicksInItOnly() throws Exception {
		// setitems leaves the chest open, so this uncancelled click moves CHEST into the player's
		// inventory.
		run("perm kits.create", "perm kits.setitems", "perm kits.view", "/kit create Tank", "chest IRON_HELMET CHEST", "/kit setitems Tank", "click 1");
		run("/kit view Tank", "click 0");
		assertTrue(run("inv").startsWith("Inventory [CHEST] armour [null, null, null, null] effects [] open Kit Tank [IRON_HELMET, CHEST]"));
		assertEquals("That kit doesn't exist!\n", run("/kit view Nope"));
	}
	
	@Test
	public void theConsoleIsNoPlayer() throws Exception {
		// Without a slash the line is sent by the console, not the player.
		assertEquals("You must be a player to recieve a kit!\n", run("kit"));
	}
}
