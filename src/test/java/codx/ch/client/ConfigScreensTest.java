/*
 * Drives the two settings screens through typed lines: "screen" lists the open screen's widgets by
 * number, "click N" and "type N text" act on widget N, and "esc" closes the screen. The fade
 * screen shows two elements per page over six pages. The info screen edits each info item and the
 * text scale. Each test then reads the result back through status commands, the saved file or the
 * shared config.
 */
package codx.ch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.ch.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigScreensTest {
    @Test
    void settingsScreenPagesChangesAndSavesColumns(@TempDir final Path dir) throws Exception {
        final TestGame game = new TestGame(dir);
        final String first = game.run("/ch", "screen");
        assertTrue(first.startsWith("screen: CleanHUD Settings\n1 StringWidget \"UI Item\"\n"));
        // Each element row takes six widget numbers: health fills 7 to 12 with its name, fade
        // toggle, hold box, fade-ticks box and a further toggle, so the hunger row starts at 13.
        assertTrue(first.contains("7 StringWidget \"health\"\n8 CycleButton \"ON\"\n9 EditBox \"40\"\n10 EditBox \"20\"\n11 CycleButton \"OFF\"\n"));
        assertTrue(first.contains("13 StringWidget \"hunger\"\n"));
        assertTrue(first.contains("19 Button \"< Prev\" inactive\n20 Button \"Next >\"\n21 Button \"Info HUD\"\n22 Button \"Apply\"\n"));

        final String second = game.run("click 20", "screen");
        // On the armor page the fifth column is an N/A label instead of a toggle, and Prev is
        // active once past the first page.
        assertTrue(second.contains("7 StringWidget \"armor\"\n") && second.contains("11 StringWidget \"N/A\"\n")
                && second.contains("13 StringWidget \"air\"\n") && second.contains("19 Button \"< Prev\"\n"));
        assertTrue(game.run("click 19", "screen").contains("7 StringWidget \"health\"\n"));
        // Five Next clicks from the first page reach the sixth page, which holds boss_bar and
        // where Next is inactive.
        assertTrue(game.run("click 20", "click 20", "click 20", "click 20", "click 20", "screen")
                .contains("StringWidget \"boss_bar\"\n"));
        assertTrue(game.run("screen").contains("\"Next >\" inactive\n"));
        // Goes back to the first page so that widgets 8 and 9 below are health's fade toggle and
        // hold box again.
        game.run("click 19", "click 19", "click 19", "click 19", "click 19");

        // Apply (22) stores hold 80 and fade off at once and writes the file, as the status reply
        // and the saved holdTicks show.
        game.run("type 9 80", "click 8", "click 22");
        assertEquals("[chat] CleanHUD health -> fade=false, hold=80, fadeTicks=20\n", game.run("/ch status health"));
        assertTrue(Files.readString(dir.resolve("config/cleanhud.json")).contains("\"holdTicks\": 80"));
        // A box that doesn't parse as a number leaves the stored hold at 80.
        game.run("type 9 abc", "click 22");
        assertEquals("[chat] CleanHUD health -> fade=false, hold=80, fadeTicks=20\n", game.run("/ch status health"));
        // A negative hold is clamped, not rejected: -5 is stored as 0.
        game.run("type 9 -5", "click 22");
        assertEquals("[chat] CleanHUD health -> fade=false, hold=0, fadeTicks=20\n", game.run("/ch status health"));

        // Clicking 12, the last widget of the health row, brings health back to fade on and hold
        // 40; esc then saves that along with hunger's hold of 33, typed into 15, and closes to no
        // screen.
        game.run("click 12", "type 15 33", "esc");
        assertEquals("screen: none\n[chat] CleanHUD health -> fade=true, hold=40, fadeTicks=20\n"
                        + "[chat] CleanHUD hunger -> fade=true, hold=33, fadeTicks=20\n",
                game.run("screen", "/ch status health", "/ch status hunger"));
    }

    @Test
    void infoScreenOpensFromSettingsAndSavesItems(@TempDir final Path dir) {
        final TestGame game = new TestGame(dir);
        // Settings button 21 opens the info screen over the settings screen, which esc returns to
        // later.
        final String info = game.run("/ch menu", "click 21", "screen");
        assertTrue(info.startsWith("screen: CleanHUD Info HUD Settings\n"));
        // Each info item takes three numbers (name, on/off, corner), so coords fills 5 to 7; the
        // text-scale cycle (18) and Apply (19) follow the item rows.
        assertTrue(info.contains("5 StringWidget \"coords\"\n6 CycleButton \"OFF\"\n7 CycleButton \"TOP_LEFT\"\n"));
        assertTrue(info.contains("17 StringWidget \"Text Size\"\n18 CycleButton \"1.00x\"\n19 Button \"Apply\"\n"));

        // Turns coords on, moves it one corner on to TOP_RIGHT and clicks the scale four times,
        // from 1.00x to 2.0, before Apply.
        game.run("click 6", "click 7", "click 18", "click 18", "click 18", "click 18", "click 19");
        assertEquals("[chat] CleanHUD info coords -> enabled=true, corner=top_right\n", game.run("/ch info status coords"));
        assertEquals(2.0D, HudClientState.CONFIG.infoTextScale);
        assertTrue(game.run("set pos 10 64 10", "tick").contains("text 268,4 XYZ: 10 64 10\n"));

        // After Apply, 15 and 16 switch ping on and back off, 8 returns coords to off at top_left
        // and 10 switches fps on; the esc that follows keeps the fps change.
        game.run("click 15");
        assertEquals("[chat] CleanHUD info ping -> enabled=true, corner=top_left\n", game.run("/ch info status ping"));
        game.run("click 16");
        assertEquals("[chat] CleanHUD info ping -> enabled=false, corner=top_left\n", game.run("/ch info status ping"));
        game.run("click 8");
        assertEquals("[chat] CleanHUD info coords -> enabled=false, corner=top_left\n", game.run("/ch info status coords"));

        game.run("click 10", "esc");
        assertTrue(game.run("screen").startsWith("screen: CleanHUD Settings\n"));
        assertEquals("[chat] CleanHUD info fps -> enabled=true, corner=top_left\n", game.run("/ch info status fps"));
    }
}
