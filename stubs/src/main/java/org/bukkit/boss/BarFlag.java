// Stand-in for the Minecraft 1.12 server's Bukkit API (see README): only what the plug-ins call.
package org.bukkit.boss;

public enum BarFlag {
    CREATE_FOG, DARKEN_SKY, PLAY_BOSS_MUSIC
}
