/*
 * Announces player joins on a Bukkit server: enabling the plugin registers it as its own listener,
 * and each join by a player holding the permission broadcasts a framed message and plays a sound
 * to everyone online.
 */
package me.Milera.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent e) {
		final Player p = e.getPlayer();

		// Players without this permission join with no broadcast and no sound.
		if (p.hasPermission("joinmessage.message")) {

			Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------");
			Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
			Bukkit.getServer()
					.broadcastMessage(ChatColor.GOLD + p.getDisplayName() + ChatColor.GRAY + " has joined the server!");
			Bukkit.getServer().broadcastMessage(ChatColor.WHITE + "");
			Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "----------------------------------");
			for (Player player : Bukkit.getOnlinePlayers()) {
				// Playing at each listener's own location makes every player hear it.
				player.playSound(player.getLocation(), Sound.ENTITY_CAT_PURREOW, 10.0F, 1.0F);
			}
		}

	}
	
	@Override
	public void onEnable()
	{
		// Without this registration, onPlayerJoin is never called.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
	}

}
