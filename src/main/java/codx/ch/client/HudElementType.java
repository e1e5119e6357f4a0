/*
 * Names the HUD elements whose fading can be configured, each with the lowercase name used by
 * commands; parse and allNamesCsv map between those names and the constants.
 */
package codx.ch.client;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

public enum HudElementType {
    HEALTH("health"),
    HUNGER("hunger"),
    ARMOR("armor"),
    AIR("air"),
    EXPERIENCE("experience"),
    MOUNT_HEALTH("mount_health"),
    HOTBAR("hotbar"),
    CROSSHAIR("crosshair"),
    HELD_ITEM("held_item"),
    STATUS_EFFECTS("status_effects"),
    BOSS_BAR("boss_bar");

    private final String commandName;

    HudElementType(final String commandName) {
        this.commandName = commandName;
    }

    public String commandName() {
        return this.commandName;
    }

    /**
     * Trims and lowercases with the root locale before comparing, so "Boss_Bar" matches BOSS_BAR;
     * an unknown name returns null.
     */
    public static HudElementType parse(final String value) {
        final String normalized = value.trim().toLowerCase(Locale.ROOT);
        for (final HudElementType type : values()) {
            if (type.commandName.equals(normalized)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Joins the command names in declaration order with a comma and a space, as shown by status.
     */
    public static String allNamesCsv() {
        return Arrays.stream(values())
                .map(HudElementType::commandName)
                .collect(Collectors.joining(", "));
    }
}
