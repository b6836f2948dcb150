/*
 * Runs Main end to end: each test feeds console lines through System.in, captures System.out and
 * compares the result with the lines the mod broadcasts. Tests share config/customjoin.json, which
 * setup deletes so that each run starts from defaults unless the test writes the file. reloadAfter
 * writes the file only when the server first reads from it, so one run sees two configs in turn.
 */
package com.yourname.customjoin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import net.minecraft.class_2561;
import net.minecraft.server.Main;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;

class CustomJoinTest {
    static final Path CONFIG = Path.of("config/customjoin.json");
    /**
     * Default join line for Steve, including the newline that println adds.
     */
    static final String JOIN = "§7[§a+§7] §eSteve§7 впал в кому\n";

    @BeforeEach
    void noConfig() throws IOException {
        // Cleared so that the datagen setting from one test cannot switch later runs into datagen
        // mode.
        System.clearProperty("fabric-api.datagen");
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
    }

    static InputStream in(String lines) {
        return new ByteArrayInputStream(lines.getBytes(UTF_8));
    }

    /**
     * System.out is restored in finally even when action throws; the buffer autoflushes and is
     * decoded as UTF-8.
     */
    static String out(Executable action) throws Throwable {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, UTF_8));
        try {
            action.execute();
        } finally {
            System.setOut(stdout);
        }
        return out.toString(UTF_8);
    }

    static String run(InputStream console) throws Throwable {
        System.setIn(console);
        return out(() -> Main.main(new String[0]));
    }

    @Test
    void firstStartWritesDefaultsAndReplacesJoin() throws Throwable {
        assertEquals(JOIN, run(in("join Steve\n")));
        assertTrue(Files.readString(CONFIG).contains("\"leavePrefixColor\": \"RED\""));
    }

    @Test
    void leaveAndFakeLeavesGetLeaveMessage() throws Throwable {
        // Keys that differ in case, x.FAKE_Leave and VaNiSh.x, are expected to give the same leave
        // line as a real leave, so the line appears three times.
        assertEquals("§7[§c-§7] §7У §eSteve§7 компьютер завис и не отвечает\n".repeat(3),
                run(in("leave Steve\nbroadcast x.FAKE_Leave Steve\nbroadcast VaNiSh.x Steve\n")));
    }

    /** Reload and join lines, read once the config file holds this text. */
    static InputStream reloadAfter(String file) {
        return new InputStream() {
            InputStream lines;

            // The file is written on the first read rather than when the stream is built, so
            // inside a SequenceInputStream it changes only after the earlier lines are read.
            public int read() throws IOException {
                if (lines == null) {
                    Files.writeString(CONFIG, file);
                    lines = in("customjoin reload\njoin Steve\n");
                }
                return lines.read();
            }
        };
    }

    @Test
    void reloadIsForConsoleAndOpsAndAppliesTheEditedFile() throws Throwable {
        String reloaded = "§a[CustomJoin] Конфигурация успешно перезагружена!\n", hi = JOIN.replace("§a+", "§ahi");
        // Trace: Steve is refused before op, then succeeds after op steve with [to Steve]
        // feedback; the console reload applies prefix hi; the broken file reports an error, and
        // the join keeps hi.
        assertEquals("Unknown or incomplete command\n[to Steve] " + reloaded + reloaded + hi + "§c[CustomJoin] Ошибка чтения конфига!\n" + hi,
                run(new SequenceInputStream(in("as Steve customjoin reload\nop steve\nas Steve customjoin reload\n"),
                        new SequenceInputStream(reloadAfter("{'joinPrefix': 'hi'}"), reloadAfter("{")))));
    }

    @Test
    void datagenMakesOneEmptyPack() throws Throwable {
        System.setProperty("fabric-api.datagen", "");
        System.setProperty("fabric-api.datagen.output-dir", "generated");
        assertEquals("Datagen: 1 pack(s), 0 file(s)\n", run(in("")));
    }

    @Test
    void otherBroadcastsPassAndNestedJoinIsReplaced() throws Throwable {
        assertEquals("x[Steve]\nmultiplayer.player.joined[]\n", run(in("broadcast x Steve\nbroadcast multiplayer.player.joined\n")));
        // Main.server outlives main, so its player manager and hooks can be called directly.
        var players = Main.server.method_3760();
        assertEquals("plain\n" + JOIN, out(() -> {
            players.method_43514(class_2561.method_43470("plain"), false);
            players.method_43514(class_2561.method_43473().method_10852(class_2561.method_43469("multiplayer.player.joined", "Steve")), false);
        }));
    }

    @Test
    void messagesFollowTheFileAndMissingFieldsKeepDefaults() throws Throwable {
        Files.writeString(CONFIG, "{'joinPrefix': '', 'joinPlayerColor': 'red', 'joinMessageColor': 'pink',"
                + " 'joinMessage': '<Player>, <Player>', 'leaveMessage': 'Bye', 'leavePrefixColor': 'Aqua'}");
        // The empty prefix drops the bracket, red gives §c, the unknown pink gives §f, only the
        // first <Player> is filled, and Aqua colours the leave sign §b.
        assertEquals("§cSteve§f, <Player>\n§7[§b-§7] §7Bye\n", run(in("join Steve\nleave Bob\n")));
    }

    @Test
    void emptyOrMalformedFileGivesDefaults() throws Throwable {
        for (String file : new String[] {"", "{'joinPrefix': "}) {
            Files.writeString(CONFIG, file);
            assertEquals(JOIN, run(in("join Steve\n")));
        }
    }
}
