/*
 * Settings screen that edits per-element HUD fade settings as a table: a label column of row
 * names, then one column of controls per HUD element, paged left and right when the window is too
 * narrow. The widgets only hold edits. saveVisibleColumnsToConfig copies the visible columns'
 * values into the HudClientState.CONFIG settings, and HudClientState.save writes them out. The
 * page buttons, each column's Reset, Info HUD and onSave all run saveVisibleColumnsToConfig first,
 * because a rebuild or a screen change drops the current widgets and any edits held only in them.
 */
package codx.ch.client;

import codx.codxlib.api.ui.CodxConfigScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Configuration screen for per-element HUD fade settings, shown as paged columns. */
public final class CleanHUDConfigScreen extends CodxConfigScreen {
    /**
     * Layout in pixels: a 132-wide label column, then 110-wide element columns with 8 between
     * them. Rows are 30 apart starting 42 from the top, and controls are 20 tall.
     */
    private static final int LABEL_COL_WIDTH = 132;
    private static final int COL_WIDTH = 110;
    private static final int COL_GAP = 8;
    private static final int TOP_MARGIN = 42;
    private static final int ROW_GAP = 30;
    private static final int CONTROL_HEIGHT = 20;

    /**
     * Widget sets for the columns drawn on the current page, in display order. addColumn fills
     * this list, and saveVisibleColumnsToConfig reads it back.
     */
    private final List<ColumnWidgets> visibleColumns = new ArrayList<>();
    /**
     * Holds every Scope except GLOBAL, in enum order, which gives 11 columns.
     */
    private final List<Scope> displayScopes = buildDisplayScopes();

    /**
     * Index into displayScopes of the leftmost column shown. It is kept across rebuilds and
     * clamped in addContents.
     */
    private int pageStartIndex = 0;

    public CleanHUDConfigScreen(Screen parent) {
        super(parent, Component.literal("CleanHUD Settings"));
    }

    @Override
    protected void addContents() {
        // The list is cleared first so it only holds the columns built in this pass, not widgets
        // from an earlier layout.
        visibleColumns.clear();

        int left = 18;
        int top = TOP_MARGIN;
        int tableLeft = left + LABEL_COL_WIDTH;
        int availableWidth = width - tableLeft - 18;
        // Example: a width of 480 gives tableLeft 150, availableWidth 480 - 150 - 18 = 312, and
        // 312 / 118 = 2 columns per page. Math.max keeps at least one column even in a very narrow
        // window.
        int colsPerPage = Math.max(1, availableWidth / (COL_WIDTH + COL_GAP));
        int totalCols = displayScopes.size();
        int maxPageStart = Math.max(0, totalCols - colsPerPage);
        // A resize can change colsPerPage, so the start is pulled back to keep the last page full.
        // With 11 columns and 2 per page, maxPageStart is 9.
        if (pageStartIndex > maxPageStart) {
            pageStartIndex = maxPageStart;
        }

        addRowLabel(Component.literal("UI Item"), left, top);
        addRowLabel(Component.literal("Fade enabled"), left, top + ROW_GAP);
        addRowLabel(Component.literal("Hold ticks"), left, top + ROW_GAP * 2);
        addRowLabel(Component.literal("Fade ticks"), left, top + ROW_GAP * 3);
        addRowLabel(Component.literal("Fade if not full"), left, top + ROW_GAP * 4);
        addRowLabel(Component.literal("Reset"), left, top + ROW_GAP * 5);

        int endExclusive = Math.min(totalCols, pageStartIndex + colsPerPage);
        for (int idx = pageStartIndex; idx < endExclusive; idx++) {
            Scope scope = displayScopes.get(idx);
            int col = idx - pageStartIndex;
            int x = tableLeft + col * (COL_WIDTH + COL_GAP);
            addColumn(scope, x, top);
        }

        // Six rows end at 42 + 180 = 222. The nav buttons sit at 230, and Apply sits one row lower
        // at 258.
        int bottomY = top + ROW_GAP * 6 + 6;
        int navY = bottomY + 2;
        int buttonY = bottomY + ROW_GAP;

        Button prev = addRenderableWidget(Button.builder(Component.literal("< Prev"), b -> {
            saveVisibleColumnsToConfig();
            // Before the page moves, the current page's edits are saved, since rebuildWidgets
            // replaces these widgets.
            pageStartIndex = Math.max(0, pageStartIndex - colsPerPage);
            rebuildWidgets();
        }).bounds(left, navY, 74, CONTROL_HEIGHT).build());
        prev.active = pageStartIndex > 0;

        Button next = addRenderableWidget(Button.builder(Component.literal("Next >"), b -> {
            saveVisibleColumnsToConfig();
            // Next steps by a full page but is capped at maxPageStart. With 2 per page the starts
            // go 0, 2, 4, 6, 8, 9, so the last two pages share a column.
            pageStartIndex = Math.min(maxPageStart, pageStartIndex + colsPerPage);
            rebuildWidgets();
        }).bounds(left + 82, navY, 74, CONTROL_HEIGHT).build());
        // Next stays disabled once the last column is on screen.
        next.active = endExclusive < totalCols;

        addRenderableWidget(Button.builder(Component.literal("Info HUD"), b -> {
            // Edits are copied and written out before switching, and this screen becomes the
            // parent of the info screen.
            saveVisibleColumnsToConfig();
            HudClientState.save();
            minecraft.setScreen(new CleanHUDInfoConfigScreen(this));
        }).bounds(left + 82 + 82, navY, 100, CONTROL_HEIGHT).build());

        // Apply is at most 260 wide, shrinks to leave 18 on each side in narrow windows, and is
        // centred horizontally.
        int applyWidth = Math.min(260, width - 36);
        int applyX = (width - applyWidth) / 2;
        addRenderableWidget(Button.builder(Component.literal("Apply"), b -> {
            saveVisibleColumnsToConfig();
            HudClientState.save();
        }).bounds(applyX, buttonY, applyWidth, CONTROL_HEIGHT).build());
    }

    @Override
    protected void onSave() {
        // onSave runs the same steps as Apply: copy the widget values, then persist.
        saveVisibleColumnsToConfig();
        HudClientState.save();
    }

    private void addRowLabel(Component text, int x, int y) {
        // The label is shifted 2 right and 6 down so its text lines up with the 20-high controls
        // beside it.
        addRenderableWidget(new StringWidget(x + 2, y + 6, LABEL_COL_WIDTH - 6, CONTROL_HEIGHT, text, font));
    }

    @SuppressWarnings("unchecked")
    private void addColumn(Scope scope, int x, int top) {
        // Every control in the column starts from the current values in this scope's settings.
        HudFadeConfig.Settings cfg = settingsFor(scope);

        addRenderableWidget(new StringWidget(x + 2, top + 6, COL_WIDTH - 4, CONTROL_HEIGHT, Component.literal(scope.label), font));

        // The cycle buttons' change callbacks are empty; their values are only read when
        // saveVisibleColumnsToConfig runs.
        CycleButton<Boolean> fadeEnabled = addRenderableWidget(
                CycleButton.builder((Boolean val) -> Component.literal(val ? "ON" : "OFF"), cfg.fadeEnabled)
                        .withValues(Boolean.TRUE, Boolean.FALSE)
                        .displayOnlyValue()
                        .create(x, top + ROW_GAP, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (b, v) -> {
                        }));

        EditBox holdTicks = addRenderableWidget(new EditBox(font, x, top + ROW_GAP * 2, COL_WIDTH, CONTROL_HEIGHT, Component.literal("")));
        // The text boxes hold raw text, which is parsed and clamped only at save time.
        holdTicks.setValue(Integer.toString(cfg.holdTicks));

        EditBox fadeTicks = addRenderableWidget(new EditBox(font, x, top + ROW_GAP * 3, COL_WIDTH, CONTROL_HEIGHT, Component.literal("")));
        fadeTicks.setValue(Integer.toString(cfg.fadeTicks));

        // Only health and hunger have a "full" state to compare against
        CycleButton<Boolean> fadeIfNotFull = null;
        if (scope.element == HudElementType.HEALTH || scope.element == HudElementType.HUNGER) {
            fadeIfNotFull = addRenderableWidget(
                    CycleButton.builder((Boolean val) -> Component.literal(val ? "ON" : "OFF"), cfg.fadeIfNotFull)
                            .withValues(Boolean.TRUE, Boolean.FALSE)
                            .displayOnlyValue()
                            .create(x, top + ROW_GAP * 4, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (b, v) -> {
                            }));
        } else {
            // Other columns get an "N/A" label and leave fadeIfNotFull null, which
            // saveVisibleColumnsToConfig skips.
            addRenderableWidget(new StringWidget(x + 2, top + ROW_GAP * 4 + 6, COL_WIDTH - 4, CONTROL_HEIGHT, Component.literal("N/A"), font));
        }

        addRenderableWidget(Button.builder(Component.literal("Reset"), b -> {
            // All visible columns are saved first so edits in the other columns survive the
            // rebuild. This column's own edits are then replaced by the reset values, which the
            // rebuild displays.
            saveVisibleColumnsToConfig();
            if (scope.element == null) {
                // A null element marks GLOBAL. A fresh default Settings becomes CONFIG.global, and
                // then setAllFromGlobal is called.
                HudClientState.CONFIG.global = new HudFadeConfig.Settings();
                HudClientState.CONFIG.setAllFromGlobal();
            } else {
                HudClientState.CONFIG.resetElement(scope.element);
            }
            rebuildWidgets();
        }).bounds(x, top + ROW_GAP * 5, COL_WIDTH, CONTROL_HEIGHT).build());

        visibleColumns.add(new ColumnWidgets(
                scope,
                fadeEnabled,
                fadeIfNotFull,
                holdTicks,
                fadeTicks
        ));
    }

    /**
     * GLOBAL maps to CONFIG.global, and every other scope is looked up through CONFIG.get with its
     * element.
     */
    private HudFadeConfig.Settings settingsFor(Scope scope) {
        if (scope.element == null) {
            return HudClientState.CONFIG.global;
        }
        return HudClientState.CONFIG.get(scope.element);
    }

    /**
     * Writes each visible column's widget values into the Settings that settingsFor returns.
     * Columns on other pages are not touched.
     */
    private void saveVisibleColumnsToConfig() {
        for (ColumnWidgets col : visibleColumns) {
            HudFadeConfig.Settings cfg = settingsFor(col.scope);
            cfg.fadeEnabled = col.fadeEnabledCycle.getValue();
            if (col.fadeIfNotFullCycle != null) {
                cfg.fadeIfNotFull = col.fadeIfNotFullCycle.getValue();
            }
            // Unparsable text keeps the old value, and negative numbers are clamped. For example,
            // "abc" keeps 40, "-5" becomes 0, and " 60 " becomes 60.
            cfg.holdTicks = Math.max(0, parseOr(cfg.holdTicks, col.holdTicksInput.getValue()));
            cfg.fadeTicks = Math.max(0, parseOr(cfg.fadeTicks, col.fadeTicksInput.getValue()));
        }
    }

    /**
     * The text is trimmed before parsing. Any text Integer.parseInt rejects, including empty text
     * or a number outside the int range, returns the fallback.
     */
    private static int parseOr(int fallback, String raw) {
        try {
            return Integer.parseInt(raw.trim());
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    /**
     * GLOBAL is the only scope with a null element, so this filter drops exactly that one.
     */
    private static List<Scope> buildDisplayScopes() {
        return Arrays.stream(Scope.values())
                .filter(s -> s.element != null)
                .collect(Collectors.toList());
    }

    /**
     * Each constant pairs a column with its HUD element and header label. GLOBAL's null element is
     * what settingsFor and the Reset button test for.
     */
    private enum Scope {
        GLOBAL(null, "all"),
        HEALTH(HudElementType.HEALTH, "health"),
        HUNGER(HudElementType.HUNGER, "hunger"),
        ARMOR(HudElementType.ARMOR, "armor"),
        AIR(HudElementType.AIR, "air"),
        EXPERIENCE(HudElementType.EXPERIENCE, "experience"),
        MOUNT_HEALTH(HudElementType.MOUNT_HEALTH, "mount_health"),
        HOTBAR(HudElementType.HOTBAR, "hotbar"),
        CROSSHAIR(HudElementType.CROSSHAIR, "crosshair"),
        HELD_ITEM(HudElementType.HELD_ITEM, "held_item"),
        STATUS_EFFECTS(HudElementType.STATUS_EFFECTS, "status_effects"),
        BOSS_BAR(HudElementType.BOSS_BAR, "boss_bar");

        private final HudElementType element;
        private final String label;

        Scope(HudElementType element, String label) {
            this.element = element;
            this.label = label;
        }
    }

    /**
     * Keeps one column's widgets together with its scope so their values can be read back at save
     * time. fadeIfNotFullCycle is null for columns that show "N/A".
     */
    private static final class ColumnWidgets {
        private final Scope scope;
        private final CycleButton<Boolean> fadeEnabledCycle;
        private final CycleButton<Boolean> fadeIfNotFullCycle;
        private final EditBox holdTicksInput;
        private final EditBox fadeTicksInput;

        private ColumnWidgets(Scope scope,
                              CycleButton<Boolean> fadeEnabledCycle,
                              CycleButton<Boolean> fadeIfNotFullCycle,
                              EditBox holdTicksInput,
                              EditBox fadeTicksInput) {
            this.scope = scope;
            this.fadeEnabledCycle = fadeEnabledCycle;
            this.fadeIfNotFullCycle = fadeIfNotFullCycle;
            this.holdTicksInput = holdTicksInput;
            this.fadeTicksInput = fadeTicksInput;
        }
    }
}
