// Stand-in for the Minecraft 1.12 server's Bukkit API (see README): only what the plug-ins call.
package org.bukkit;

public enum Sound {
    ENTITY_CAT_PURREOW, ENTITY_ENDERDRAGON_GROWL, ENTITY_WITHER_DEATH
}
