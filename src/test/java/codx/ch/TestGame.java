package codx.ch;

import codx.ch.client.HudClientState;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import net.minecraft.client.main.Main;

/** The stand-in game started in its own directory, with the mod loaded as the game loads it; it takes typed lines. */
public final class TestGame {
    /**
     * Everything the game printed to System.out while it started.
     */
    public final String startOutput;

    public TestGame(final Path gameDirectory) {
        // A new game is a new JVM for the mod: its settings are read again from the game directory.
        HudClientState.CONFIG = null;
        HudClientState.CONTROLLER = null;
        this.startOutput = capture(() -> Main.start(gameDirectory.toFile()));
    }

    /** Writes config/cleanhud.json in the game directory before a start. */
    public static void writeConfig(final Path gameDirectory, final String json) throws IOException {
        // Creates the config folder first, since Files.writeString fails when it is missing.
        Files.createDirectories(gameDirectory.resolve("config"));
        Files.writeString(gameDirectory.resolve("config/cleanhud.json"), json);
    }

    /** What the game prints for the lines. */
    public String run(final String... lines) {
        return capture(() -> {
            // All lines go in as one reader, so they run in order within this one call.
            Main.play(new BufferedReader(new StringReader(String.join("\n", lines))));
            return null;
        });
    }

    /**
     * Swaps System.out for a buffer while the action runs and restores it in finally, even when
     * the action throws. A checked exception comes back wrapped in IllegalStateException, so
     * callers need no throws clause, and what was printed before it is lost.
     */
    private static String capture(final Callable<?> action) {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
