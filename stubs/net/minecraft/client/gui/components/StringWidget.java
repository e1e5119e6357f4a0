// Stand-in for Minecraft's text label.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public final class StringWidget extends AbstractWidget {
    /**
     * The font is ignored here, unlike Minecraft's label.
     */
    public StringWidget(final int x, final int y, final int width, final int height, final Component message, final Font font) {
        super(x, y, width, height, message);
    }
}
