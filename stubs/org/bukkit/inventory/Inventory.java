// Stand-in for the Bukkit API, not the real one. Slots hold copies, so the shared items of the plug-in's enums never change through play.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory
{
	private final InventoryType type;
	private final String name;
	private final ItemStack[] items;
	public Inventory(InventoryType type, int size, String name)
	{
		this.type = type;
		this.items = new ItemStack[size];
		this.name = name;
	}
	public InventoryType getType() { return type; }
	public String getName() { return name; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot] == null ? null : items[slot].clone(); }
	public void setItem(int slot, ItemStack item) { items[slot] = copy(item); }
	// Empty slots come back as null.
	public ItemStack[] getContents()
	{
		ItemStack[] contents = new ItemStack[items.length];
		for(int i = 0; i < items.length; i++) contents[i] = getItem(i);
		return contents;
	}
	public void clear()
	{
		for(int i = 0; i < items.length; i++) items[i] = null;
	}
	// Fills the matching stacks up to 64 first, then the free slots; what finds no room is lost.
	public void addItem(ItemStack... stacks)
	{
		for(ItemStack stack : stacks)
		{
			int left = stack.getAmount();
			for(int pass = 0; pass < 2; pass++)
			{
				for(int i = 0; i < items.length && left > 0; i++)
				{
					if(pass == 0 ? !stack.isSimilar(items[i]) : items[i] != null) continue;
					if(items[i] == null)
					{
						items[i] = stack.clone();
						items[i].setAmount(0);
					}
					int moved = Math.min(left, 64 - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + moved);
					left -= moved;
				}
			}
		}
	}
	static ItemStack copy(ItemStack item) { return item == null || item.getType() == Material.AIR ? null : item.clone(); }
}
