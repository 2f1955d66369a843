/*
 * Turns the opening of any anvil into a nine-slot save menu with the two EditKitInventorySave
 * buttons. A click on the green button writes the player's inventory contents to a per-player YAML
 * file under the key Inventory. It then hides the player from base.PLAYERS, sends two configured
 * messages and respawns the player ten seconds later. The red button respawns the player at once
 * without saving. The menu is recognised only by its title, and the buttons only by equality with
 * the enum's stacks.
 */
package com.MeltaTro.Events;

import com.MeltaTro.Base;
import com.MeltaTro.Enumerations.EditKitInventorySave;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class EditKit implements Listener
{
    private Base base;

    public EditKit(Base base) {
        this.base = base;
    }

    @EventHandler
    public void onOpenEnc(InventoryOpenEvent event) {
        // A fresh menu is built on every inventory open, but it is filled and shown only when the
        // opened inventory is an anvil.
        final Inventory anvil = event.getInventory();
        final Inventory newInv = Bukkit.createInventory(null, 9, "§2Sauvegarder");
        Player player = (Player)event.getPlayer();
        if (anvil.getType() == InventoryType.ANVIL) {
            newInv.setItem(EditKitInventorySave.GREEN.getSlot(), EditKitInventorySave.GREEN.getItem());
            newInv.setItem(EditKitInventorySave.RED.getSlot(), EditKitInventorySave.RED.getItem());
            // Cancelling the open event keeps the anvil from showing, and the save menu replaces
            // it.
            event.setCancelled(true);
            player.openInventory(newInv);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        final Player player = (Player)event.getWhoClicked();
        // Any inventory with this title, compared ignoring case, counts as the menu, and every
        // click in it is cancelled so no item can be moved.
        if (event.getInventory().getName().equalsIgnoreCase("§2Sauvegarder")) {
            event.setCancelled(true);
            // ItemStack.equals compares type, amount, durability and meta, so the clicked item
            // must carry the exact display name that getItem sets.
            if (event.getCurrentItem() != null && event.getCurrentItem().equals(EditKitInventorySave.GREEN.getItem())) {
                final ArrayList<ItemStack> list = new ArrayList<ItemStack>();
                // The path is relative to the server's working directory and has one file per
                // player name; saving again overwrites that player's kit.
                File ploc = new File("plugins//MeltaTro//Kits//" + player.getName() + ".yml");
                if (!ploc.exists()) {
                    try {
                        ploc.createNewFile();
                    }
                    catch (IOException e) {
                        player.sendMessage("§cLes dossiers étaient introuvable.. Ils ont été créer!");
                    }
                    // A file that was just created loads as an empty configuration, so the only
                    // key it ends up with is Inventory.
                    YamlConfiguration inv = YamlConfiguration.loadConfiguration(ploc);
                    // getContents returns one entry per slot, with null for empty slots, so each
                    // list index matches its inventory slot.
                    for (ItemStack item : player.getInventory().getContents()) {
                        list.add(item);
                    }
                    inv.set("Inventory", list);
                    try {
                        inv.save(ploc);
                    }
                    catch (IOException e) {
                        player.sendMessage("§4Erreur !");
                    }
                }
                else if (ploc.exists()) {
                    try {
                        // When a saved kit exists, the file is deleted and recreated empty before
                        // it is written, so nothing from the old kit is kept.
                        ploc.delete();
                        ploc.createNewFile();
                    }
                    catch (IOException e) {
                        player.sendMessage("§cLes dossiers étaient introuvable.. Ils ont été créer!");
                    }
                    YamlConfiguration inv = YamlConfiguration.loadConfiguration(ploc);
                    for (ItemStack item : player.getInventory().getContents()) {
                        list.add(item);
                    }
                    inv.set("Inventory", list);
                    try {
                        inv.save(ploc);
                    }
                    catch (IOException e) {
                        player.sendMessage("§4Erreur !");
                    }
                }
                // The player stays hidden from base.PLAYERS during the ten-second wait before
                // respawning.
                for (Player pls : base.PLAYERS) pls.hidePlayer(player);
                player.closeInventory();
                player.sendMessage(base.getConfig().getString("Messages.Kit.Sauvegarde").replaceAll("&", "§"));
                player.sendMessage(base.getConfig().getString("Messages.Kit.Spawn").replaceAll("&", "§"));
                // Respawn the player after 10 seconds, then stop the task
                new BukkitRunnable() {
                    int n = 0;
                    public void run() {
                        // The timer starts at once and runs every 20 ticks, so n is 0 on the first
                        // run and reaches 10 on the eleventh run, 200 ticks or ten seconds later
                        // at 20 ticks per second.
                        if (this.n == 10) {
                            base.respawn(player);
                            cancel();
                        }
                        ++this.n;
                    }
                }.runTaskTimer(base, 0L, 20L);
            }
            // Cancelling saves nothing: the player is respawned first and the menu is closed
            // afterwards.
            if (event.getCurrentItem() != null && event.getCurrentItem().equals(EditKitInventorySave.RED.getItem())) {
                base.respawn(player);
                player.closeInventory();
            }
        }
    }
}
