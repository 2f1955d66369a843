/*
 * Runs each feature of the MeltaTro plug-in end to end by feeding text lines to a Console, then
 * checks the Base lists, inventories, world blocks and printed messages that should follow. start
 * wipes the plugins folder and builds a fresh Console before every test, so config and kit files
 * from one test never reach the next. said searches everything printed since start, so a message
 * matches wherever it appeared in the test. Timed behaviour is driven by tick, one call to the
 * server clock per tick.
 */
package com.MeltaTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.MeltaTro.Enumerations.FFAItems;
import com.MeltaTro.Enumerations.LobbyInventory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import server.Console;

// Each feature of the plug-in, driven by the stand-in server's console lines; runs in target/.
public class PluginTest
{
	/**
	 * start wraps this buffer in an autoflushing UTF-8 PrintStream and said decodes it as UTF-8,
	 * so the accented French messages match.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Console console;

	@Before
	public void start() throws Exception
	{
		// Deleted before the Console is built, so the plug-in finds no config and must write its
		// defaults.
		delete(new File("plugins"));
		console = new Console(new PrintStream(out, true, "UTF-8"));
	}
	/**
	 * Works depth first, because File.delete fails on a non-empty folder; listFiles gives null for
	 * a plain file or a missing path, which ends the recursion.
	 */
	private static void delete(File file)
	{
		File[] children = file.listFiles();
		if(children != null) for(File child : children) delete(child);
		file.delete();
	}
	private void run(String... lines) throws Exception
	{
		for(String line : lines) console.handle(line);
	}
	private void tick(int ticks)
	{
		// At 20 ticks a second, tick(200) is ten seconds and tick(1200) one minute of server time.
		for(int i = 0; i < ticks; i++) console.server.tick();
	}
	private boolean said(String text) { return new String(out.toByteArray(), StandardCharsets.UTF_8).contains(text); }
	private Player p(String name) { return console.player(name); }
	private Base base() { return Base.getInstance(); }
	private ItemStack slot(String name, int slot) { return p(name).getInventory().getItem(slot); }
	private Material block(int x, int y, int z) { return console.server.world.getBlockAt(x, y, z).getType(); }

	@Test
	public void startWritesTheDefaultConfigOnlyOnce() throws Exception
	{
		File config = new File("plugins/MeltaTro/config.yml");
		assertEquals("world", base().getConfig().getString("Monde"));
		assertTrue(new File("plugins/MeltaTro/Kits").isDirectory());
		assertTrue(base().blacklists.contains(Material.STAINED_GLASS));
		// The file is cut down to one key; reading "arene" through a second Console shows the
		// existing file is kept, not overwritten with defaults.
		Files.write(config.toPath(), "Monde: arene\n".getBytes());
		console = new Console(new PrintStream(out));
		assertEquals("arene", base().getConfig().getString("Monde"));
	}

	@Test
	public void reloadSendsOnlinePlayersToTheLobby() throws Exception
	{
		// Bob is fighting when reload runs and must come back to the lobby with the axe in slot 0.
		run("join Bob", "use Bob 0", "reload");
		assertTrue(base().LOBBY.contains(p("Bob")));
		assertEquals(LobbyInventory.AXE.getItem(), slot("Bob", 0));
	}

	@Test
	public void joinGivesTheLobbyAndFlightToThoseAllowed() throws Exception
	{
		// Al is made op before joining and Bob never is, so only Al should get flight in the
		// lobby.
		run("op Al", "join Al", "join Bob");
		Player bob = p("Bob");
		assertTrue(base().PLAYERS.contains(bob) && base().LOBBY.contains(bob));
		assertEquals(GameMode.ADVENTURE, bob.getGameMode());
		assertEquals(LobbyInventory.BOOK.getItem(), slot("Bob", 1));
		assertEquals(LobbyInventory.NETHER_STAR.getItem(), slot("Bob", 8));
		assertFalse(bob.getAllowFlight());
		assertTrue(p("Al").getAllowFlight());
	}

	@Test
	public void quitForgetsThePlayer() throws Exception
	{
		run("join Bob", "use Bob 0");
		// The reference is taken before quit, so the very object that left is checked against FFA
		// and PLAYERS.
		Player bob = p("Bob");
		run("quit Bob");
		assertFalse(base().FFA.contains(bob) || base().PLAYERS.contains(bob));
	}

	@Test
	public void axeGivesTheDefaultKitAtABase() throws Exception
	{
		run("op Bob", "join Bob", "use Bob 0");
		Player bob = p("Bob");
		assertTrue(base().FFA.contains(bob) && !base().LOBBY.contains(bob));
		assertEquals(FFAItems.SWORD.getItem(), slot("Bob", 0));
		assertEquals(FFAItems.PICKAXE.getItem(), slot("Bob", 4));
		assertEquals(new ItemStack(Material.SANDSTONE, 64, (short)2), slot("Bob", 8));
		// Index 2 of Bukkit's armor array, ordered boots, leggings, chestplate, helmet, is the
		// chestplate.
		assertEquals(Material.DIAMOND_CHESTPLATE, bob.getInventory().getArmorContents()[2].getType());
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		assertFalse(bob.getAllowFlight());
		// Compared by toString because Location defines no equals, and the player's location need
		// not be the same object as the base.
		assertTrue(base().BASES.stream().anyMatch(l -> l.toString().equals(bob.getLocation().toString())));
	}

	@Test
	public void bookLaysOutTheKitForEditing() throws Exception
	{
		run("join Bob", "use Bob 1");
		assertTrue(base().EDIT.contains(p("Bob")));
		assertEquals(FFAItems.TNT.getItem(), slot("Bob", 1));
		assertEquals(FFAItems.GAPPLE.getItem(), slot("Bob", 3));
		assertNull(slot("Bob", 5));
	}

	@Test
	public void savedKitComesBackInItsSlotsAndIsReplacedOnTheNextSave() throws Exception
	{
		// Clicking slot 0 and then slot 6 moves the sword from 0 to 6; that layout is what the
		// anvil save must store.
		run("join Bob", "use Bob 1", "click Bob 0", "click Bob 6", "anvil Bob");
		assertEquals("§2Sauvegarder", p("Bob").getOpenInventory().getName());
		// Slot 3 of the save menu confirms; slot 5 cancels, as cancelledKitWritesNothing shows.
		run("click Bob 3");
		assertTrue(said("[Bob] §aVotre kit a été sauvegardé !") && said("[Bob] §eRetour au lobby"));
		// The return to the lobby must not have fired after 200 ticks but must have after 201.
		tick(200);
		assertTrue(base().EDIT.contains(p("Bob")));
		tick(1);
		assertTrue(base().LOBBY.contains(p("Bob")));
		run("use Bob 0");
		assertEquals(FFAItems.SWORD.getItem(), slot("Bob", 6));
		// Dying sends Bob to the lobby; saving again without moving anything must replace the
		// earlier layout, so the sword is back in slot 0.
		run("hurt Bob 30", "use Bob 1", "anvil Bob", "click Bob 3");
		tick(201);
		run("use Bob 0");
		assertEquals(FFAItems.SWORD.getItem(), slot("Bob", 0));
	}

	@Test
	public void cancelledKitWritesNothing() throws Exception
	{
		run("join Bob", "use Bob 1", "anvil Bob", "click Bob 5");
		assertTrue(base().LOBBY.contains(p("Bob")));
		assertNull(p("Bob").getOpenInventory());
		assertFalse(new File("plugins/MeltaTro/Kits/Bob.yml").exists());
	}

	@Test
	public void spectateTogglesForAllowedPlayersOutsideTheFight() throws Exception
	{
		// The console is refused as a non-player and Al as lacking meltatro.spectate; only Bob,
		// made op, becomes a spectator.
		run("join Al", "join Bob", "op Bob", "/spectate", "Al /spectate", "Bob /spectate");
		assertTrue(said("[console] §e§l[§cMeltaTro§e§l] §cVous devez être un joueur"));
		assertTrue(said("[Al] §e§l[§cMeltaTro§e§l] §cVous n'avez pas la permission : §4§lmeltatro.spectate"));
		Player bob = p("Bob");
		assertTrue(base().SPECTATOR.contains(bob) && !base().LOBBY.contains(bob));
		assertFalse(p("Al").canSee(bob));
		assertTrue(bob.getAllowFlight());
		// The spectator is expected at 0, 90, 0, above the 0, 64, 0 spawn.
		assertEquals("world 0.0 90.0 0.0", bob.getLocation().toString());
		assertEquals(LobbyInventory.PAPER.getItem(), slot("Bob", 2));
		assertEquals(LobbyInventory.NETHER_STAR.getItem(), slot("Bob", 6));
		run("Bob /spectate");
		assertTrue(base().LOBBY.contains(bob) && p("Al").canSee(bob));
		// Al, made op and put in the fight, must stay in FFA after /spectate.
		run("op Al", "use Al 0", "Al /spectate");
		assertTrue(said("[Al] /spectate") && base().FFA.contains(p("Al")));
	}

	@Test
	public void netherStarRunsSpectate() throws Exception
	{
		run("op Bob", "join Bob", "use Bob 8");
		assertTrue(base().SPECTATOR.contains(p("Bob")));
		run("use Bob 6");
		assertTrue(base().LOBBY.contains(p("Bob")));
	}

	@Test
	public void paperTeleportsToAFighterIfThereIsOne() throws Exception
	{
		run("op Bob", "join Bob", "join Al", "Bob /spectate", "use Bob 2");
		// With nobody fighting, the paper only answers with a message and leaves Bob where he was.
		assertTrue(said("[Bob] §e§l[§cMeltaTro§e§l] §cAucun joueur n'est en jeu."));
		assertEquals("world 0.0 90.0 0.0", p("Bob").getLocation().toString());
		run("use Al 0", "use Bob 2");
		// teleport stores the fighter's Location object itself, so equals, which is identity here,
		// passes.
		assertEquals(p("Al").getLocation(), p("Bob").getLocation());
	}

	@Test
	public void blockRules() throws Exception
	{
		// In the lobby, neither breaking stone nor placing from slot 0 changes the world.
		run("join Bob", "set 1 64 1 stone", "set 2 64 2 obsidian", "break Bob 1 64 1", "place Bob 0 5 64 5");
		assertEquals(Material.STONE, block(1, 64, 1));
		assertEquals(Material.AIR, block(5, 64, 5));
		// In the fight, obsidian survives a break while stone does not, a block from slot 5 lands
		// at 3, 64, 3 and the placement from slot 2 at 4, 64, 4 leaves air.
		run("use Bob 0", "break Bob 2 64 2", "break Bob 1 64 1", "place Bob 5 3 64 3", "place Bob 2 4 64 4");
		assertEquals(Material.OBSIDIAN, block(2, 64, 2));
		assertEquals(Material.AIR, block(1, 64, 1));
		assertEquals(Material.AIR, block(4, 64, 4));
		assertEquals(63, slot("Bob", 5).getAmount());
		assertEquals(new ItemStack(Material.SANDSTONE, 1, (short)2), slot("Bob", 9));
		// A placed block lasts exactly 1200 ticks and is gone on the next one.
		tick(1200);
		assertEquals(Material.SANDSTONE, block(3, 64, 3));
		tick(1);
		assertEquals(Material.AIR, block(3, 64, 3));
		// Back in the lobby after quit and join, Bob may break blocks once in creative mode.
		run("quit Bob", "join Bob", "set 1 64 1 stone");
		p("Bob").setGameMode(GameMode.CREATIVE);
		run("break Bob 1 64 1");
		assertEquals(Material.AIR, block(1, 64, 1));
	}

	@Test
	public void damageRules() throws Exception
	{
		// Bob must end at full 20 health and still fighting after a 30-point hit from Cy, who
		// never entered the fight.
		run("join Al", "join Bob", "join Cy", "hurt Bob 5", "use Al 0", "use Bob 0", "hit Cy Bob 30");
		assertEquals(20, p("Bob").getHealth(), 0);
		assertTrue(base().FFA.contains(p("Bob")));
		run("hit Al Bob 5");
		assertEquals(15, p("Bob").getHealth(), 0);
		// Al is at 16 when the 15-point hit kills Bob: both see the kill message, the killer is
		// healed to 20 and Bob returns to the lobby.
		run("hurt Al 4", "hit Al Bob 15");
		assertTrue(said("[Al] §cBob §7a été tué par §aAl") && said("[Bob] §cBob §7a été tué par §aAl"));
		assertEquals(20, p("Al").getHealth(), 0);
		assertTrue(base().LOBBY.contains(p("Bob")));
		run("hurt Al 30");
		// The expected line for Al's death lists no drops and 0 experience.
		assertTrue(said("Al died and dropped [] and 0 experience"));
	}

	@Test
	public void deathSendsBackToTheLobby() throws Exception
	{
		run("join Bob", "use Bob 0", "hurt Bob 30");
		assertTrue(base().LOBBY.contains(p("Bob")));
		assertEquals(LobbyInventory.AXE.getItem(), slot("Bob", 0));
	}

	@Test
	public void onlyFightersDropItems() throws Exception
	{
		run("join Bob", "drop Bob 0");
		assertEquals(LobbyInventory.AXE.getItem(), slot("Bob", 0));
		run("use Bob 0", "drop Bob 1");
		// In the fight, dropping from slot 1 empties it, while in the lobby the axe stayed put.
		assertNull(slot("Bob", 1));
	}

	@Test
	public void lobbyInventoryIsLockedButNotTheEditedKit() throws Exception
	{
		run("join Bob", "click Bob 0");
		assertEquals(LobbyInventory.AXE.getItem(), slot("Bob", 0));
		run("use Bob 1", "click Bob 0");
		// In EDIT the click is allowed and lifts the item off slot 0, leaving it empty.
		assertNull(slot("Bob", 0));
	}

	@Test
	public void voidSendsBackToTheLobby() throws Exception
	{
		run("join Bob", "use Bob 0", "move Bob 5 1 5");
		assertTrue(base().FFA.contains(p("Bob")));
		// Only a target y below 0 counts: y 1 keeps Bob fighting, y -1 returns him to the 0, 64, 0
		// spawn.
		run("move Bob 5 -1 5");
		assertTrue(base().LOBBY.contains(p("Bob")));
		assertEquals("world 0.0 64.0 0.0", p("Bob").getLocation().toString());
	}

	@Test
	public void explosionsKeepBlacklistedBlocks() throws Exception
	{
		// Only the stone at the centre is expected to go; the obsidian, glass and bed beside it
		// are kept.
		run("set 0 10 0 stone", "set 1 10 0 obsidian", "set 0 11 0 glass", "set 0 9 0 bed", "explode 0 10 0");
		assertEquals(Material.AIR, block(0, 10, 0));
		assertEquals(Material.OBSIDIAN, block(1, 10, 0));
		assertEquals(Material.GLASS, block(0, 11, 0));
		assertEquals(Material.BED, block(0, 9, 0));
	}

	@Test
	public void noMobsNoWeather() throws Exception
	{
		run("mob ZOMBIE", "rain");
		assertTrue(said("ZOMBIE: spawn cancelled") && said("weather change cancelled"));
	}
}
