package codx.ch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.ch.TestGame;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudFadeTest {
    @Test
    void layersFadeWhileNothingChangesAndComeBackOnAChange(@TempDir final Path dir) {
        final TestGame game = new TestGame(dir);

        final String first = game.run("tick");
        for (final String layer : List.of("crosshair", "hotbar", "armor_bar", "air_bar", "mount_health",
                "held_item_tooltip", "mob_effects", "boss_bar")) {
            assertTrue(first.contains("minecraft:" + layer + " ") || first.endsWith("minecraft:" + layer + "\n"), layer);
        }
        // Health and food start hidden, as they are again after set health 20 below.
        assertFalse(first.contains("health_bar") || first.contains("food_bar"));
        // 70 ticks is past the default hold of 40 plus fade of 20, so no layer is left.
        assertEquals("layers: \n", game.run("tick 70"));

        assertTrue(game.run("set armor 6", "tick").contains("armor_bar"));
        // 41 ticks after the armor change the bar is still drawn; 61 ticks after, it is gone.
        assertTrue(game.run("tick 40").contains("armor_bar"));
        assertFalse(game.run("tick 20").contains("armor_bar"));

        // Health below full keeps its bar through each of the next 100 ticks.
        game.run("set health 12");
        for (int i = 0; i < 100; i++) {
            assertTrue(game.run("tick").contains("health_bar"));
        }
        assertFalse(game.run("set health 20", "tick").contains("health_bar"));

        // A changed xp shows the experience level right after the info bar; it is drawn 21 ticks
        // after the change and gone at 22.
        assertTrue(game.run("set xp 5", "tick").contains("minecraft:info_bar minecraft:experience_level"));
        assertTrue(game.run("tick 20").contains("experience_level"));
        assertFalse(game.run("tick").contains("experience_level"));

        game.run("/ch fade air false");
        // Air with fade off is the only layer still drawn after 200 ticks.
        assertEquals("layers: minecraft:air_bar\n", game.run("tick 200"));
    }
}
