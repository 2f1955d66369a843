// Stand-in for the Bukkit API, not the real one. Equal stacks share type, amount, data value, name and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta = new ItemMeta();
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short)0); }
	public ItemStack(Material type, int amount, short durability)
	{
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	// The meta is handed out and taken in as a copy, so a change shows only once it is set back.
	public ItemMeta getItemMeta() { return meta.clone(); }
	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta.clone();
		return true;
	}
	// Same item but for the amount: such stacks merge.
	public boolean isSimilar(ItemStack o) { return o != null && type == o.type && durability == o.durability && meta.equals(o.meta); }
	@Override
	public boolean equals(Object o) { return o instanceof ItemStack && isSimilar((ItemStack)o) && amount == ((ItemStack)o).amount; }
	@Override
	public int hashCode() { return type.hashCode() + amount + durability; }
	@Override
	public ItemStack clone()
	{
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.meta = meta.clone();
		return copy;
	}
	@Override
	public String toString()
	{
		return type + (durability != 0 ? ":" + durability : "") + " x" + amount
			+ (meta.getDisplayName() != null ? " \"" + meta.getDisplayName() + "\"" : "")
			+ (meta.getEnchants().isEmpty() ? "" : " " + meta.getEnchants());
	}

	// The map that a YAML file holds for a stack, tagged "==" as Bukkit tags what it serialises.
	public Map<String, Object> serialize()
	{
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("==", "org.bukkit.inventory.ItemStack");
		map.put("type", type.name());
		map.put("damage", (int)durability);
		map.put("amount", amount);
		if(meta.getDisplayName() != null) map.put("name", meta.getDisplayName());
		Map<String, Object> enchants = new LinkedHashMap<String, Object>();
		for(Map.Entry<Enchantment, Integer> e : meta.getEnchants().entrySet()) enchants.put(e.getKey().name(), e.getValue());
		if(!enchants.isEmpty()) map.put("enchants", enchants);
		return map;
	}
	public static ItemStack deserialize(Map<?, ?> map)
	{
		ItemStack item = new ItemStack(Material.valueOf((String)map.get("type")), (Integer)map.get("amount"), ((Integer)map.get("damage")).shortValue());
		item.meta.setDisplayName((String)map.get("name"));
		if(map.get("enchants") != null)
			for(Map.Entry<?, ?> e : ((Map<?, ?>)map.get("enchants")).entrySet())
				item.meta.addEnchant(Enchantment.valueOf((String)e.getKey()), (Integer)e.getValue(), true);
		return item;
	}
}
