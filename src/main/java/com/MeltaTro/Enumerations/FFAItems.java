/*
 * Defines the six FFA kit items with their hotbar slots 0 to 5 and two enchantment entries each.
 * Only the sword (Sharpness 1, Knockback 1) and the pickaxe (Efficiency 3) have real levels.
 * getItem applies both entries to the shared stack, first then second. The stack sizes are part of
 * the kit: 24 TNT, 64 golden apples and 64 sandstone of data 2, the same variant that EventBlocks
 * hands back when a player places sandstone.
 */
package com.MeltaTro.Enumerations;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum FFAItems
{
	SWORD(0, new ItemStack(Material.DIAMOND_SWORD, 1), Enchantment.DAMAGE_ALL, 1, true, Enchantment.KNOCKBACK, 1, true),
	/**
	 * Constants that need no enchantment fill both entries with DAMAGE_ALL at level 0 and keep the
	 * level restriction on.
	 */
	TNT(1, new ItemStack(Material.TNT, 24), Enchantment.DAMAGE_ALL, 0, false, Enchantment.DAMAGE_ALL, 0, false),
	FLINT(2, new ItemStack(Material.FLINT_AND_STEEL, 1), Enchantment.DAMAGE_ALL, 0, false, Enchantment.DAMAGE_ALL, 0, false),
	GAPPLE(3, new ItemStack(Material.GOLDEN_APPLE, 64), Enchantment.DAMAGE_ALL, 0, false, Enchantment.DAMAGE_ALL, 0, false),
	PICKAXE(4, new ItemStack(Material.IRON_PICKAXE), Enchantment.DIG_SPEED, 3, true, Enchantment.DAMAGE_ALL, 0, false),
	BLOCKS(5, new ItemStack(Material.SANDSTONE, 64, (short)2), Enchantment.DAMAGE_ALL, 0, false, Enchantment.DAMAGE_ALL, 0, false);	
	int slot;
	int enchLvl1;
	int enchLvl2;
	ItemStack item;
	Enchantment ench1;
	Enchantment ench2;
	boolean ignoreLevelRestriction1;
	boolean ignoreLevelRestriction2;
	private FFAItems(int slot, ItemStack item, Enchantment ench1, int enchLvl1, boolean ignoreLevelRestriction1, Enchantment ench2, int enchLvl2, boolean ignoreLevelRestriction2)
	{
		this.slot = slot;
		this.item = item;
		this.ench1 = ench1;
		this.enchLvl1 = enchLvl1;
		this.ignoreLevelRestriction1 = ignoreLevelRestriction1;
		this.ench2 = ench2;
		this.enchLvl2 = enchLvl2;
		this.ignoreLevelRestriction2 = ignoreLevelRestriction2;
	}
	public int getSlot()
	{
		return slot;
	}
	/**
	 * When both entries name the same enchantment, the second addEnchant overwrites the first in
	 * the meta, so only one remains.
	 */
	public ItemStack getItem()
	{
		ItemMeta iM = item.getItemMeta();
		iM.addEnchant(ench1, enchLvl1, ignoreLevelRestriction1);
		iM.addEnchant(ench2, enchLvl2, ignoreLevelRestriction2);
		item.setItemMeta(iM);
		return item;
	}
}
