// Stand-in for the Bukkit API, not the real one. The 36 slots of a player, and four armour slots that clear() leaves alone.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory
{
	// Boots, leggings, chestplate, helmet.
	private final ItemStack[] armour = new ItemStack[4];
	public PlayerInventory() { super(InventoryType.PLAYER, 36, "container.inventory"); }
	public ItemStack[] getArmorContents() { return armour.clone(); }
	public void setBoots(ItemStack item) { armour[0] = copy(item); }
	public void setLeggings(ItemStack item) { armour[1] = copy(item); }
	public void setChestplate(ItemStack item) { armour[2] = copy(item); }
	public void setHelmet(ItemStack item) { armour[3] = copy(item); }
}
