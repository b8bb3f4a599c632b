// Stand-in for the Minecraft 1.12 server (see README): part of the console host that loads the plug-ins.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.boss.CraftBossBar;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** An online player, played from the console; one object for as long as the player stays online. */
public class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final UUID uniqueId;
    private final Set<CraftBossBar> bossBars = new LinkedHashSet<>();
    private CraftInventory openInventory;

    public CraftPlayer(CraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        return new Location();
    }

    public Set<CraftBossBar> getBossBars() {
        return bossBars;
    }

    public CraftInventory getOpenInventory() {
        return openInventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        openInventory = (CraftInventory) inventory;
        server.print("[" + name + " opens " + inventory.getName() + "]");
        return new InventoryView();
    }

    @Override
    public void closeInventory() {
        if (openInventory != null) {
            server.print("[" + name + " closes " + openInventory.getName() + "]");
            openInventory = null;
        }
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // The permission name is ignored: only ops get true, and for every node. Bukkit checks the
        // named permission, which a non-op may hold and an op may lack.
        return server.isOp(name);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored and only the sound's name is printed. Bukkit
        // plays the sound at that location with that volume and pitch.
        server.print("[" + name + " hears " + sound + "]");
    }
}
