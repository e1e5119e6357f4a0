// Stand-in for Minecraft's HUD drawing target: one frame, recording the layers that drew and each text at the screen
// position that the pose gives.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class GuiGraphicsExtractor {
    public final List<String> layers = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return this.width;
    }

    public int guiHeight() {
        return this.height;
    }

    public Matrix3x2fStack pose() {
        return this.pose;
    }

    /**
     * Here the text is only recorded, and color and shadow are ignored; Minecraft draws it with
     * both.
     */
    public void text(final Font font, final String text, final int x, final int y, final int color, final boolean shadow) {
        final Vector2f at = this.pose.transformPosition(new Vector2f(x, y));
        this.texts.add(Math.round(at.x) + "," + Math.round(at.y) + " " + text);
    }
}
