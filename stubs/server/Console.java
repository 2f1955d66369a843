// Stand-in for a Minecraft 1.8 server, not a real one: it loads the plug-in that plugin.yml names,
// runs the tick clock and turns each console line into the event a server would fire, applying the
// outcome when the event is not cancelled. README.md lists the lines.
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console
{
	public final Server server;
	private final PrintStream out;
	/**
	 * The sender for console commands; every message sent to it is printed to the output with a
	 * "[console]" prefix.
	 */
	private final CommandSender console;
	/**
	 * The parsed plugin.yml, kept so that reload can build a new plug-in instance from the same
	 * main class, name and version.
	 */
	private final Map<?, ?> description;
	/**
	 * The plug-in instance in use, replaced by each reload.
	 */
	private JavaPlugin plugin;
	// The lines whose second word is a player's name.
	private static final List<String> ACTIONS = Arrays.asList("quit", "use", "anvil", "click", "drop", "place", "break", "hit", "hurt", "move", "look");

	public Console(PrintStream out) throws Exception
	{
		this.out = out;
		this.console = message -> out.println("[console] " + message);
		server = new Server(out);
		// Registered as the static server, so that plug-in calls through Bukkit reach this
		// instance.
		Bukkit.setServer(server);
		description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>)description.get("commands");
		// Commands are registered with their usage before the plug-in is enabled, so that
		// getCommand in onEnable finds them.
		if(commands != null)
			for(Map.Entry<?, ?> c : commands.entrySet())
				server.commands.put((String)c.getKey(), new Command((String)((Map<?, ?>)c.getValue()).get("usage")));
		enable();
	}

	private void enable() throws Exception
	{
		// The main class needs a public no-argument constructor for newInstance to work.
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).newInstance();
		// init runs first because it sets the server and data folder that onLoad, onEnable and
		// getConfig rely on.
		plugin.init(server, (String)description.get("name"));
		plugin.onLoad();
		plugin.onEnable();
		out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public static void main(String[] args) throws Exception
	{
		final Console c = new Console(System.out);
		// The clock ticks about every 50 ms, which gives 20 ticks a second.
		Thread clock = new Thread(() -> {
			try
			{
				while(true)
				{
					Thread.sleep(50);
					// Ticks and console lines both lock the Console, so scheduled tasks never run
					// in the middle of a line's events.
					synchronized(c) { c.server.tick(); }
				}
			}
			catch(InterruptedException e) {}
		});
		// As a daemon, the clock does not keep the JVM alive once input ends.
		clock.setDaemon(true);
		clock.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		// Input ends at end of stream or at a line reading "stop".
		while((line = in.readLine()) != null && !line.trim().equals("stop"))
		{
			synchronized(c)
			{
				try
				{
					c.handle(line.trim());
				}
				catch(Exception e) { System.out.println("Error: " + e); }
			}
		}
		clock.interrupt();
		// onDisable runs under the same lock, after the clock has been told to stop.
		synchronized(c) { c.plugin.onDisable(); }
	}

	public Player player(String name)
	{
		Player p = server.players.get(name);
		if(p == null) throw new IllegalArgumentException("no player " + name);
		return p;
	}

	/**
	 * Runs every matching handler, then reports the event's cancelled flag. Lines that cannot be
	 * cancelled call it just to fire the event and ignore the result.
	 */
	private boolean cancelled(Event event)
	{
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	/**
	 * Reads three integer coordinates starting at a[i]: for "break Steve 1 64 2", block(a, 2)
	 * gives the block at 1, 64, 2.
	 */
	private Block block(String[] a, int i)
	{
		return server.world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	public void handle(String line) throws Exception
	{
		// Runs of spaces split the same as one space, so "use  Steve 0" gives ["use", "Steve",
		// "0"].
		String[] a = line.split(" +");
		if(line.isEmpty()) return;
		if(line.startsWith("/"))
		{
			server.dispatchCommand(console, line.substring(1));
			return;
		}
		// A player command line such as "Steve /home" runs "home" as Steve.
		if(a.length > 1 && a[1].startsWith("/"))
		{
			player(a[0]).performCommand(line.substring(line.indexOf('/') + 1));
			return;
		}
		// For action lines the named player is looked up before the switch, so an unknown name
		// fails before any event is fired. For other lines p stays null.
		Player p = ACTIONS.contains(a[0]) ? player(a[1]) : null;
		switch(a[0])
		{
		case "join":
			// A second join with the same name replaces the stored player.
			p = new Player(server, a[1]);
			server.players.put(a[1], p);
			cancelled(new PlayerJoinEvent(p));
			break;
		case "quit":
			// The event fires while the player is still in the players map, which lets listeners
			// look them up.
			cancelled(new PlayerQuitEvent(p));
			server.players.remove(a[1]);
			break;
		case "op":
			server.ops.add(a[1]);
			break;
		case "use":
			// An empty slot gives a null item in the event.
			cancelled(new PlayerInteractEvent(p, p.getInventory().getItem(Integer.parseInt(a[2]))));
			break;
		case "anvil":
			// Each anvil line makes a new empty three-slot inventory, which is opened only when
			// the event is not cancelled.
			Inventory anvil = new Inventory(InventoryType.ANVIL, 3, "Repair");
			if(!cancelled(new InventoryOpenEvent(p, anvil))) p.openInventory(anvil);
			break;
		case "click":
		{
			// Clicks go to the open inventory if there is one, or else to the player's own.
			Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
			int slot = Integer.parseInt(a[2]);
			ItemStack current = inv.getItem(slot);
			// Not cancelled, the click swaps the slot's item with the one on the cursor.
			if(!cancelled(new InventoryClickEvent(p, inv, current)))
			{
				inv.setItem(slot, p.getItemOnCursor());
				// With X in the slot and an empty cursor, the slot becomes empty and the cursor
				// holds X.
				p.setItemOnCursor(current);
			}
			break;
		}
		case "drop":
		{
			int slot = Integer.parseInt(a[2]);
			ItemStack item = p.getInventory().getItem(slot);
			// An empty slot fires no event, and dropping removes the whole stack from the slot.
			if(item == null || cancelled(new PlayerDropItemEvent(p))) break;
			p.getInventory().setItem(slot, null);
			out.println(a[1] + " dropped " + item);
			break;
		}
		case "place":
		{
			int slot = Integer.parseInt(a[2]);
			ItemStack item = p.getInventory().getItem(slot);
			if(item == null) break;
			Block b = block(a, 3);
			Material old = b.getType();
			// The block is in place while the event runs, and goes back when it is cancelled.
			b.setType(item.getType() == Material.FLINT_AND_STEEL ? Material.FIRE : item.getType());
			if(cancelled(new BlockPlaceEvent(b, p))) b.setType(old);
			else if(item.getType() != Material.FLINT_AND_STEEL)
			{
				// Read again: a listener may have added to this stack while the event ran.
				item = p.getInventory().getItem(slot);
				item.setAmount(item.getAmount() - 1);
				// One item is used: a stack of 3 becomes 2, and a stack of 1 leaves the slot
				// empty.
				p.getInventory().setItem(slot, item.getAmount() > 0 ? item : null);
			}
			break;
		}
		case "break":
			Block b = block(a, 2);
			if(!cancelled(new BlockBreakEvent(b, p))) b.setType(Material.AIR);
			break;
		case "hit":
			// a[1] is the attacker, a[2] the victim, and a[3] the damage.
			damage(player(a[2]), new EntityDamageByEntityEvent(p, player(a[2]), Double.parseDouble(a[3])));
			break;
		case "hurt":
			damage(p, new EntityDamageEvent(p, Double.parseDouble(a[2])));
			break;
		case "move":
		{
			// The old location is saved before the move, so cancelling can put the player back.
			Location from = p.getLocation();
			Location to = new Location(server.world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
			// The move is made first, so a teleport from a listener is where the player ends up.
			p.teleport(to);
			if(cancelled(new PlayerMoveEvent(p, to))) p.teleport(from);
			break;
		}
		case "explode":
		{
			List<Block> blocks = new ArrayList<Block>();
			// The loop scans a 5×5×5 cube and keeps the non-air blocks whose squared offset is at
			// most 4. Offset (1,1,1) scores 3 and is kept, while (2,1,0) scores 5 and is left out.
			for(int x = -2; x <= 2; x++)
				for(int y = -2; y <= 2; y++)
					for(int z = -2; z <= 2; z++)
					{
						Block near = server.world.getBlockAt(Integer.parseInt(a[1]) + x, Integer.parseInt(a[2]) + y, Integer.parseInt(a[3]) + z);
						if(x * x + y * y + z * z <= 4 && near.getType() != Material.AIR) blocks.add(near);
					}
			EntityExplodeEvent event = new EntityExplodeEvent(blocks);
			if(!cancelled(event))
				for(Block destroyed : event.blockList()) destroyed.setType(Material.AIR);
			break;
		}
		case "set":
			// A line such as "set 0 64 0 stone" sets STONE. An unknown material name throws, and
			// main prints the error.
			block(a, 1).setType(Material.valueOf(a[4].toUpperCase()));
			break;
		case "block":
			out.println(block(a, 1));
			break;
		case "mob":
			out.println(a[1] + (cancelled(new CreatureSpawnEvent()) ? ": spawn cancelled" : ": spawned"));
			break;
		case "rain":
			out.println(cancelled(new WeatherChangeEvent()) ? "weather change cancelled" : "it rains");
			break;
		case "look":
			look(p);
			break;
		case "reload":
			// As a server does: the old instance is disabled and forgotten with its listeners and tasks.
			plugin.onDisable();
			server.getPluginManager().clearPlugins();
			server.cancelTasks();
			enable();
			break;
		default:
			out.println("Unknown line: " + line);
		}
	}

	// Damage that is not cancelled lowers health; at 0 the player dies and respawns at the world spawn.
	private void damage(Player victim, EntityDamageEvent event)
	{
		if(cancelled(event)) return;
		// Health stops at 0: 5 health and 8 damage give 0, and the player dies.
		victim.setHealth(Math.max(0, victim.getHealth() - event.getDamage()));
		if(victim.getHealth() > 0) return;
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for(ItemStack item : victim.getInventory().getContents()) if(item != null) drops.add(item);
		for(ItemStack item : victim.getInventory().getArmorContents()) if(item != null) drops.add(item);
		// Drops are every non-empty inventory and armour slot, plus 7 experience. The printed
		// drops and experience are read back from the event after the handlers have run.
		EntityDeathEvent death = new EntityDeathEvent(victim, drops, 7);
		cancelled(death);
		out.println(victim.getName() + " died and dropped " + death.getDrops() + " and " + death.getDroppedExp() + " experience");
		victim.getInventory().clear();
		// Armour is emptied slot by slot because clear() leaves the armour slots alone.
		victim.getInventory().setHelmet(null);
		victim.getInventory().setChestplate(null);
		victim.getInventory().setLeggings(null);
		victim.getInventory().setBoots(null);
		victim.setHealth(20);
		victim.teleport(server.world.getSpawnLocation());
		// The respawn event fires once the player is already back at full health at the world
		// spawn.
		cancelled(new PlayerRespawnEvent(victim));
	}

	private void look(Player p)
	{
		out.println(p.getName() + ": " + p.getGameMode() + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
			+ ", flight " + p.getAllowFlight() + ", at " + p.getLocation());
		ItemStack[] contents = p.getInventory().getContents();
		for(int i = 0; i < contents.length; i++) if(contents[i] != null) out.println("  slot " + i + ": " + contents[i]);
		out.println("  armour: " + Arrays.toString(p.getInventory().getArmorContents()));
		Inventory open = p.getOpenInventory();
		if(open != null) out.println("  open: " + open.getName() + " " + Arrays.toString(open.getContents()));
		List<String> blind = new ArrayList<String>();
		// Lists the online players for whom canSee(p) is false.
		for(Player other : server.getOnlinePlayers()) if(!other.canSee(p)) blind.add(other.getName());
		out.println("  cannot be seen by: " + blind);
	}
}
