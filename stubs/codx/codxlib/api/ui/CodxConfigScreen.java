// Replacement for CodxLib's config screen base, written from its callers: init builds the contents, closing saves
// them and goes back to the parent screen.
package codx.codxlib.api.ui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class CodxConfigScreen extends Screen {
    private final Screen parent;

    protected CodxConfigScreen(final Screen parent, final Component title) {
        super(title);
        this.parent = parent;
    }

    @Override
    protected void init() {
        this.addContents();
    }

    protected abstract void addContents();

    protected abstract void onSave();

    @Override
    public void onClose() {
        this.onSave();
        this.minecraft.setScreen(this.parent);
    }
}
