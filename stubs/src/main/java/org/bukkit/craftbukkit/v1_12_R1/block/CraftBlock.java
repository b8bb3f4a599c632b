// Stand-in for the Minecraft 1.12 server (see README): part of the console host that loads the plug-ins.
package org.bukkit.craftbukkit.v1_12_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/** The block a player breaks, in the host's one world. */
public class CraftBlock implements Block {
    private final World world;
    private Material type;

    public CraftBlock(World world, Material type) {
        this.world = world;
        this.type = type;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location();
    }
}
