/*
 * Toggles spectator mode for the player who runs the command. Console senders get an error
 * message, and FFA players get false back. Without the meltatro.spectate permission the player
 * only gets a message. Entering spectator mode hides the player from everyone, restores health,
 * food and flight, teleports them to the configured spectator point and gives them two lobby
 * items. Running it again shows the player to base.PLAYERS and hands them to base.respawn.
 */
package com.MeltaTro.Commande;

import com.MeltaTro.Base;
import com.MeltaTro.Enumerations.LobbyInventory;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpectateCommande implements CommandExecutor
{
	private Base base;
	public SpectateCommande(Base base) { this.base = base; }
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[]args)
	{
		if(!(sender instanceof Player))
		{
			sender.sendMessage("§e§l[§cMeltaTro§e§l] §cVous devez être un joueur pour éxécuter cette commande.");
			return true;
		}
		Player player = (Player)sender;
		// Returning false makes Bukkit send the command's usage text, so an FFA player can never
		// toggle spectating.
		if(base.FFA.contains(player)) return false;
		if(player.hasPermission("meltatro.spectate"))
		{
			if(!base.SPECTATOR.contains(player))
			{
				// Leaves FFA, LOBBY and EDIT, as addSpectator keeps the state lists exclusive.
				base.addSpectator(player);
				// This hides the player from every online player, while leaving spectator mode
				// shows them again only to players in base.PLAYERS.
				for(Player pls : Bukkit.getOnlinePlayers()) pls.hidePlayer(player);
				player.setGameMode(GameMode.ADVENTURE);
				player.setHealth(player.getMaxHealth());
				player.setFoodLevel(20);
				player.setLastDamage(0);
				player.setAllowFlight(true);
				// The point comes from Spectateur.x/y/z and the world name from the Monde key of
				// the plugin config.
				double x = base.getConfig().getDouble("Spectateur.x");
				double y = base.getConfig().getDouble("Spectateur.y");
				double z = base.getConfig().getDouble("Spectateur.z");
				String worldBases = base.getConfig().getString("Monde");
				player.teleport(new Location(Bukkit.getWorld(worldBases), x, y, z));
				player.getInventory().clear();
				// The slots 2 and 6 are set here directly; the enum's own slots (0 for PAPER, 8
				// for NETHER_STAR) are not used.
				player.getInventory().setItem(2, LobbyInventory.PAPER.getItem());
				player.getInventory().setItem(6, LobbyInventory.NETHER_STAR.getItem());
				return true;
			}
			else
			{
				for(Player pls : base.PLAYERS) pls.showPlayer(player);
				base.respawn(player);
				return true;
			}
		}
		else player.sendMessage("§e§l[§cMeltaTro§e§l] §cVous n'avez pas la permission : §4§lmeltatro.spectate");
		return true;
	}
}
