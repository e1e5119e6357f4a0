/*
 * Exercises the fade controller directly, without the game: each test calls tick() a set number of
 * times and reads alpha, shouldRender or the status checks for one element. The controller is
 * built over a config object that it keeps reading, so a test can edit that config after
 * construction and later ticks and queries follow the edit.
 */
package codx.ch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HudFadeControllerTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts from fresh defaults
     * and a fresh controller.
     */
    private final HudFadeConfig config = HudFadeConfig.defaults();
    private final HudFadeController controller = new HudFadeController(this.config);

    private void ticks(final int count) {
        for (int i = 0; i < count; i++) {
            this.controller.tick();
        }
    }

    @Test
    void alphaIsFullThroughHoldThenFallsToZeroOverFadeTicks() {
        // Defaults hold for 40 ticks and fade over 20: at tick 40 alpha is still 1, at 41 it is 1
        // - 1/20 = 0.95, at 59 it is 1 - 19/20 = 0.05, and at 60 it is 0, when the element is no
        // longer drawn.
        this.ticks(40);
        assertEquals(1.0F, this.controller.alpha(HudElementType.ARMOR));
        this.ticks(1);
        assertEquals(0.95F, this.controller.alpha(HudElementType.ARMOR), 1e-6);
        this.ticks(18);
        assertEquals(0.05F, this.controller.alpha(HudElementType.ARMOR), 1e-6);
        this.ticks(1);
        assertEquals(0.0F, this.controller.alpha(HudElementType.ARMOR));
        assertFalse(this.controller.shouldRender(HudElementType.ARMOR));

        // A changed signature value brings alpha straight back to 1.
        this.controller.updateSignature(HudElementType.ARMOR, 6);
        assertEquals(1.0F, this.controller.alpha(HudElementType.ARMOR));
    }

    @Test
    void zeroFadeTicksHidesRightAfterHold() {
        // With no fade ticks the element is drawn through tick 40 and gone at 41.
        this.config.get(HudElementType.AIR).fadeTicks = 0;
        this.ticks(40);
        assertTrue(this.controller.shouldRender(HudElementType.AIR));
        this.ticks(1);
        assertFalse(this.controller.shouldRender(HudElementType.AIR));
    }

    @Test
    void ditherDrawsPartOfTheFramesWhileFading() {
        // Hold 0 and fade 40 make alpha fall steadily over ticks 1 to 39, and shouldRender draws
        // only part of those frames, between 11 and 29 of the 39 here.
        this.config.get(HudElementType.HOTBAR).holdTicks = 0;
        this.config.get(HudElementType.HOTBAR).fadeTicks = 40;
        int drawn = 0;
        for (int i = 1; i < 40; i++) {
            this.ticks(1);
            drawn += this.controller.shouldRender(HudElementType.HOTBAR) ? 1 : 0;
        }
        assertTrue(drawn > 10 && drawn < 30, "drawn " + drawn);
    }

    @Test
    void healthAndHungerFollowFullnessUnlessFadeIfNotFull() {
        // Full health hides the element by status; not full forces it visible, so alpha is 1 even
        // after 100 ticks.
        this.controller.setFullStatus(HudElementType.HEALTH, true);
        assertTrue(this.controller.isHiddenByStatus(HudElementType.HEALTH));
        this.ticks(100);
        this.controller.setFullStatus(HudElementType.HEALTH, false);
        assertFalse(this.controller.isHiddenByStatus(HudElementType.HEALTH));
        assertTrue(this.controller.isForcedVisibleByStatus(HudElementType.HEALTH));
        assertEquals(1.0F, this.controller.alpha(HudElementType.HEALTH));

        // fadeIfNotFull lets a not-full element fade again.
        this.config.get(HudElementType.HEALTH).fadeIfNotFull = true;
        assertFalse(this.controller.isForcedVisibleByStatus(HudElementType.HEALTH));

        // Experience follows the same full and not-full rule, while armor, with no status set, is
        // not hidden by status.
        this.controller.setFullStatus(HudElementType.EXPERIENCE, false);
        assertTrue(this.controller.isForcedVisibleByStatus(HudElementType.EXPERIENCE));
        this.controller.setFullStatus(HudElementType.EXPERIENCE, true);
        assertTrue(this.controller.isHiddenByStatus(HudElementType.EXPERIENCE));
        assertFalse(this.controller.isHiddenByStatus(HudElementType.ARMOR));
    }

    @Test
    void fadeOffIsAlwaysDrawnAndANewPlayerShowsEverything() {
        // With fade off the crosshair stays at alpha 1 after 100 ticks, while boss_bar, still
        // fading, is no longer drawn.
        this.config.get(HudElementType.CROSSHAIR).fadeEnabled = false;
        this.ticks(100);
        assertTrue(this.controller.isForcedVisibleByConfig(HudElementType.CROSSHAIR));
        assertEquals(1.0F, this.controller.alpha(HudElementType.CROSSHAIR));
        assertFalse(this.controller.shouldRender(HudElementType.BOSS_BAR));

        // A new player identity brings every element back, boss_bar included.
        this.controller.setPlayerIdentity(7);
        assertTrue(this.controller.shouldRender(HudElementType.BOSS_BAR));
    }
}
