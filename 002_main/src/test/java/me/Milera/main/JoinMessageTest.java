package me.Milera.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.jupiter.api.Test;

/** JoinMessage loaded from its build folder by the console server. */
class JoinMessageTest {
    @Test
    void bannerAndSoundOnlyForAHolderOfTheJoinPermission() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        CraftServer server = new CraftServer(new PrintStream(printed, true, StandardCharsets.UTF_8));
        server.load(new File("classes"));
        server.line("join Alex");
        assertEquals("", printed.toString(StandardCharsets.UTF_8));
        server.line("op Steve");
        server.line("join Steve");
        String out = printed.toString(StandardCharsets.UTF_8);
        assertTrue(out.contains("[broadcast] Steve has joined the server!\n"), out);
        assertTrue(out.contains("[Alex hears ENTITY_CAT_PURREOW]\n[Steve hears ENTITY_CAT_PURREOW]\n"), out);
    }
}
