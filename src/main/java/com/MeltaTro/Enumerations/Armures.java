/*
 * Defines the four kit armour pieces, each with a material and one Protection enchantment: level 2
 * on the diamond chestplate and level 1 on the three leather pieces. getItem writes that
 * enchantment into the stored stack's meta and returns the stack.
 */
package com.MeltaTro.Enumerations;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum Armures
{
	HELMET(new ItemStack(Material.LEATHER_HELMET), Enchantment.PROTECTION_ENVIRONMENTAL, 1, true),
	CHESTPLATE(new ItemStack(Material.DIAMOND_CHESTPLATE), Enchantment.PROTECTION_ENVIRONMENTAL, 2, true),
	LEGGINGS(new ItemStack(Material.LEATHER_LEGGINGS), Enchantment.PROTECTION_ENVIRONMENTAL, 1, true),
	BOOTS(new ItemStack(Material.LEATHER_BOOTS), Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
	private ItemStack item;
	private Enchantment ench;
	private int enchLvl;
	/**
	 * Passed as addEnchant's third argument, which lets the level go past the vanilla maximum; it
	 * is true for all four constants.
	 */
	private boolean ignoreLevelRestriction;
	private Armures(ItemStack item, Enchantment ench, int enchLvl, boolean ignoreLevelRestriction)
	{
		this.item = item;
		this.ench = ench;
		this.enchLvl = enchLvl;
		this.ignoreLevelRestriction = ignoreLevelRestriction;
	}
	/**
	 * Returns the constant's own ItemStack rather than a new one, so every caller shares and
	 * changes one instance.
	 */
	public ItemStack getItem()
	{
		// addEnchant replaces an existing level of the same enchantment instead of adding to it,
		// so calling getItem again leaves the stack unchanged.
		ItemMeta iM = item.getItemMeta();
		iM.addEnchant(ench, enchLvl, ignoreLevelRestriction);
		item.setItemMeta(iM);
		return item;
	}
}
