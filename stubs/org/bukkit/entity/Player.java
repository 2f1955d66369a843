// Stand-in for the Bukkit API, not the real one. A player of the stand-in server: an op holds every permission, as no node is declared.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, Entity
{
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	// The players this one cannot see.
	private final Set<Player> hidden = new HashSet<Player>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20, lastDamage;
	private int foodLevel = 20;
	private boolean allowFlight;
	private Location location;
	private Inventory openInventory;
	private ItemStack cursor;

	public Player(Server server, String name)
	{
		this.server = server;
		this.name = name;
		this.location = server.world.getSpawnLocation();
	}
	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public boolean hasPermission(String permission) { return server.ops.contains(name); }
	public void sendMessage(String message) { server.out.println("[" + name + "] " + message); }
	/**
	 * Always returns true here, even for an unknown command; Bukkit returns false when dispatch
	 * fails.
	 */
	public boolean performCommand(String command)
	{
		server.dispatchCommand(this, command);
		return true;
	}
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public double getHealth() { return health; }
	public double getMaxHealth() { return 20; }
	/**
	 * No range check here; Bukkit throws IllegalArgumentException for health below 0 or above the
	 * maximum.
	 */
	public void setHealth(double health) { this.health = health; }
	public void setLastDamage(double damage) { this.lastDamage = damage; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean flight) { this.allowFlight = flight; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public boolean teleport(Location location)
	{
		this.location = location;
		return true;
	}
	public void hidePlayer(Player player) { hidden.add(player); }
	public void showPlayer(Player player) { hidden.remove(player); }
	public boolean canSee(Player player) { return !hidden.contains(player); }
	public PlayerInventory getInventory() { return inventory; }
	// The inventory open on top of the player's own, or null.
	public Inventory getOpenInventory() { return openInventory; }
	public void openInventory(Inventory inventory) { this.openInventory = inventory; }
	public void closeInventory() { this.openInventory = null; }
	public ItemStack getItemOnCursor() { return cursor; }
	public void setItemOnCursor(ItemStack item) { this.cursor = item; }
}
