// Stand-in for Minecraft's screen: init clears the widgets and builds them again.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final List<AbstractWidget> renderables = new ArrayList<>();
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    protected int width;
    protected int height;

    protected Screen(final Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return this.title;
    }

    public final void init(final Minecraft minecraft, final int width, final int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.rebuildWidgets();
    }

    protected abstract void init();

    protected void rebuildWidgets() {
        this.renderables.clear();
        this.init();
    }

    /**
     * Only the render list gets the widget here; Minecraft's screen also registers it for input
     * and narration.
     */
    protected <T extends AbstractWidget> T addRenderableWidget(final T widget) {
        this.renderables.add(widget);
        return widget;
    }

    public void onClose() {
        this.minecraft.setScreen(null);
    }
}
