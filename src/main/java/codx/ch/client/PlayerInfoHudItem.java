/*
 * Lists the player info items that the info HUD can show, each with a lowercase command name and a
 * display name; the config screen builds one column per constant, in this order.
 */
package codx.ch.client;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

public enum PlayerInfoHudItem {
    COORDS("coords", "Coords"),
    FPS("fps", "FPS"),
    CHUNK_COORDS("chunk", "Chunk"),
    FACING("facing", "Facing"),
    LIGHT("light", "Light"),
    BIOME("biome", "Biome"),
    MEMORY("memory", "Memory"),
    LOOKING_AT("looking", "Looking"),
    SPEED("speed", "Speed"),
    PING("ping", "Ping");

    private final String commandName;
    private final String displayName;

    PlayerInfoHudItem(final String commandName, final String displayName) {
        this.commandName = commandName;
        this.displayName = displayName;
    }

    public String commandName() {
        return this.commandName;
    }

    public String displayName() {
        return this.displayName;
    }

    /**
     * Only command names are matched, after trimming and root-locale lowercasing, so "Chunk" gives
     * CHUNK_COORDS but "chunk_coords" gives null.
     */
    public static PlayerInfoHudItem parse(final String value) {
        final String normalized = value.trim().toLowerCase(Locale.ROOT);
        for (final PlayerInfoHudItem item : values()) {
            if (item.commandName.equals(normalized)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Comma-separated command names in declaration order, used when infoStatus is called without
     * an item.
     */
    public static String allNamesCsv() {
        return Arrays.stream(values())
                .map(PlayerInfoHudItem::commandName)
                .collect(Collectors.joining(", "));
    }
}
