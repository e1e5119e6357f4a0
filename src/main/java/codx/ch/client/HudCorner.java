/*
 * Lists the four screen corners an info item can be placed in, each with the lowercase name that
 * commands use.
 */
package codx.ch.client;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

public enum HudCorner {
    TOP_LEFT("top_left"),
    TOP_RIGHT("top_right"),
    BOTTOM_RIGHT("bottom_right"),
    BOTTOM_LEFT("bottom_left");

    private final String commandName;

    HudCorner(final String commandName) {
        this.commandName = commandName;
    }

    public String commandName() {
        return this.commandName;
    }

    /**
     * Matches after trimming and root-locale lowercasing, so " Top_Left " gives TOP_LEFT; an
     * unknown name returns null.
     */
    public static HudCorner parse(final String value) {
        final String normalized = value.trim().toLowerCase(Locale.ROOT);
        for (final HudCorner corner : values()) {
            if (corner.commandName.equals(normalized)) {
                return corner;
            }
        }
        return null;
    }

    public static String allNamesCsv() {
        return Arrays.stream(values())
                .map(HudCorner::commandName)
                .collect(Collectors.joining(", "));
    }
}
