// Stand-in for the Bukkit API, not the real one: a block stands for its position in the world.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block
{
	private final World world;
	private final String key;
	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.key = x + " " + y + " " + z;
	}
	public Material getType()
	{
		Material type = world.blocks.get(key);
		return type == null ? Material.AIR : type;
	}
	public void setType(Material type)
	{
		if(type == Material.AIR) world.blocks.remove(key);
		else world.blocks.put(key, type);
	}
	@Override
	public String toString() { return key + " " + getType(); }
}
