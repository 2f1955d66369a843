// Stand-in for the Bukkit API, not the real one: the static door to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit
{
	private static Server server;
	public static Server getServer() { return server; }
	public static void setServer(Server s) { server = s; }
	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static Inventory createInventory(Object holder, int size, String title)
	{
		return new Inventory(InventoryType.CHEST, size, title);
	}
}
