// Stand-in for the Minecraft 1.12 server's Bukkit API (see README): only what the plug-ins call.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    Item dropItemNaturally(Location location, ItemStack item);
}
