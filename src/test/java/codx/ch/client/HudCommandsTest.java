package codx.ch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.ch.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudCommandsTest {
    @Test
    void fadeCommandsChangeTheSettings(@TempDir final Path dir) {
        final TestGame game = new TestGame(dir);
        // Plain status lists the elements in order, starting with health, hunger, armor.
        assertTrue(game.run("/ch status").startsWith("[chat] CleanHUD: elements=health, hunger, armor"));
        assertEquals("[chat] CleanHUD health hold=80\n[chat] CleanHUD health -> fade=true, hold=80, fadeTicks=20\n",
                game.run("/ch hold health 80", "/ch status health"));
        // The all target sets every element: armor, untouched until now, reports fadeTicks 10 with
        // its default hold of 40, and boss_bar below shows the same 10.
        assertEquals("[chat] CleanHUD all fadeTicks=10\n[chat] CleanHUD armor -> fade=true, hold=40, fadeTicks=10\n",
                game.run("/ch fadeTicks all 10", "/ch status armor"));
        // /cleanhud takes the same subcommands as /ch.
        assertEquals("[chat] CleanHUD boss_bar fade=false\n[chat] CleanHUD boss_bar -> fade=false, hold=40, fadeTicks=10\n",
                game.run("/cleanhud fade boss_bar false", "/cleanhud status boss_bar"));
        // A hold of 5 makes the reset observable: reset hunger puts the hold back to the default
        // 40.
        game.run("/ch hold hunger 5");
        assertEquals("[chat] CleanHUD hunger reset=true\n[chat] CleanHUD hunger -> fade=true, hold=40, fadeTicks=20\n",
                game.run("/ch reset hunger", "/ch status hunger"));
        // reset all also undoes health's hold of 80 from the start of the test.
        assertEquals("[chat] CleanHUD all reset=true\n[chat] CleanHUD health -> fade=true, hold=40, fadeTicks=20\n",
                game.run("/ch reset all", "/ch status health"));
    }

    @Test
    void infoCommandsChangeTheOverlaySettings(@TempDir final Path dir) {
        final TestGame game = new TestGame(dir);
        // allOn switches every info item on, and fps keeps the default corner top_left.
        assertEquals("[chat] CleanHUD info/all enabled=true\n[chat] CleanHUD info fps -> enabled=true, corner=top_left\n",
                game.run("/ch info allOn", "/ch info status fps"));
        // After allOff, toggle fps true turns just that one item back on.
        assertEquals("[chat] CleanHUD info/all enabled=false\n[chat] CleanHUD info/fps enabled=true\n",
                game.run("/ch info allOff", "/ch info toggle fps true"));
        assertEquals("[chat] CleanHUD info/coords corner=bottom_left\n[chat] CleanHUD info coords -> enabled=false, corner=bottom_left\n",
                game.run("/ch info corner coords bottom_left", "/ch info status coords"));
        // corner all and toggle all reach fps too, so fps ends off at top_right.
        assertEquals("[chat] CleanHUD info/all corner=top_right\n[chat] CleanHUD info/all enabled=false\n"
                        + "[chat] CleanHUD info fps -> enabled=false, corner=top_right\n",
                game.run("/ch info corner all top_right", "/ch info toggle all false", "/ch info status fps"));
        assertTrue(game.run("/ch info status").startsWith("[chat] CleanHUD info: items=coords, fps, chunk"));
    }

    @Test
    void settingsAreSavedAndReadBackAtTheNextStart(@TempDir final Path dir) throws Exception {
        // The first game's commands write the file, where hold 80 appears as holdTicks.
        new TestGame(dir).run("/ch hold health 80", "/ch info toggle coords true");
        assertTrue(Files.readString(dir.resolve("config/cleanhud.json")).contains("\"holdTicks\": 80"));

        // A second TestGame clears the shared client state, so these values can only come from the
        // saved file.
        final TestGame again = new TestGame(dir);
        assertEquals("[chat] CleanHUD health -> fade=true, hold=80, fadeTicks=20\n"
                        + "[chat] CleanHUD info coords -> enabled=true, corner=top_left\n",
                again.run("/ch status health", "/ch info status coords"));
    }

    @Test
    void mistakesChangeNothingAndSayWhy(@TempDir final Path dir) {
        final TestGame game = new TestGame(dir);
        // Seven bad lines: unknown names, an unknown corner, a value below the minimum of 0, a
        // word that is not a boolean and a path with no command.
        final String replies = game.run("/ch status foo", "/ch fade foo true", "/ch info toggle foo true",
                "/ch info corner coords middle", "/ch hold health -5", "/ch fade health maybe", "/ch nothing");
        final String[] lines = replies.split("\n");
        // Each mistake gives exactly one reply line and nothing else.
        assertEquals(7, lines.length);
        assertTrue(lines[0].startsWith("[chat] Unknown element: foo. Use one of: health"));
        assertTrue(lines[1].startsWith("[chat] Unknown element: foo."));
        assertTrue(lines[2].startsWith("[chat] Unknown info item: foo. Use one of: coords"));
        assertTrue(lines[3].startsWith("[chat] Unknown corner: middle. Use one of: top_left"));
        // Argument parse errors come back as the parser's message, then a colon and the whole line
        // with its slash.
        assertEquals("[chat] Number must not be less than 0, found -5: /ch hold health -5", lines[4]);
        assertEquals("[chat] Expected true or false, found 'maybe': /ch fade health maybe", lines[5]);
        assertEquals("[chat] Unknown or incomplete command: /ch nothing", lines[6]);
        assertEquals("[chat] CleanHUD health -> fade=true, hold=40, fadeTicks=20\n"
                        + "[chat] CleanHUD info coords -> enabled=false, corner=top_left\n",
                game.run("/ch status health", "/ch info status coords"));
        // No command succeeded, so no file was written.
        assertFalse(Files.exists(dir.resolve("config/cleanhud.json")));
    }

    @Test
    void aFileThatLacksEntriesOrHoldsNegativeTicksLoadsFilledAndClamped(@TempDir final Path dir) throws Exception {
        TestGame.writeConfig(dir, "{\"global\": {\"holdTicks\": -3, \"fadeTicks\": 7},"
                + " \"elements\": {\"HEALTH\": {\"holdTicks\": -5, \"fadeTicks\": -1}}, \"infoElements\": {},"
                + " \"infoTextScale\": 9.0}");
        // Clamping and filling, traced: health's -5 and -1 become 0 and 0; armor has no entry and
        // takes the global values, hold -3 clamped to 0 and fadeTicks 7; ping, absent from the
        // empty infoElements, comes back off at top_left.
        final TestGame game = new TestGame(dir);
        assertEquals("[chat] CleanHUD health -> fade=true, hold=0, fadeTicks=0\n"
                        + "[chat] CleanHUD armor -> fade=true, hold=0, fadeTicks=7\n"
                        + "[chat] CleanHUD info ping -> enabled=false, corner=top_left\n",
                game.run("/ch status health", "/ch status armor", "/ch info status ping"));
        // An infoTextScale of 9.0 is brought down to 2.0.
        assertEquals(2.0D, HudClientState.CONFIG.infoTextScale);
    }
}
