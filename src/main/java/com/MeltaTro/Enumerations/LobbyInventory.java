/*
 * Defines the lobby hotbar items, each with a slot and a coloured display name: a play axe, a kit
 * book, a random-teleport paper and a spectator nether star. getItem sets the name on the shared
 * stack before returning it.
 */
package com.MeltaTro.Enumerations;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum LobbyInventory
{
	AXE(0, new ItemStack(Material.DIAMOND_AXE), "§3Jouer"),
	BOOK(1, new ItemStack(Material.BOOK), "§dKit"),
	PAPER(0, new ItemStack(Material.PAPER), "§eTéléportation aléatoire"),
	NETHER_STAR(8, new ItemStack(Material.NETHER_STAR), "§eSpectateur");	
	private int slot;
	private ItemStack item;
	private String name;
	private LobbyInventory(int slot, ItemStack item, String name)
	{
		this.slot = slot;
		this.item = item;
		this.name = name;
	}
	public int getSlot()
	{
		return slot;
	}
	public ItemStack getItem()
	{
		ItemMeta iM = item.getItemMeta();
		iM.setDisplayName(name);
		item.setItemMeta(iM);
		return item;
	}
	public String getName()
	{
		return name;
	}
}
