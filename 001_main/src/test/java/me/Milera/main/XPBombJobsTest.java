package me.Milera.main;

import static me.Milera.main.Console.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test for each of XPBomb's jobs, through the console server as a player or admin would run it. */
class XPBombJobsTest {
    private Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console();
    }

    @Test
    void logsEnableAtStartAndDisableAtStop() {
        assertTrue(console.run().contains("[XPBomb] XpBomb Plugin has been enabled!"));
        assertTrue(console.run("stop").contains("[XPBomb] XpBomb Plugin has been disabled!"));
    }

    @Test
    void firstJoinWritesEveryCounterAtZero() throws Exception {
        console.run("join Steve");
        String file = Console.read(Console.file("Steve"));
        for (String key : new String[] {"XPBombsI", "XPBombsII", "XPBombsIII", "Shouts", "LOOTI", "LOOTII", "LOOTIII"}) {
            assertTrue(file.contains(key + ": 0"), file);
        }
    }

    @Test
    void consoleAndOpGrantBombs() {
        console.run("join Steve", "op Admin", "join Admin");
        assertTrue(console.run("xpbi Steve 3").contains("[broadcast] [EXPBombs]Steve claimed 3 XPB (tier I)"));
        assertTrue(console.run("cmd Admin looti Steve").contains("[broadcast] [EXPBombs]Steve claimed 1 Loot Bomb (tier I)"));
        console.run("shoutI Steve 2");
        assertEquals(3, count("Steve", "XPBombsI"));
        assertEquals(1, count("Steve", "LOOTI"));
        assertEquals(2, count("Steve", "Shouts"));
        assertEquals("Incorrect arguments!\n", console.run("xpbi"));
    }

    @Test
    void useOpensMenusThatShowCountsAndMoveBetweenEachOther() {
        console.run("join Steve", "xpbi Steve 3", "shoutI Steve 2", "looti Steve");
        assertTrue(console.use("Steve").contains("[Steve opens Bomb Menu]"));
        assertTrue(console.run("look Steve").contains("2 EYE_OF_ENDER Shout | [2] left"));
        assertTrue(console.use("Steve", 4).contains("[Steve opens EXP Menu]"));
        assertEquals("", console.run("click Steve 20"));
        assertTrue(console.run("look Steve").contains("2 EXP_BOTTLE EXP Bomb I (20m) | [3] left"));
        assertTrue(console.run("click Steve 4").contains("[Steve opens EXP BOMBII]"));
        assertTrue(console.run("click Steve 0").contains("[Steve opens EXP Menu]"));
        assertTrue(console.run("click Steve 6", "click Steve 5").endsWith("[Steve opens EXP Menu]\n"));
        assertTrue(console.run("click Steve 0", "click Steve 6").endsWith("[Steve opens Loot Menu]\n"));
        assertTrue(console.run("look Steve").contains("2 SLIME_BALL Loot Bomb I (20m) | [1] left"));
        assertEquals("", console.run("click Steve 9"));
        assertTrue(console.run("click Steve 6", "click Steve 0", "click Steve 4").endsWith("[Steve opens Loot BOMBII]\n"));
        assertEquals("[Steve closes Loot BOMBII]\n", console.run("click Steve 5"));
        assertTrue(console.use("Steve", 2).endsWith("[Steve opens Shout Menu]\n"));
        assertTrue(console.run("click Steve 0").contains("[Steve opens Bomb Menu]"));
        assertTrue(console.use("Steve", 2, 5).endsWith("[Steve closes Shout Menu]\n"));
    }

    @Test
    void expBombMultipliesEveryGainUntilItEnds() {
        console.run("join Steve", "xpbi Steve 1");
        String launch = console.use("Steve", 4, 2, 3);
        assertTrue(launch.contains("[broadcast] Steve has launched a Global exp multiplier for 20 Minutes!"), launch);
        assertTrue(launch.contains("[Steve hears ENTITY_ENDERDRAGON_GROWL]"));
        assertEquals(0, count("Steve", "XPBombsI"));
        assertEquals("[Steve gets 35 exp]\n", console.run("exp Steve 7"));
        assertTrue(console.run("tick 1", "look Steve").contains("bar <<Steve - EXP Bomb: 20m >> 1.0 BLUE"));
        assertTrue(console.run("tick 24000").contains("[broadcast] Steve's exp multiplier has been ended"));
        assertEquals("Steve has no menu open\n", console.run("look Steve"));
        assertEquals("[Steve gets 7 exp]\n", console.run("exp Steve 7"));
    }

    @Test
    void lootBombMultipliesOresUntilItEnds() {
        console.run("join Steve", "looti Steve");
        String launch = console.use("Steve", 6, 2, 3);
        assertTrue(launch.contains("[broadcast] Steve has launched a Global Loot Bomb for 20 Minutes!"), launch);
        assertTrue(launch.contains("[Steve hears ENTITY_WITHER_DEATH]"));
        assertEquals(0, count("Steve", "LOOTI"));
        assertEquals("[drop 5 IRON_INGOT]\n", console.run("break Steve IRON_ORE"));
        assertEquals("[drop 1 INK_SACK]\n".repeat(10), console.run("break Steve LAPIS_ORE"));
        assertTrue(console.run("tick 1", "look Steve").contains("bar <<Steve - Loot Bomb: 20m >> 1.0 BLUE"));
        assertTrue(console.run("tick 24000").contains("[broadcast] Steve's Loot Bomb  has been ended"));
        assertEquals("Steve has no menu open\n", console.run("look Steve"));
        assertEquals("[Steve breaks IRON_ORE]\n", console.run("break Steve IRON_ORE"));
    }

    @Test
    void shoutBroadcastsTheNextChatLineOfItsHolder() {
        console.run("join Steve", "join Alex", "shoutI Steve 1", "shoutI Alex 1");
        assertTrue(console.use("Steve", 2, 3).contains("[Steve] Send your message you want to be shouted in chat"));
        assertTrue(console.use("Alex", 2, 3).contains("[Alex] another player is already typing his shout message"));
        String shout = console.run("chat Steve hello all");
        assertTrue(shout.contains("[broadcast] Steve: hello all"), shout);
        assertFalse(shout.contains("<Steve>"));
        assertEquals(0, count("Steve", "Shouts"));
    }

    @Test
    void testbarCountsDownForEveryoneOnline() {
        console.run("op Steve", "join Steve");
        console.run("cmd Steve testbar 90", "tick 1");
        assertTrue(console.run("look Steve").contains("bar <<Steve - TestBomb: 2m >> 1.0 BLUE"));
        assertEquals("[Steve] Use: /testbar (time)\n", console.run("cmd Steve testbar x"));
        assertEquals("[Steve] Testbar is already active\n", console.run("cmd Steve testbar 5"));
        console.run("tick 20", "join Alex");
        assertTrue(console.run("look Alex").contains("bar <<Steve - TestBomb: 1m >>"));
        assertEquals("Alex has no menu open\n", console.run("tick 1800", "look Alex"));
        assertEquals("", console.run("cmd Steve testbar 5"));
    }
}
