package com.MeltaTro.Events;

import com.MeltaTro.Base;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class EventPlayer implements Listener
{
	private Base base;
	public EventPlayer(Base base) { this.base = base; }
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event)
	{
		// A death that EventDamage did not catch (fall, fire, explosion) also ends in the lobby.
		base.respawn(event.getPlayer());
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent event)
	{
		// Outside the fight the lobby and spectator items must stay in the inventory.
		if(!base.FFA.contains(event.getPlayer())) event.setCancelled(true);
	}
}
