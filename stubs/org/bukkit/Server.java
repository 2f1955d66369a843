// Stand-in for the Bukkit API's server, not a real Minecraft server: its players, its one world,
// its commands, its plug-in manager and its tick clock.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server
{
	public final PrintStream out;
	public final World world = new World("world");
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final Map<String, Command> commands = new LinkedHashMap<String, Command>();
	public final Set<String> ops = new HashSet<String>();
	private final PluginManager pluginManager = new PluginManager();
	// Each task with its next tick and its period.
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private long now;

	public Server(PrintStream out) { this.out = out; }
	public PluginManager getPluginManager() { return pluginManager; }
	public Collection<Player> getOnlinePlayers() { return new ArrayList<Player>(players.values()); }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

	public void dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		if(command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void schedule(Runnable task, long delay, long period) { tasks.put(task, new long[] { now + delay, period }); }
	public void cancel(Runnable task) { tasks.remove(task); }
	public void cancelTasks() { tasks.clear(); }

	// One tick of the clock, 20 a second: runs every task that is due.
	public void tick()
	{
		now++;
		for(Map.Entry<Runnable, long[]> task : new ArrayList<Map.Entry<Runnable, long[]>>(tasks.entrySet()))
		{
			if(task.getValue()[0] > now) continue;
			task.getValue()[0] = now + task.getValue()[1];
			task.getKey().run();
		}
	}
}
