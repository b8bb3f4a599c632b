// Stand-in for the Minecraft 1.12 server (see README): part of the console host that loads the plug-ins.
package org.bukkit.craftbukkit.v1_12_R1.boss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/** A boss bar: each player it is added to sees it in `look`. */
public class CraftBossBar implements BossBar {
    private final Set<CraftPlayer> players = new LinkedHashSet<>();
    private final Set<BarFlag> flags = EnumSet.noneOf(BarFlag.class);
    private String title;
    private BarColor color;
    private double progress = 1.0;

    /**
     * The style argument is dropped here, so no bar keeps one, unlike CraftBukkit, whose bar
     * stores and reports its style.
     */
    public CraftBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        this.title = title;
        this.color = color;
        this.flags.addAll(Arrays.asList(flags));
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public BarColor getColor() {
        return color;
    }

    @Override
    public void setColor(BarColor color) {
        this.color = color;
    }

    @Override
    public double getProgress() {
        return progress;
    }

    @Override
    public void setProgress(double progress) {
        // Any value is stored here, unlike CraftBukkit, which throws IllegalArgumentException for
        // progress outside 0.0 to 1.0.
        this.progress = progress;
    }

    @Override
    public void addPlayer(Player player) {
        players.add((CraftPlayer) player);
        ((CraftPlayer) player).getBossBars().add(this);
    }

    @Override
    public void removePlayer(Player player) {
        players.remove(player);
        ((CraftPlayer) player).getBossBars().remove(this);
    }

    @Override
    public void removeAll() {
        new ArrayList<>(players).forEach(this::removePlayer);
    }

    @Override
    public void removeFlag(BarFlag flag) {
        flags.remove(flag);
    }
}
