// Stand-in for the Minecraft 1.12 server (see README): part of the console host that loads the plug-ins.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** The host's menu: a title and its slots. */
public class CraftInventory implements Inventory {
    private final String title;
    private final ItemStack[] items;

    public CraftInventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public int getSize() {
        return items.length;
    }
}
