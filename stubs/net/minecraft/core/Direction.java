// Stand-in for Minecraft's directions.
package net.minecraft.core;

import java.util.Locale;

/**
 * Names only, without Minecraft's axes and opposites.
 */
public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
