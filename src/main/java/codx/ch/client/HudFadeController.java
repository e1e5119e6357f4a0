/*
 * Tracks, for each HUD element, the client tick of its last change, and turns the time since then
 * into an opacity using that element's hold and fade ticks from the config. Callers feed it
 * events: tick once per client tick, onRendered when an element is drawn, and updateSignature,
 * setPlayerIdentity and setFullStatus as state changes. Each detected change restarts that
 * element's visible window, and shouldRender turns a fractional opacity into a yes or no for each
 * tick.
 */
package codx.ch.client;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class HudFadeController {
    private final HudFadeConfig config;
    private final Map<HudElementType, Long> lastChangeTick = new EnumMap<>(HudElementType.class);
    private final Map<HudElementType, Long> lastRenderedTick = new EnumMap<>(HudElementType.class);
    private final Map<HudElementType, Object> signatures = new HashMap<>();
    private final Map<HudElementType, Boolean> fullStatusFlags = new EnumMap<>(HudElementType.class);
    private long clientTicks;
    private int lastPlayerId = Integer.MIN_VALUE;

    public HudFadeController(final HudFadeConfig config) {
        this.config = config;
        this.markAllChanged();
    }

    public void tick() {
        this.clientTicks++;
    }

    public void onRendered(final HudElementType type) {
        final Long previous = this.lastRenderedTick.put(type, this.clientTicks);
        // If this element hasn't rendered for a while, force a bright refresh window.
        if (previous == null || this.clientTicks - previous > 1L) {
            this.markChanged(type);
        }
    }

    public float alpha(final HudElementType type) {
        final HudFadeConfig.Settings settings = this.config.get(type);
        if (!settings.fadeEnabled) {
            return 1.0F;
        }

        // An element that was never marked counts from tick 0.
        final long changed = this.lastChangeTick.getOrDefault(type, 0L);
        final long elapsed = Math.max(0L, this.clientTicks - changed);
        final int hold = Math.max(0, settings.holdTicks);
        final int fade = Math.max(0, settings.fadeTicks);

        // With hold 40 and fade 20: 30 ticks after a change gives 1.0, 50 ticks gives 1 - 10/20 =
        // 0.5, and 60 or more gives 0.0; a fade of 0 switches straight from 1 to 0.
        if (elapsed <= hold) {
            return 1.0F;
        }
        if (fade == 0) {
            return 0.0F;
        }

        final long fadeElapsed = elapsed - hold;
        if (fadeElapsed >= fade) {
            return 0.0F;
        }
        final float progress = (float) fadeElapsed / (float) fade;
        return Math.max(0.0F, 1.0F - progress);
    }

    public boolean shouldRender(final HudElementType type) {
        final float alpha = this.alpha(type);
        if (alpha >= 1.0F) {
            return true;
        }
        if (alpha <= 0.0F) {
            return false;
        }

        // Dither partially faded elements over a 20-tick cycle, offset per element type.
        final long value = Math.floorMod(this.clientTicks + type.ordinal() * 31L, 20L);
        // value runs from 0 to 19, so threshold covers 0.0 to 1.0; alpha 0.5 passes values 0 to 9,
        // which shows the element on 10 of every 20 ticks.
        final float threshold = value / 19.0F;
        return threshold <= alpha;
    }

    public void markChanged(final HudElementType type) {
        this.lastChangeTick.put(type, this.clientTicks);
    }

    public void markAllChanged() {
        for (final HudElementType type : HudElementType.values()) {
            this.lastChangeTick.put(type, this.clientTicks);
        }
    }

    private void update(final HudElementType type, final Object signature) {
        // Signatures are compared with equals, so any value whose equality follows the displayed
        // content works; a first non-null signature counts as a change.
        final Object old = this.signatures.put(type, signature);
        if (!Objects.equals(old, signature)) {
            this.markChanged(type);
        }
    }

    public void updateSignature(final HudElementType type, final Object signature) {
        this.update(type, signature);
    }

    public void setPlayerIdentity(final int identity) {
        // lastPlayerId starts at Integer.MIN_VALUE, so any other first identity restarts every
        // element.
        if (identity != this.lastPlayerId) {
            this.lastPlayerId = identity;
            this.markAllChanged();
        }
    }

    public void setFullStatus(final HudElementType type, final boolean isFull) {
        final Boolean old = this.fullStatusFlags.put(type, isFull);
        if (!Objects.equals(old, isFull)) {
            // Force fade-in when stat becomes non-full
            if (!isFull) {
                this.markChanged(type);
            }
        }
    }

    public boolean isHiddenByStatus(final HudElementType type) {
        final Boolean isFull = this.fullStatusFlags.get(type);
        if (isFull == null) {
            return false;
        }
        return switch (type) {
            // Health, hunger and experience are hidden while full; other elements, and elements
            // with no reported status, are not hidden.
            case HEALTH, HUNGER -> isFull;
            case EXPERIENCE -> isFull;
            default -> false;
        };
    }

    public boolean isForcedVisibleByStatus(final HudElementType type) {
        final Boolean isFull = this.fullStatusFlags.get(type);
        if (isFull == null) {
            return false;
        }
        return switch (type) {
            // Non-full health and hunger stay visible unless fadeIfNotFull allows them to fade;
            // non-full experience stays visible.
            case HEALTH, HUNGER -> !isFull && !this.config.get(type).fadeIfNotFull;
            case EXPERIENCE -> !isFull;
            default -> false;
        };
    }

    public boolean isForcedVisibleByConfig(final HudElementType type) {
        return !this.config.get(type).fadeEnabled;
    }
}
