package me.Milera.main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/** The console server with XPBomb loaded from its build folder, in target/ (surefire's working folder). */
final class Console {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final CraftServer server;

    Console() throws Exception {
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        server = new CraftServer(new PrintStream(printed, true, StandardCharsets.UTF_8));
        server.load(new File("classes"));
    }

    /** Feeds the lines; returns all printed since the last call. */
    String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    /** NAME types /use, then clicks the slots in turn. */
    String use(String name, int... slots) {
        String text = run("cmd " + name + " use");
        for (int slot : slots) {
            text += run("click " + name + " " + slot);
        }
        return text;
    }

    static File file(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return new File("plugins/XPBomb/playerdata", id + ".yml");
    }

    static int count(String name, String key) {
        return YamlConfiguration.loadConfiguration(file(name)).getInt(key);
    }

    static String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }
}
