// Stand-in for the Bukkit API, not the real one. An item's display name and enchantments.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta
{
	private String displayName;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { this.displayName = name; }
	public Map<Enchantment, Integer> getEnchants() { return enchants; }
	// A level below 1 is refused unless the restriction is overridden.
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction)
	{
		if(level < 1 && !ignoreLevelRestriction) return false;
		enchants.put(ench, level);
		return true;
	}
	@Override
	public boolean equals(Object o)
	{
		return o instanceof ItemMeta && String.valueOf(displayName).equals(String.valueOf(((ItemMeta)o).displayName))
			&& enchants.equals(((ItemMeta)o).enchants);
	}
	@Override
	public int hashCode() { return String.valueOf(displayName).hashCode() + enchants.hashCode(); }
	@Override
	public ItemMeta clone()
	{
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.enchants.putAll(enchants);
		return copy;
	}
}
