/*
 * Applies HUD setting changes for commands. Each setter edits HudClientState.CONFIG and saves it
 * to disk, and the fade setters also mark the changed elements in the controller so they reappear
 * at full opacity. A null element or item stands for every value of its enum. The status methods
 * build one-line text from the same config, and HudClientState.init must have run before any of
 * these methods.
 */
package codx.ch.client;

public final class HudCommandService {
    private HudCommandService() {
    }

    /**
     * Returns 1 on both the single-element path and the all-elements path.
     */
    public static int setFadeEnabled(final HudElementType type, final boolean enabled) {
        if (type == null) {
            for (final HudElementType value : HudElementType.values()) {
                HudClientState.CONFIG.get(value).fadeEnabled = enabled;
            }
            HudClientState.CONTROLLER.markAllChanged();
            HudClientState.save();
            return 1;
        }
        HudClientState.CONFIG.get(type).fadeEnabled = enabled;
        HudClientState.CONTROLLER.markChanged(type);
        HudClientState.save();
        return 1;
    }

    public static int setHoldTicks(final HudElementType type, final int ticks) {
        // Negative tick counts are stored as 0, so -5 becomes 0; other values are stored as given.
        final int clamped = Math.max(0, ticks);
        if (type == null) {
            for (final HudElementType value : HudElementType.values()) {
                HudClientState.CONFIG.get(value).holdTicks = clamped;
            }
            HudClientState.CONTROLLER.markAllChanged();
            HudClientState.save();
            return 1;
        }
        HudClientState.CONFIG.get(type).holdTicks = clamped;
        HudClientState.CONTROLLER.markChanged(type);
        HudClientState.save();
        return 1;
    }

    public static int setFadeTicks(final HudElementType type, final int ticks) {
        final int clamped = Math.max(0, ticks);
        if (type == null) {
            for (final HudElementType value : HudElementType.values()) {
                HudClientState.CONFIG.get(value).fadeTicks = clamped;
            }
            HudClientState.CONTROLLER.markAllChanged();
            HudClientState.save();
            return 1;
        }
        HudClientState.CONFIG.get(type).fadeTicks = clamped;
        HudClientState.CONTROLLER.markChanged(type);
        HudClientState.save();
        return 1;
    }

    public static int reset(final HudElementType type) {
        if (type == null) {
            // Resetting everything copies the global settings into every element, discarding all
            // per-element changes.
            HudClientState.CONFIG.setAllFromGlobal();
            HudClientState.CONTROLLER.markAllChanged();
            HudClientState.save();
            return 1;
        }
        HudClientState.CONFIG.resetElement(type);
        HudClientState.CONTROLLER.markChanged(type);
        HudClientState.save();
        return 1;
    }

    public static String status(final HudElementType type) {
        if (type == null) {
            // With no element given, lists the valid element names instead of any settings.
            return "CleanHUD: elements=" + HudElementType.allNamesCsv();
        }
        final HudFadeConfig.Settings settings = HudClientState.CONFIG.get(type);
        return "CleanHUD " + type.commandName()
                + " -> fade=" + settings.fadeEnabled
                + ", hold=" + settings.holdTicks
                + ", fadeTicks=" + settings.fadeTicks;
    }

    /**
     * Info items have no fade state in the controller, so only the config is changed and saved.
     */
    public static int setInfoEnabled(final PlayerInfoHudItem item, final boolean enabled) {
        if (item == null) {
            for (final PlayerInfoHudItem value : PlayerInfoHudItem.values()) {
                HudClientState.CONFIG.getInfo(value).enabled = enabled;
            }
            HudClientState.save();
            return 1;
        }
        HudClientState.CONFIG.getInfo(item).enabled = enabled;
        HudClientState.save();
        return 1;
    }

    public static int setInfoCorner(final PlayerInfoHudItem item, final HudCorner corner) {
        if (item == null) {
            for (final PlayerInfoHudItem value : PlayerInfoHudItem.values()) {
                HudClientState.CONFIG.getInfo(value).corner = corner;
            }
            HudClientState.save();
            return 1;
        }
        HudClientState.CONFIG.getInfo(item).corner = corner;
        HudClientState.save();
        return 1;
    }

    public static String infoStatus(final PlayerInfoHudItem item) {
        if (item == null) {
            return "CleanHUD info: items=" + PlayerInfoHudItem.allNamesCsv();
        }
        final HudFadeConfig.InfoSettings settings = HudClientState.CONFIG.getInfo(item);
        return "CleanHUD info " + item.commandName()
                + " -> enabled=" + settings.enabled
                + ", corner=" + settings.corner.commandName();
    }

    /**
     * Formats a confirmation such as "CleanHUD health hold=60".
     */
    public static String updatedMessage(final String scope, final String key, final String value) {
        return "CleanHUD " + scope + " " + key + "=" + value;
    }
}
