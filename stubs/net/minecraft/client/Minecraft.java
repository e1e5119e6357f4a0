// Stand-in for Minecraft's client: one player and world, the open screen, the queued tasks and the ordered list of
// HUD layers, each vanilla layer recording its id in the frame when it draws.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.HitResult;

public final class Minecraft {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Map<Identifier, HudElement> hudLayers = new LinkedHashMap<>();
    public final Queue<Runnable> tasks = new ArrayDeque<>();
    public final LocalPlayer player = new LocalPlayer();
    public final ClientLevel level = new ClientLevel();
    public HitResult hitResult = new HitResult(HitResult.Type.MISS);
    public Screen screen;
    public int fps = 60;
    private final ClientPacketListener connection = new ClientPacketListener();

    public Minecraft(final File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
        for (final Identifier id : List.of(VanillaHudElements.CROSSHAIR, VanillaHudElements.HOTBAR,
                VanillaHudElements.ARMOR_BAR, VanillaHudElements.HEALTH_BAR, VanillaHudElements.FOOD_BAR,
                VanillaHudElements.AIR_BAR, VanillaHudElements.MOUNT_HEALTH, VanillaHudElements.INFO_BAR,
                VanillaHudElements.EXPERIENCE_LEVEL, VanillaHudElements.HELD_ITEM_TOOLTIP,
                VanillaHudElements.MOB_EFFECTS, VanillaHudElements.BOSS_BAR)) {
            this.hudLayers.put(id, (graphics, deltaTracker) -> graphics.layers.add(id.toString()));
        }
        this.connection.players.put(this.player.getUUID(), new PlayerInfo());
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Only adds the task to the queue and nothing here runs it, while Minecraft runs queued tasks
     * on its client thread.
     */
    public void execute(final Runnable task) {
        this.tasks.add(task);
    }

    /**
     * Unlike Minecraft, the old screen is not told it is removed, a null screen is stored as it
     * is, and init always gets the fixed 427 by 240 rather than the window's scaled size.
     */
    public void setScreen(final Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public int getFps() {
        return this.fps;
    }

    public ClientPacketListener getConnection() {
        return this.connection;
    }

    public static final class Options {
        public boolean hideGui;
    }
}
