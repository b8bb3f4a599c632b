package me.Milera.main;

import static me.Milera.main.Console.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules that XPBomb's jobs rest on: bar bands and time text, grant errors, refusals, drops, shouts. */
class XPBombRulesTest {
    private Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console();
        console.run("op Steve", "join Steve");
    }

    @Test
    void barColourFollowsTheShareLeft() {
        console.run("cmd Steve testbar 8", "tick 41");
        assertTrue(console.run("look Steve").contains(": 6s >> 0.75 BLUE"));
        assertTrue(console.run("tick 40", "look Steve").contains(": 4s >> 0.5 GREEN"));
        assertTrue(console.run("tick 20", "look Steve").contains(": 3s >> 0.375 YELLOW"));
        assertTrue(console.run("tick 20", "look Steve").contains(": 2s >> 0.25 RED"));
    }

    @Test
    void barTimeShowsSecondsThenRoundedMinutesThenRoundedHours() throws Exception {
        String[][] shown = {{"59", "59s"}, {"90", "2m"}, {"3600", "1h"}, {"5400", "2h"}};
        for (String[] seconds : shown) {
            console = new Console();
            console.run("op Steve", "join Steve", "cmd Steve testbar " + seconds[0], "tick 1");
            assertTrue(console.run("look Steve").contains("TestBomb: " + seconds[1] + " >>"), seconds[0]);
        }
    }

    @Test
    void grantsRefuseBadArgumentsAndPlayersWithoutAdmin() {
        console.run("join Alex");
        assertEquals("[Steve] Incorrect arguments!\n", console.run("cmd Steve lootii"));
        assertEquals("Incorrect arguments!\n", console.run("xpbiii Nobody"));
        assertEquals("", console.run("looti Nobody 2"));
        assertEquals("Incorrect arguments!\n", console.run("xpbii Alex lots"));
        assertEquals("", console.run("cmd Alex xpbi Alex 5"));
        assertEquals(0, count("Alex", "XPBombsII"));
        assertEquals(0, count("Alex", "XPBombsI"));
    }

    @Test
    void bombsRefuseWhenNoneLeftOrOneRuns() {
        console.run("join Alex", "xpbi Alex 1", "looti Alex 1", "xpbiii Steve 1", "lootiii Steve 1");
        assertTrue(console.use("Steve", 4, 2, 3).endsWith("[Steve] You don't have any EXP Bombs tier 1 left\n"));
        assertTrue(console.use("Steve", 6, 2, 3).endsWith("[Steve] You don't have any Loot Bombs (tier I) left\n"));
        console.use("Steve", 4, 6, 3);
        console.use("Steve", 6, 6, 3);
        assertTrue(console.use("Alex", 4, 2, 3).endsWith("[Alex] There is already an EXP Bomb active\n"));
        assertTrue(console.use("Alex", 6, 2, 3).endsWith("[Alex] There is already a Loot Bomb active\n"));
        assertEquals(1, count("Alex", "XPBombsI"));
        assertEquals(1, count("Alex", "LOOTI"));
    }

    @Test
    void expBombLeavesNoGainAtZero() {
        console.run("xpbi Steve 1");
        console.use("Steve", 4, 2, 3);
        assertEquals("[Steve gets 0 exp]\n", console.run("exp Steve 0"));
        assertEquals("[Steve gets -2 exp]\n", console.run("exp Steve -2"));
    }

    @Test
    void lootBombDropsForEachListedOreOnly() {
        console.run("looti Steve 1");
        console.use("Steve", 6, 2, 3);
        String[][] drops = {{"GOLD_ORE", "5 GOLD_INGOT"}, {"DIAMOND_ORE", "5 DIAMOND"}, {"COAL_ORE", "5 COAL"},
            {"EMERALD_ORE", "5 EMERALD"}, {"QUARTZ_ORE", "10 QUARTZ"}, {"REDSTONE_ORE", "15 REDSTONE"}};
        for (String[] drop : drops) {
            assertEquals("[drop " + drop[1] + "]\n", console.run("break Steve " + drop[0]));
        }
        assertEquals("[Steve breaks COAL]\n", console.run("break Steve COAL"));
    }

    @Test
    void shoutIsReservedOneAtATimeFreedByQuitAndPaidOnSending() {
        console.run("join Alex", "shoutI Steve 1", "shoutI Alex 1");
        console.use("Steve", 2, 3);
        assertEquals(1, count("Steve", "Shouts"));
        assertEquals("<Alex> hi\n", console.run("chat Alex hi"));
        console.run("quit Steve");
        assertTrue(console.use("Alex", 2, 3).endsWith("[Alex] Send your message you want to be shouted in chat\n"));
        console.run("chat Alex hello");
        assertEquals(0, count("Alex", "Shouts"));
        assertEquals("<Alex> again\n", console.run("chat Alex again"));
    }
}
