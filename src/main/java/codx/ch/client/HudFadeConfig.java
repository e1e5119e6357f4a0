/*
 * Settings model holding fade timing per HUD element, placement per info item and one info text
 * scale, with each map entry starting as a copy of its global template. fillMissing repairs the
 * data after loading: it adds absent entries, replaces null parts and clamps negative ticks. get
 * and getInfo create any missing entry on demand, so callers receive a settings object that they
 * edit in place.
 */
package codx.ch.client;

import java.util.EnumMap;
import java.util.Map;

public final class HudFadeConfig {
    public static final double INFO_TEXT_SCALE_MIN = 0.25D;
    public static final double INFO_TEXT_SCALE_MAX = 2.0D;

    /**
     * Placement of one info item; the defaults leave an item disabled in the top left corner.
     */
    public static final class InfoSettings {
        public boolean enabled = false;
        public HudCorner corner = HudCorner.TOP_LEFT;

        public InfoSettings copy() {
            final InfoSettings copy = new InfoSettings();
            copy.enabled = this.enabled;
            copy.corner = this.corner;
            return copy;
        }
    }

    /**
     * Fade timing of one HUD element in client ticks: the element shows fully for holdTicks after
     * a change, then fades out over fadeTicks.
     */
    public static final class Settings {
        public boolean fadeEnabled = true;
        public boolean fadeIfNotFull = false;
        public int holdTicks = 40;
        public int fadeTicks = 20;

        public Settings copy() {
            final Settings copy = new Settings();
            copy.fadeEnabled = this.fadeEnabled;
            copy.fadeIfNotFull = this.fadeIfNotFull;
            copy.holdTicks = this.holdTicks;
            copy.fadeTicks = this.fadeTicks;
            return copy;
        }
    }

    /**
     * Templates copied into new or reset entries; changing them does not alter entries already in
     * the maps.
     */
    public Settings global = new Settings();
    public Map<HudElementType, Settings> elements = new EnumMap<>(HudElementType.class);
    public InfoSettings infoGlobal = new InfoSettings();
    public Map<PlayerInfoHudItem, InfoSettings> infoElements = new EnumMap<>(PlayerInfoHudItem.class);
    public double infoTextScale = 1.00D;

    public static HudFadeConfig defaults() {
        final HudFadeConfig config = new HudFadeConfig();
        config.fillMissing();
        return config;
    }

    public Settings get(final HudElementType elementType) {
        // A missing entry is created from a copy of global and stored, so edits made to the
        // returned object remain in the map.
        return this.elements.computeIfAbsent(elementType, key -> this.global.copy());
    }

    public void setAllFromGlobal() {
        for (final HudElementType type : HudElementType.values()) {
            this.elements.put(type, this.global.copy());
        }
    }

    public void resetElement(final HudElementType type) {
        this.elements.put(type, this.global.copy());
    }

    public InfoSettings getInfo(final PlayerInfoHudItem item) {
        return this.infoElements.computeIfAbsent(item, key -> this.infoGlobal.copy());
    }

    public void setAllInfoFromGlobal() {
        for (final PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            this.infoElements.put(item, this.infoGlobal.copy());
        }
    }

    public void resetInfo(final PlayerInfoHudItem item) {
        this.infoElements.put(item, this.infoGlobal.copy());
    }

    public double clampedInfoTextScale() {
        return clampInfoTextScale(this.infoTextScale);
    }

    /**
     * Bounds the scale to 0.25..2.0, so 3.0 becomes 2.0 and 0.1 becomes 0.25.
     */
    public static double clampInfoTextScale(final double value) {
        return Math.max(INFO_TEXT_SCALE_MIN, Math.min(INFO_TEXT_SCALE_MAX, value));
    }

    /**
     * Existing entries keep their values, except that negative tick counts become 0 and null
     * corners become TOP_LEFT.
     */
    public void fillMissing() {
        if (this.global == null) {
            this.global = new Settings();
        }
        this.global.holdTicks = Math.max(0, this.global.holdTicks);
        this.global.fadeTicks = Math.max(0, this.global.fadeTicks);

        if (this.elements == null) {
            this.elements = new EnumMap<>(HudElementType.class);
        }
        for (final HudElementType type : HudElementType.values()) {
            Settings settings = this.elements.get(type);
            if (settings == null) {
                // Global is repaired before this loop, so entries filled from it never inherit
                // negative ticks.
                settings = this.global.copy();
                this.elements.put(type, settings);
            }
            settings.holdTicks = Math.max(0, settings.holdTicks);
            settings.fadeTicks = Math.max(0, settings.fadeTicks);
        }

        if (this.infoGlobal == null) {
            this.infoGlobal = new InfoSettings();
        }
        if (this.infoGlobal.corner == null) {
            this.infoGlobal.corner = HudCorner.TOP_LEFT;
        }
        this.infoTextScale = clampInfoTextScale(this.infoTextScale);
        if (this.infoElements == null) {
            this.infoElements = new EnumMap<>(PlayerInfoHudItem.class);
        }
        for (final PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            InfoSettings settings = this.infoElements.get(item);
            if (settings == null) {
                settings = this.infoGlobal.copy();
                this.infoElements.put(item, settings);
            }
            if (settings.corner == null) {
                settings.corner = HudCorner.TOP_LEFT;
            }
        }
    }
}
