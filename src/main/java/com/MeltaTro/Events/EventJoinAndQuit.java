package com.MeltaTro.Events;

import com.MeltaTro.Base;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventJoinAndQuit implements Listener
{
	private Base base;
	public EventJoinAndQuit(Base base) { this.base = base; }
	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		// The player is tracked before respawn, which shows the player to everyone in PLAYERS.
		base.addPlayers(event.getPlayer());
		base.respawn(event.getPlayer());
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent event)
	{
		// A player who leaves is kept in no list, so the next join starts clean.
		Player player = event.getPlayer();
		base.FFA.remove(player);
		base.LOBBY.remove(player);
		base.EDIT.remove(player);
		base.SPECTATOR.remove(player);
		base.PLAYERS.remove(player);
	}
}
