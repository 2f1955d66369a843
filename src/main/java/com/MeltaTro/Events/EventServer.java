/*
 * Cancels every weather change, so each world keeps the weather it currently has.
 */
package com.MeltaTro.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class EventServer implements Listener
{
	@EventHandler
	public void onWeather(WeatherChangeEvent event) { event.setCancelled(true); }
}
