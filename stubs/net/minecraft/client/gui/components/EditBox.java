// Stand-in for Minecraft's text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public final class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(final Font font, final int x, final int y, final int width, final int height, final Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(final String value) {
        // Stored whole, unlike Minecraft, which trims to its maximum length.
        this.value = value;
    }
}
