/*
 * Builds a paged settings table for the player info items, with one column per item holding its
 * label, an on/off toggle, a corner choice and a reset button, plus navigation, bulk toggles, a
 * text size picker and an Apply button. The toggle and corner widgets hold their choices only in
 * themselves. saveVisibleColumnsToConfig copies those choices into the shared
 * HudClientState.CONFIG, and every action that rebuilds the screen calls it first so edits on the
 * current page survive. Paging state lives in pageStartIndex, which addContents clamps against the
 * current width before it lays out the columns.
 */
package codx.ch.client;

import codx.codxlib.api.ui.CodxConfigScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CleanHUDInfoConfigScreen extends CodxConfigScreen {
    private static final int LABEL_COL_WIDTH = 132;
    private static final int COL_WIDTH = 120;
    private static final int COL_GAP = 8;
    private static final int TOP_MARGIN = 42;
    private static final int ROW_GAP = 30;
    private static final int CONTROL_HEIGHT = 20;
    /**
     * Fixed steps offered by the text size button; they span the same 0.25 to 2.00 range that
     * HudFadeConfig clamps to.
     */
    private static final List<Double> TEXT_SCALE_VALUES = List.of(0.25, 0.50, 0.75, 1.00, 1.25, 1.50, 1.75, 2.00);

    /**
     * Widgets of the columns on the current page only; they are cleared on each layout and read
     * back by saveVisibleColumnsToConfig.
     */
    private final List<ColumnWidgets> visibleColumns = new ArrayList<>();
    private final List<Scope> displayScopes = buildDisplayScopes();
    private CycleButton<Double> textScaleCycle;
    /**
     * Index into displayScopes of the first column shown; it is kept across rebuilds so paging
     * survives them.
     */
    private int pageStartIndex = 0;

    public CleanHUDInfoConfigScreen(final Screen parent) {
        super(parent, Component.literal("CleanHUD Info HUD Settings"));
    }

    @Override
    protected void addContents() {
        this.visibleColumns.clear();

        final int left = 18;
        final int top = TOP_MARGIN;
        final int tableLeft = left + LABEL_COL_WIDTH;
        final int availableWidth = this.width - tableLeft - 18;
        // Worked example: width 500 gives tableLeft 150, availableWidth 500 - 150 - 18 = 332, and
        // 332 / 128 = 2 columns per page; at least one column is shown even on a very narrow
        // screen.
        final int colsPerPage = Math.max(1, availableWidth / (COL_WIDTH + COL_GAP));
        final int totalCols = this.displayScopes.size();
        final int maxPageStart = Math.max(0, totalCols - colsPerPage);
        // After a resize to a wider screen the old start could leave the last page short, so it is
        // pulled back; with 10 items and 2 per page, the start never exceeds 8.
        if (this.pageStartIndex > maxPageStart) {
            this.pageStartIndex = maxPageStart;
        }

        this.addRowLabel(Component.literal("Info Item"), left, top);
        this.addRowLabel(Component.literal("Enabled"), left, top + ROW_GAP);
        this.addRowLabel(Component.literal("Corner"), left, top + ROW_GAP * 2);
        this.addRowLabel(Component.literal("Reset"), left, top + ROW_GAP * 3);

        final int endExclusive = Math.min(totalCols, this.pageStartIndex + colsPerPage);

        for (int idx = this.pageStartIndex; idx < endExclusive; idx++) {
            final Scope scope = this.displayScopes.get(idx);
            final int col = idx - this.pageStartIndex;
            final int x = tableLeft + col * (COL_WIDTH + COL_GAP);
            this.addColumn(scope, x, top);
        }

        final int bottomY = top + (ROW_GAP * 4) + 6;
        final int navY = bottomY + 2;
        final int buttonY = bottomY + ROW_GAP;

        // Paging saves the visible widgets first because rebuildWidgets recreates every column
        // from config, which would drop unsaved toggles.
        final var prevButton = this.addRenderableWidget(Button.builder(Component.literal("< Prev"), button -> {
            this.saveVisibleColumnsToConfig();
            this.pageStartIndex = Math.max(0, this.pageStartIndex - colsPerPage);
            this.rebuildWidgets();
        }).bounds(left, navY, 74, CONTROL_HEIGHT).build());
        prevButton.active = this.pageStartIndex > 0;

        final var nextButton = this.addRenderableWidget(Button.builder(Component.literal("Next >"), button -> {
            this.saveVisibleColumnsToConfig();
            this.pageStartIndex = Math.min(maxPageStart, this.pageStartIndex + colsPerPage);
            this.rebuildWidgets();
        }).bounds(left + 82, navY, 74, CONTROL_HEIGHT).build());
        nextButton.active = endExclusive < totalCols;

        this.addRenderableWidget(Button.builder(Component.literal("All ON"), button -> {
            this.saveVisibleColumnsToConfig();
            // Saving the visible columns first keeps their corner edits, then every item's enabled
            // flag is overwritten, including items on other pages.
            this.setAllEnabled(true);
            HudClientState.save();
            this.rebuildWidgets();
        }).bounds(left + 164, navY, 74, CONTROL_HEIGHT).build());

        this.addRenderableWidget(Button.builder(Component.literal("All OFF"), button -> {
            this.saveVisibleColumnsToConfig();
            this.setAllEnabled(false);
            HudClientState.save();
            this.rebuildWidgets();
        }).bounds(left + 246, navY, 74, CONTROL_HEIGHT).build());

        this.addRenderableWidget(new StringWidget(left + 328, navY + 6, 80, CONTROL_HEIGHT, Component.literal("Text Size"), this.font));
        // The scale button starts at the clamped config value and does nothing on change; the
        // chosen value reaches config only through saveVisibleColumnsToConfig.
        this.textScaleCycle = this.addRenderableWidget(CycleButton.builder((Double value) -> Component.literal(String.format(Locale.ROOT, "%.2fx", value)), HudClientState.CONFIG.clampedInfoTextScale())
                .withValues(TEXT_SCALE_VALUES)
                .displayOnlyValue()
                .create(left + 404, navY, 86, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        // Apply spans up to 260 pixels, shrinks to keep an 18 pixel margin on each side, and is
        // centred.
        final int applyWidth = Math.min(260, this.width - 36);
        final int applyX = (this.width - applyWidth) / 2;
        this.addRenderableWidget(Button.builder(Component.literal("Apply"), button -> {
            this.saveVisibleColumnsToConfig();
            HudClientState.save();
        }).bounds(applyX, buttonY, applyWidth, CONTROL_HEIGHT).build());
    }

    @Override
    protected void onSave() {
        this.saveVisibleColumnsToConfig();
        HudClientState.save();
    }

    private void addRowLabel(final Component text, final int x, final int y) {
        this.addRenderableWidget(new StringWidget(x + 2, y + 6, LABEL_COL_WIDTH - 6, CONTROL_HEIGHT, text, this.font));
    }

    private void addColumn(final Scope scope, final int x, final int top) {
        final HudFadeConfig.InfoSettings settings = this.settingsFor(scope);

        this.addRenderableWidget(new StringWidget(x + 2, top + 6, COL_WIDTH - 4, CONTROL_HEIGHT, Component.literal(scope.label), this.font));

        final CycleButton<Boolean> enabled = this.addRenderableWidget(CycleButton.builder((Boolean value) -> Component.literal(value ? "ON" : "OFF"), settings.enabled)
                .withValues(Boolean.TRUE, Boolean.FALSE)
                .displayOnlyValue()
                .create(x, top + ROW_GAP, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        final CycleButton<HudCorner> corner = this.addRenderableWidget(CycleButton.builder((HudCorner value) -> Component.literal(value.commandName().toUpperCase()), settings.corner)
                .withValues(HudCorner.values())
                .displayOnlyValue()
                .create(x, top + ROW_GAP * 2, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        this.addRenderableWidget(Button.builder(Component.literal("Reset"), button -> {
            this.saveVisibleColumnsToConfig();
            // The page is saved before the reset so the other columns keep their edits; the item
            // then takes a copy of the shared info defaults, and the rebuild shows it.
            HudClientState.CONFIG.resetInfo(scope.item);
            this.rebuildWidgets();
        }).bounds(x, top + ROW_GAP * 3, COL_WIDTH, CONTROL_HEIGHT).build());

        this.visibleColumns.add(new ColumnWidgets(scope, enabled, corner));
    }

    private HudFadeConfig.InfoSettings settingsFor(final Scope scope) {
        return HudClientState.CONFIG.getInfo(scope.item);
    }

    private void saveVisibleColumnsToConfig() {
        for (final ColumnWidgets column : this.visibleColumns) {
            final HudFadeConfig.InfoSettings settings = this.settingsFor(column.scope);
            settings.enabled = column.enabledCycle.getValue();
            settings.corner = column.cornerCycle.getValue();
        }
        // The scale widget does not exist until the first layout, so a save before then leaves the
        // scale untouched.
        if (this.textScaleCycle != null) {
            HudClientState.CONFIG.infoTextScale = HudFadeConfig.clampInfoTextScale(this.textScaleCycle.getValue());
        }
    }

    private void setAllEnabled(final boolean enabled) {
        for (final PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            HudClientState.CONFIG.getInfo(item).enabled = enabled;
        }
    }

    /**
     * One column per info item in enum order, labelled with the item's command name.
     */
    private static List<Scope> buildDisplayScopes() {
        final List<Scope> scopes = new ArrayList<>();
        for (final PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            scopes.add(new Scope(item, item.commandName()));
        }
        return scopes;
    }

    private static final class Scope {
        private final PlayerInfoHudItem item;
        private final String label;

        Scope(final PlayerInfoHudItem item, final String label) {
            this.item = item;
            this.label = label;
        }
    }

    private static final class ColumnWidgets {
        private final Scope scope;
        private final CycleButton<Boolean> enabledCycle;
        private final CycleButton<HudCorner> cornerCycle;

        private ColumnWidgets(final Scope scope, final CycleButton<Boolean> enabledCycle, final CycleButton<HudCorner> cornerCycle) {
            this.scope = scope;
            this.enabledCycle = enabledCycle;
            this.cornerCycle = cornerCycle;
        }
    }
}
