package com.MeltaTro.Events;

import com.MeltaTro.Base;
import com.MeltaTro.Enumerations.FFAItems;
import com.MeltaTro.Enumerations.LobbyInventory;

import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class EventInteract implements Listener
{
	private Base base;
	public EventInteract(Base base) { this.base = base; }
	@EventHandler
	public void onInteract(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		ItemStack item = event.getItem();
		// The lobby items are matched with equals, display name included, as EditKit matches its
		// buttons.
		if(LobbyInventory.AXE.getItem().equals(item)) base.join(player);
		else if(LobbyInventory.BOOK.getItem().equals(item))
		{
			// The kit is laid out in EDIT; opening an anvil then saves the layout.
			base.addEdit(player);
			player.getInventory().clear();
			for(FFAItems kit : FFAItems.values())
			{
				if(kit != FFAItems.BLOCKS) player.getInventory().setItem(kit.getSlot(), kit.getItem());
			}
		}
		else if(LobbyInventory.NETHER_STAR.getItem().equals(item)) player.performCommand("spectate");
		else if(LobbyInventory.PAPER.getItem().equals(item))
		{
			if(base.FFA.isEmpty()) player.sendMessage("§e§l[§cMeltaTro§e§l] §cAucun joueur n'est en jeu.");
			else player.teleport(base.FFA.get(new Random().nextInt(base.FFA.size())).getLocation());
		}
	}
}
