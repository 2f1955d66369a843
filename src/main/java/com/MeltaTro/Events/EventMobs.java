/*
 * Cancels every creature spawn, whatever its reason, so no mob can appear.
 */
package com.MeltaTro.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class EventMobs implements Listener
{
	@EventHandler
	public void onMob(CreatureSpawnEvent event) { event.setCancelled(true); }
}
