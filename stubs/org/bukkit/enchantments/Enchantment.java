// Stand-in for the Bukkit API, not the real one.
package org.bukkit.enchantments;

public enum Enchantment { PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, KNOCKBACK, DIG_SPEED }
