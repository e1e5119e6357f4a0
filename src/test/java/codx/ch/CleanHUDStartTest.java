package codx.ch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.codxlib.api.UpdateChecker;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CleanHUDStartTest {
    @Test
    void gameLoadsTheModByItsFabricModJson(@TempDir final Path dir) {
        final TestGame game = new TestGame(dir);

        assertTrue(game.startOutput.contains("[CleanHUD] Common init complete."));
        assertTrue(game.startOutput.contains("[CleanHUD] Update check registered for clean_hud 1.0.0"));
        assertTrue(UpdateChecker.REGISTERED.stream().anyMatch(mod -> mod.slug().equals("clean_hud") && mod.version().equals("1.0.0")));
        final List<String> layers = Minecraft.getInstance().hudLayers.keySet().stream().map(Object::toString).toList();
        // The hotbar's index plus one must equal the overlay's index, so the overlay has to come
        // directly after the hotbar, not merely somewhere later.
        assertEquals(layers.indexOf("minecraft:hotbar") + 1, layers.indexOf("ch:player_info_overlay"));
        assertEquals("[chat] CleanHUD health -> fade=true, hold=40, fadeTicks=20\n", game.run("/ch status health"));
    }
}
