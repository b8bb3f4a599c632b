// Stand-in for the Minecraft 1.12 server's Bukkit API (see README): only what the plug-ins call.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), WHITE('f'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** Turns each altChar that stands before a colour or format code into the section sign. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i + 1 < out.length(); i++) {
            if (out.charAt(i) == altChar && byCode(Character.toLowerCase(out.charAt(i + 1))) != null) {
                out.setCharAt(i, '\u00a7');
                out.setCharAt(i + 1, Character.toLowerCase(out.charAt(i + 1)));
            }
        }
        return out.toString();
    }

    private static ChatColor byCode(char code) {
        for (ChatColor color : values()) {
            if (color.code == code) {
                return color;
            }
        }
        return null;
    }
}
