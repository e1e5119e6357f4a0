package codx.ch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.ch.TestGame;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerInfoHudTest {
    @Test
    void enabledItemsDrawInTheirCornersFromTheGameState(@TempDir final Path dir) {
        final TestGame game = new TestGame(dir);
        // All info items start off, so nothing is drawn.
        assertFalse(game.run("tick").contains("text"));

        final String frame = game.run("/ch info toggle coords true", "/ch info toggle biome true",
                "/ch info corner biome bottom_right", "set pos 100 70 -20", "set biome desert", "tick");
        assertTrue(frame.contains("text 4,4 XYZ: 100 70 -20\n"));
        assertTrue(frame.contains("text 285,225 Biome: minecraft:desert\n"));

        // Moving from x 100 to 102 in one tick reads as 2 blocks × 20 ticks per second = 40.00
        // b/s, and the chunk is the position floor-divided by 16: 102 gives 6 and -20 gives -2.
        final String all = game.run("/ch info allOn", "set pos 102 70 -20", "set facing east", "set light 7",
                "set look block Stone 1 2 3", "set ping 42", "set fps 144", "tick");
        for (final String line : new String[] {"XYZ: 102 70 -20", "FPS: 144", "Chunk: 6 -2", "Facing: EAST", "Light: 7",
                "Looking: Stone @ 1 2 3", "Speed: 40.00 b/s", "Ping: 42 ms", "Biome: minecraft:desert"}) {
            assertTrue(all.contains(line + "\n"), line);
        }
        // Memory is only checked for presence, since its value varies.
        assertTrue(all.contains(" Memory: "));
        assertTrue(game.run("set look entity Zombie 5 6 7", "tick").contains("Looking: Zombie @ 5 6 7\n"));
        assertTrue(game.run("set look nothing", "tick").contains("Looking: none\n"));

        // With the GUI hidden the overlay draws no text at all.
        assertFalse(game.run("set hideGui true", "tick").contains("text"));
    }

    @Test
    void rightCornersAlignToTheLineAndBottomCornersStackUpAtTheTextScale(@TempDir final Path dir) throws Exception {
        TestGame.writeConfig(dir, "{\"infoTextScale\": 2.0, \"infoElements\": {"
                + "\"COORDS\": {\"enabled\": true, \"corner\": \"BOTTOM_RIGHT\"},"
                + "\"FPS\": {\"enabled\": true, \"corner\": \"BOTTOM_RIGHT\"}}}");
        // Printed positions are the scaled units doubled: FPS, the lower line, sits at y (120 - 2
        // - 11) × 2 = 214 and XYZ one line above at 96 × 2 = 192. Each line is right-aligned, so
        // the shorter FPS line starts further right, at 340 against 292.
        final TestGame game = new TestGame(dir);

        // At 2x the screen is 214 x 120 scaled units, with a padding of 2 and lines 11 high.
        assertEquals("layers: \ntext 292,192 XYZ: 0 64 0\ntext 340,214 FPS: 60\n", game.run("tick 100"));
    }
}
