/*
 * Sets up a Bukkit plugin for a free-for-all arena. On enable it stores a static instance, makes
 * sure the kit folder exists, registers the listeners and the spectate command, and fills a list
 * of block materials. Each player is tracked in one of four state lists (FFA, LOBBY, EDIT,
 * SPECTATOR), and each add method moves a player by adding them to its own list and removing them
 * from the other three. respawn puts a player in the lobby state, with lobby items, at the world
 * spawn. join gives the player a saved or default kit, moves them to the FFA state and teleports
 * them to one of sixteen configured bases picked at random.
 */
package com.MeltaTro;

import com.MeltaTro.Commande.SpectateCommande;
import com.MeltaTro.Enumerations.Armures;
import com.MeltaTro.Enumerations.FFAItems;
import com.MeltaTro.Enumerations.LobbyInventory;
import com.MeltaTro.Events.EditKit;
import com.MeltaTro.Events.EventBlocks;
import com.MeltaTro.Events.EventDamage;
import com.MeltaTro.Events.EventInteract;
import com.MeltaTro.Events.EventInventory;
import com.MeltaTro.Events.EventJoinAndQuit;
import com.MeltaTro.Events.EventMobs;
import com.MeltaTro.Events.EventMove;
import com.MeltaTro.Events.EventPlayer;
import com.MeltaTro.Events.EventServer;
import com.MeltaTro.Events.TntFly;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin main class. The listeners and the command executor get this instance through their
 * constructors, and other code can reach it through getInstance.
 */
public class Base extends JavaPlugin{
	
	// Create File Kit //

	public static void checkFileExist(){
		// The path is relative to the server working directory. It is the same folder join reads
		// kits from, and mkdirs also creates plugins/MeltaTro if it is absent.
		File f1=new File("plugins//MeltaTro//Kits");
		if(!f1.exists()){
			f1.mkdirs();
		}
	}
	
	/**
	 * Set at the start of onEnable, so getInstance returns null before onEnable has run, including
	 * during onLoad.
	 */
	private static Base instance;
	
	public static Base getInstance(){
		return instance;
	}
	
	/**
	 * The add methods below keep these four lists in step: each call puts the player in the named
	 * list and removes them from the other three.
	 */
	public ArrayList<Player> FFA = new ArrayList<Player>();
	public ArrayList<Player> LOBBY = new ArrayList<Player>();
	public ArrayList<Player> EDIT = new ArrayList<Player>();
	public ArrayList<Player> SPECTATOR = new ArrayList<Player>();
	/**
	 * Kept apart from the four state lists and filled only through addPlayers. respawn walks it so
	 * that each member is shown the respawned player again, and no method in this class removes
	 * from it.
	 */
	public ArrayList<Player> PLAYERS = new ArrayList<Player>();
	/**
	 * Cleared and refilled with sixteen locations on each join call, in the order Base1 to Base16,
	 * so an index n matches config entry Base(n+1).
	 */
	public ArrayList<Location> BASES = new ArrayList<Location>();
	/**
	 * Filled with seven materials in onEnable. Nothing in this class reads it.
	 */
	public List<Material> blacklists = new ArrayList<Material>();

	/**
	 * instance is set before the listeners are built, so code run from their constructors can
	 * already use getInstance. saveDefaultConfig comes before anything reads getConfig.
	 */
	public void onEnable(){
		instance = this;
		this.saveDefaultConfig(); // On crée le dossier config //
		checkFileExist();
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new EventBlocks(this), this);
		pm.registerEvents(new EventInteract(this), this);
		pm.registerEvents(new EventJoinAndQuit(this), this);
		pm.registerEvents(new EventMove(this), this);
		pm.registerEvents(new EventInventory(this), this);
		pm.registerEvents(new EventMobs(), this);
		pm.registerEvents(new EventPlayer(this), this);
		pm.registerEvents(new EventDamage(this), this);
		pm.registerEvents(new TntFly(this), this);
		pm.registerEvents(new EventServer(), this);
		pm.registerEvents(new EditKit(this), this);
		// getCommand returns null when spectate is not declared in plugin.yml, so that declaration
		// is a precondition for this line.
		getCommand("spectate").setExecutor(new SpectateCommande(this));
		blacklists.add(Material.OBSIDIAN);
		blacklists.add(Material.STAINED_CLAY);
		blacklists.add(Material.SEA_LANTERN);
		blacklists.add(Material.STAINED_GLASS);
		blacklists.add(Material.GLASS);
		// BED is the item form and BED_BLOCK the placed block form, so both are listed to cover
		// either material.
		blacklists.add(Material.BED);
		blacklists.add(Material.BED_BLOCK);
	}
	
	/**
	 * Bukkit calls onLoad before onEnable, so this runs before instance is set and before any
	 * listener is registered. Each player already online goes through respawn into the lobby
	 * state.
	 */
	public void onLoad(){
		for(Player pls : Bukkit.getOnlinePlayers()){
			this.respawn(pls);
		}
	}
	
	public void onDisable(){}

	@SuppressWarnings("deprecation")
	public void respawn(Player player){
		this.addLobby(player);
		if(player.hasPermission("meltatro.fly")){
			player.setAllowFlight(true);
		}else{
			// Takes back the flight given for spectating.
			player.setAllowFlight(false);
		}
		// Undoes any earlier hiding of this player for members of PLAYERS only. Viewers outside
		// that list are not touched.
		for(Player pls : this.PLAYERS){
			pls.showPlayer(player);
		}
		// One AIR stack is reused to empty each armour slot explicitly after the inventory is
		// cleared.
		ItemStack air = new ItemStack(Material.AIR);
		player.setGameMode(GameMode.ADVENTURE);
		// 20.0 is full health only with the default maximum of 20. A higher maximum leaves the
		// player below full, and a lower one makes setHealth throw IllegalArgumentException.
		player.setHealth(20.0);
		player.setFoodLevel(20);
		player.teleport(player.getWorld().getSpawnLocation());
		Inventory plinv = player.getInventory();
		plinv.clear();
		player.getInventory().setHelmet(air);
		player.getInventory().setChestplate(air);
		player.getInventory().setLeggings(air);
		player.getInventory().setBoots(air);
		plinv.setItem(LobbyInventory.AXE.getSlot(), LobbyInventory.AXE.getItem());
		plinv.setItem(LobbyInventory.BOOK.getSlot(), LobbyInventory.BOOK.getItem());
		plinv.setItem(LobbyInventory.NETHER_STAR.getSlot(), LobbyInventory.NETHER_STAR.getItem());
	}
	
	/**
	 * The kit comes from a YAML file named after the player in the Kits folder when one exists.
	 * Otherwise the default FFA items go to their fixed slots. Both paths then add four BLOCKS
	 * stacks and equip the same four armour pieces.
	 */
	public void join(Player player){
		player.getInventory().clear();
		File ploc = new File("plugins//MeltaTro//Kits//" + player.getName() + ".yml");
		if(ploc.exists()){
			YamlConfiguration inv = YamlConfiguration.loadConfiguration(ploc);
			List<?> list = inv.getList("Inventory");
			// Entry i goes to slot i, so a saved list of 36 entries fills the main inventory. A
			// null entry leaves its slot empty, and an entry that is not an ItemStack throws
			// ClassCastException at the cast.
			for (int i = 0; i < list.size(); i++){
				player.getInventory().setItem(i, (ItemStack) list.get(i));
			}
			// addItem first merges with matching stacks, then fills the first free slot, so these
			// stacks land where the saved kit left room.
			player.getInventory().addItem(FFAItems.BLOCKS.getItem());
			player.getInventory().addItem(FFAItems.BLOCKS.getItem());
			player.getInventory().addItem(FFAItems.BLOCKS.getItem());
			player.getInventory().addItem(FFAItems.BLOCKS.getItem());
			player.getInventory().setHelmet(Armures.HELMET.getItem());
			player.getInventory().setChestplate(Armures.CHESTPLATE.getItem());
			player.getInventory().setLeggings(Armures.LEGGINGS.getItem());
			player.getInventory().setBoots(Armures.BOOTS.getItem());
		}else{
			player.getInventory().setItem(FFAItems.SWORD.getSlot(), FFAItems.SWORD.getItem());
			player.getInventory().setItem(FFAItems.TNT.getSlot(), FFAItems.TNT.getItem());
			player.getInventory().setItem(FFAItems.FLINT.getSlot(), FFAItems.FLINT.getItem());
			player.getInventory().setItem(FFAItems.GAPPLE.getSlot(), FFAItems.GAPPLE.getItem());
			player.getInventory().setItem(FFAItems.PICKAXE.getSlot(), FFAItems.PICKAXE.getItem());
			player.getInventory().addItem(FFAItems.BLOCKS.getItem());
			player.getInventory().addItem(FFAItems.BLOCKS.getItem());
			player.getInventory().addItem(FFAItems.BLOCKS.getItem());
			player.getInventory().addItem(FFAItems.BLOCKS.getItem());
			player.getInventory().setHelmet(Armures.HELMET.getItem());
			player.getInventory().setChestplate(Armures.CHESTPLATE.getItem());
			player.getInventory().setLeggings(Armures.LEGGINGS.getItem());
			player.getInventory().setBoots(Armures.BOOTS.getItem());
		}
		this.addFFA(player);
		// Flight given in the lobby through meltatro.fly is taken away once the player enters the
		// fight.
		player.setAllowFlight(false);
		// Monde names the one world used for all sixteen bases. A coordinate key with no value
		// reads as 0.0 through getDouble unless the default config supplies it.
		String worldBases = this.getConfig().getString("Monde");
		double x1 = this.getConfig().getDouble("Bases.Base1.x");
		double y1 = this.getConfig().getDouble("Bases.Base1.y");
		double z1 = this.getConfig().getDouble("Bases.Base1.z");
		double x2 = this.getConfig().getDouble("Bases.Base2.x");
		double y2 = this.getConfig().getDouble("Bases.Base2.y");
		double z2 = this.getConfig().getDouble("Bases.Base2.z");
		double x3 = this.getConfig().getDouble("Bases.Base3.x");
		double y3 = this.getConfig().getDouble("Bases.Base3.y");
		double z3 = this.getConfig().getDouble("Bases.Base3.z");
		double x4 = this.getConfig().getDouble("Bases.Base4.x");
		double y4 = this.getConfig().getDouble("Bases.Base4.y");
		double z4 = this.getConfig().getDouble("Bases.Base4.z");
		double x5 = this.getConfig().getDouble("Bases.Base5.x");
		double y5 = this.getConfig().getDouble("Bases.Base5.y");
		double z5 = this.getConfig().getDouble("Bases.Base5.z");
		double x6 = this.getConfig().getDouble("Bases.Base6.x");
		double y6 = this.getConfig().getDouble("Bases.Base6.y");
		double z6 = this.getConfig().getDouble("Bases.Base6.z");
		double x7 = this.getConfig().getDouble("Bases.Base7.x");
		double y7 = this.getConfig().getDouble("Bases.Base7.y");
		double z7 = this.getConfig().getDouble("Bases.Base7.z");
		double x8 = this.getConfig().getDouble("Bases.Base8.x");
		double y8 = this.getConfig().getDouble("Bases.Base8.y");
		double z8 = this.getConfig().getDouble("Bases.Base8.z");
		double x9 = this.getConfig().getDouble("Bases.Base9.x");
		double y9 = this.getConfig().getDouble("Bases.Base9.y");
		double z9 = this.getConfig().getDouble("Bases.Base9.z");
		double x10 = this.getConfig().getDouble("Bases.Base10.x");
		double y10 = this.getConfig().getDouble("Bases.Base10.y");
		double z10 = this.getConfig().getDouble("Bases.Base10.z");
		double x11 = this.getConfig().getDouble("Bases.Base11.x");
		double y11 = this.getConfig().getDouble("Bases.Base11.y");
		double z11 = this.getConfig().getDouble("Bases.Base11.z");
		double x12 = this.getConfig().getDouble("Bases.Base12.x");
		double y12 = this.getConfig().getDouble("Bases.Base12.y");
		double z12 = this.getConfig().getDouble("Bases.Base12.z");
		double x13 = this.getConfig().getDouble("Bases.Base13.x");
		double y13 = this.getConfig().getDouble("Bases.Base13.y");
		double z13 = this.getConfig().getDouble("Bases.Base13.z");
		double x14 = this.getConfig().getDouble("Bases.Base14.x");
		double y14 = this.getConfig().getDouble("Bases.Base14.y");
		double z14 = this.getConfig().getDouble("Bases.Base14.z");
		double x15 = this.getConfig().getDouble("Bases.Base15.x");
		double y15 = this.getConfig().getDouble("Bases.Base15.y");
		double z15 = this.getConfig().getDouble("Bases.Base15.z");
		double x16 = this.getConfig().getDouble("Bases.Base16.x");
		double y16 = this.getConfig().getDouble("Bases.Base16.y");
		double z16 = this.getConfig().getDouble("Bases.Base16.z");
		// Clearing first keeps the list at exactly sixteen entries however many times join runs.
		BASES.clear();
		BASES.add(new Location(Bukkit.getWorld(worldBases), x1, y1, z1));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x2, y2, z2));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x3, y3, z3));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x4, y4, z4));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x5, y5, z5));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x6, y6, z6));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x7, y7, z7));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x8, y8, z8));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x9, y9, z9));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x10, y10, z10));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x11, y11, z11));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x12, y12, z12));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x13, y13, z13));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x14, y14, z14));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x15, y15, z15));
		BASES.add(new Location(Bukkit.getWorld(worldBases), x16, y16, z16));
		Random r = new Random();
		// nextInt(16) returns 0 to 15 with equal chance for each. For example, a draw of 3 picks
		// the fourth entry, which was built from Bases.Base4.
		Location RandomLocation = BASES.get(r.nextInt(BASES.size()));
		player.teleport(RandomLocation);
		// Survival is set only after the teleport, so the player leaves adventure mode once they
		// are at the base.
		player.setGameMode(GameMode.SURVIVAL);
	}
	
	/**
	 * List.remove does nothing when the player is absent and removes only the first match, so
	 * calling these in any order is allowed.
	 */
	public void addFFA(Player player){
		this.FFA.add(player);
		this.LOBBY.remove(player);
		this.EDIT.remove(player);
		this.SPECTATOR.remove(player);
	}
	
	public void addLobby(Player player){
		this.FFA.remove(player);
		this.LOBBY.add(player);
		this.EDIT.remove(player);
		this.SPECTATOR.remove(player);
	}
	
	public void addEdit(Player player){
		this.FFA.remove(player);
		this.LOBBY.remove(player);
		this.EDIT.add(player);
		this.SPECTATOR.remove(player);
	}
	
	public void addSpectator(Player player){
		this.FFA.remove(player);
		this.LOBBY.remove(player);
		this.EDIT.remove(player);
		this.SPECTATOR.add(player);
	}
	
	/**
	 * Unlike the four state methods, this only adds and leaves the state lists unchanged.
	 */
	public void addPlayers(Player player){
		this.PLAYERS.add(player);
	}
	
}
