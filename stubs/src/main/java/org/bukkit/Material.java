// Stand-in for the Minecraft 1.12 server's Bukkit API (see README): only what the plug-ins call.
package org.bukkit;

public enum Material {
    AIR, ARROW, COAL, COAL_ORE, DIAMOND, DIAMOND_ORE, EMERALD, EMERALD_ORE, EXP_BOTTLE, EYE_OF_ENDER, GOLD_INGOT,
    GOLD_ORE, INK_SACK, IRON_INGOT, IRON_ORE, LAPIS_ORE, QUARTZ, QUARTZ_ORE, REDSTONE, REDSTONE_ORE, SLIME_BALL,
    STAINED_GLASS_PANE
}
