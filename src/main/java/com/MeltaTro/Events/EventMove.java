package com.MeltaTro.Events;

import com.MeltaTro.Base;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class EventMove implements Listener
{
	private Base base;
	public EventMove(Base base) { this.base = base; }
	@EventHandler
	public void onMove(PlayerMoveEvent event)
	{
		// Falling into the void sends the player back to the lobby.
		if(event.getTo().getY() < 0) base.respawn(event.getPlayer());
	}
}
