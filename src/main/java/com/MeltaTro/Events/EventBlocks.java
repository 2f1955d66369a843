/*
 * Lets only FFA players and creative-mode players break or place blocks, and cancels the action
 * for everyone else. Even those players cannot break stained clay, stained glass, obsidian, sea
 * lanterns or glass. Every placement they are allowed to make starts a timer that turns the
 * block's position to air after 60 seconds. Placed sandstone is replaced in the inventory at once.
 */
package com.MeltaTro.Events;

import com.MeltaTro.Base;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class EventBlocks implements Listener
{
	private Base base;
	public EventBlocks(Base base) { this.base = base; }
	@EventHandler
	public void onBreakBlock(BlockBreakEvent event)
	{
		Player player = event.getPlayer();
		Block bloc = event.getBlock();
		// The permission check runs first, so the material list below only limits players who are
		// allowed to break blocks.
		if(!base.FFA.contains(player) && !(player.getGameMode() == GameMode.CREATIVE))
		{
			event.setCancelled(true);
			return;
		}
		if(bloc.getType() == Material.STAINED_CLAY ||
		   bloc.getType() == Material.STAINED_GLASS ||
		   bloc.getType() == Material.OBSIDIAN ||
		   bloc.getType() == Material.SEA_LANTERN ||
		   bloc.getType() == Material.GLASS)
		{
			event.setCancelled(true);
		}
	}
	@EventHandler
	public void onPlaceBlock(BlockPlaceEvent event)
	{
		Player player = event.getPlayer();
		final Block b = event.getBlock();
		// Placed sandstone is refunded with the kit's data-2 sandstone; a cancelled placement keeps
		// its block in the hand, so it gets none.
		if(b.getType() == Material.SANDSTONE && (base.FFA.contains(player) || player.getGameMode() == GameMode.CREATIVE))
		{
			ItemStack ss = new ItemStack(Material.SANDSTONE, 1, (short)2);
			player.getInventory().addItem(ss);
		}
		if(!base.FFA.contains(player) && !(player.getGameMode() == GameMode.CREATIVE)) event.setCancelled(true);
		else
		{
			// Fire is cancelled here, but the removal timer is still started for its position.
			if(b.getType() == Material.FIRE) event.setCancelled(true);
			// Remove the placed block after 60 seconds, then stop the task
			new BukkitRunnable()
			{
				int n = 0;
				@Override
				public void run() 
				{
					// With a 20-tick period, n reaches 60 after 1200 ticks, so the clear runs 60
					// seconds after placement. The Block refers to a position, so whatever
					// occupies that spot then becomes air.
					if(n==60)
					{
						cancel();
						if(b==null) return;
						b.setType(Material.AIR);
					}
					n++;
				}
			}.runTaskTimer(base, 0, 20);
		}
	}
}
