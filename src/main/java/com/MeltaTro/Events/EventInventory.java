package com.MeltaTro.Events;

import com.MeltaTro.Base;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class EventInventory implements Listener
{
	private Base base;
	public EventInventory(Base base) { this.base = base; }
	@EventHandler
	public void onClick(InventoryClickEvent event)
	{
		// The lobby and spectator items stay in their slots; EDIT and FFA players may move theirs.
		Player player = (Player)event.getWhoClicked();
		if(base.LOBBY.contains(player) || base.SPECTATOR.contains(player)) event.setCancelled(true);
	}
}
