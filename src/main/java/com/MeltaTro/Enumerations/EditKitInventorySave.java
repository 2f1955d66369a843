/*
 * Defines the two buttons of the kit save menu: green wool (data 5) in slot 3 saves and red wool
 * (data 14) in slot 5 cancels.
 */
package com.MeltaTro.Enumerations;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum EditKitInventorySave
{
	GREEN(3, new ItemStack(Material.WOOL, 1, (short)5), "§aSauvegarder le kit"),
	RED(5, new ItemStack(Material.WOOL, 1, (short)14), "§cAnnuler");	
	private int slot;
	private ItemStack item;
	private String name;
	private EditKitInventorySave(int slot, ItemStack item, String name)
	{
		this.slot = slot;
		this.item = item;
		this.name = name;
	}
	public int getSlot()
	{
		return slot;
	}
	/**
	 * EditKit finds the clicked button with equals on this stack, so the display name set here is
	 * part of the match.
	 */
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
