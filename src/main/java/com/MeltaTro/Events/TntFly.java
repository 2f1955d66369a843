package com.MeltaTro.Events;

import com.MeltaTro.Base;

import java.util.Iterator;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class TntFly implements Listener
{
	private Base base;
	public TntFly(Base base) { this.base = base; }
	@EventHandler
	public void onExplode(EntityExplodeEvent event)
	{
		// Blocks whose type is blacklisted are taken out of the list, so the explosion leaves them.
		Iterator<Block> blocks = event.blockList().iterator();
		while(blocks.hasNext())
		{
			if(base.blacklists.contains(blocks.next().getType())) blocks.remove();
		}
	}
}
