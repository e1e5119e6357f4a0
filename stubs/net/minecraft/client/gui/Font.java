// Stand-in for Minecraft's font: fixed width, 6 pixels a character.
package net.minecraft.client.gui;

public final class Font {
    public final int lineHeight = 9;

    /**
     * Six pixels a character here; Minecraft adds up each glyph's own width.
     */
    public int width(final String text) {
        return text.length() * 6;
    }
}
