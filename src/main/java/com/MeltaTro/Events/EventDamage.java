/*
 * Cancels every kind of damage to players in SPECTATOR, LOBBY or EDIT. Player deaths drop no items
 * and no experience. Player-versus-player hits are allowed only between two FFA players. A hit
 * that would kill is cancelled: the killer is healed to 20, both players get the configured death
 * message and the victim goes through base.respawn instead of dying.
 */
package com.MeltaTro.Events;

import com.MeltaTro.Base;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class EventDamage implements Listener
{
	private Base base;
	public EventDamage(Base base) { this.base = base; }
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent event)
	{
		if(event.getEntity() instanceof Player)
		{
			Player player = (Player)event.getEntity();
			if(base.SPECTATOR.contains(player)||base.LOBBY.contains(player)||base.EDIT.contains(player))
				event.setCancelled(true);
		}
	}
	@EventHandler
	public void onPlayerDeath(EntityDeathEvent event)
	{
		if(event.getEntity() instanceof Player)
		{
			// This applies to every player death, whatever the cause, not only to deaths in PvP.
			event.setDroppedExp(0);
			event.getDrops().clear();
		}
	}
	@EventHandler
	public void onPvP(EntityDamageByEntityEvent event)
	{
		if(event.getEntity() instanceof Player && event.getDamager() instanceof Player)
		{
			Player player = (Player) event.getEntity();
			Player damager = (Player) event.getDamager();
			// Players can only hit each other when both are in FFA, and only such a hit can be lethal.
			if(!base.FFA.contains(player) || !base.FFA.contains(event.getDamager())) event.setCancelled(true);
			else if(player.getHealth() <= event.getDamage())
			{
				// The hit counts as lethal when the victim's health is at most getDamage(), for
				// example 5.0 health against a 6.0 hit. The %VICTIME% and %TUEUR% placeholders are
				// filled with the victim's and killer's display names.
				damager.setHealth(20.0);
				damager.sendMessage(base.getConfig().getString("Messages.PvP.Message de mort").replace("&", "§")
						.replace("%VICTIME%", player.getDisplayName()).replace("%TUEUR%", damager.getDisplayName()));
				player.sendMessage(base.getConfig().getString("Messages.PvP.Message de mort").replace("&", "§")
						.replace("%VICTIME%", player.getDisplayName()).replace("%TUEUR%", damager.getDisplayName()));
				// Cancelling keeps the lethal damage from being applied, so the victim never
				// reaches a death screen and respawn takes its place.
				event.setCancelled(true);
				base.respawn(player);
			}
		}
	}
}
