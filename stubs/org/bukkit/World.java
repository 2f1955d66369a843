// Stand-in for the Bukkit API, not the real one: a world is its name, its spawn and its blocks.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World
{
	private final String name;
	// Blocks by "x y z"; a position absent from the map holds air.
	public final Map<String, Material> blocks = new HashMap<String, Material>();
	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
}
