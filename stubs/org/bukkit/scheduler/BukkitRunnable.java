// Stand-in for the Bukkit API, not the real one. A task on the server's tick clock, 20 ticks a second.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable
{
	private JavaPlugin plugin;
	public void runTaskTimer(JavaPlugin plugin, long delay, long period)
	{
		this.plugin = plugin;
		plugin.getServer().schedule(this, delay, period);
	}
	public void cancel() { plugin.getServer().cancel(this); }
}
