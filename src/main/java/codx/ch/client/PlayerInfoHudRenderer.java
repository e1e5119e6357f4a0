/*
 * Builds one-line text readouts about the local player each frame and draws them stacked in the
 * screen corners picked by the config. render gathers the enabled items in enum order, asks
 * lineFor for each item's text, files the text under that item's corner, and then has drawCorner
 * lay out each corner's stack at the configured text scale. Speed is the one value kept between
 * frames: updateSpeedSample runs once per render before the lines are built, and it stores a
 * blocks-per-second figure in static fields that the SPEED line reads. Nothing is drawn while the
 * config is missing, there is no player or level, or the GUI is hidden.
 */
package codx.ch.client;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public final class PlayerInfoHudRenderer {
    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    /**
     * Long.MIN_VALUE marks that no position has been sampled yet, so the first sample only records
     * a starting point.
     */
    private static long lastSpeedTick = Long.MIN_VALUE;
    private static double lastSpeedX;
    private static double lastSpeedZ;
    /**
     * Stays 0 until a second distinct game tick has been sampled, and then holds the last computed
     * value between ticks.
     */
    private static double currentBlocksPerSecond;

    private PlayerInfoHudRenderer() {
    }

    public static void render(GuiGraphicsExtractor graphics) {
        if (HudClientState.CONFIG == null) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        ClientLevel level = minecraft.level;
        if (player == null || level == null || minecraft.options.hideGui) {
            return;
        }

        // Every corner starts with an empty list, so the add below finds a list for any configured
        // corner and drawCorner gets a list even for corners with nothing in them.
        Map<HudCorner, List<String>> grouped = new EnumMap<>(HudCorner.class);
        for (HudCorner corner : HudCorner.values()) {
            grouped.put(corner, new ArrayList<>());
        }

        // Sampling comes before the lines are built so that the SPEED line shows the figure for
        // the current tick.
        updateSpeedSample(player, level.getGameTime());

        // The order of the enum values sets the top-to-bottom order of lines within a corner.
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            HudFadeConfig.InfoSettings settings = HudClientState.CONFIG.getInfo(item);
            if (!settings.enabled) {
                continue;
            }
            String line = lineFor(item, minecraft, player, level);
            if (line.isEmpty()) {
                continue;
            }
            grouped.get(settings.corner).add(line);
        }

        drawCorner(graphics, grouped.get(HudCorner.TOP_LEFT), HudCorner.TOP_LEFT);
        drawCorner(graphics, grouped.get(HudCorner.TOP_RIGHT), HudCorner.TOP_RIGHT);
        drawCorner(graphics, grouped.get(HudCorner.BOTTOM_RIGHT), HudCorner.BOTTOM_RIGHT);
        drawCorner(graphics, grouped.get(HudCorner.BOTTOM_LEFT), HudCorner.BOTTOM_LEFT);
    }

    private static String lineFor(PlayerInfoHudItem item, Minecraft minecraft, Player player, Level level) {
        BlockPos pos = player.blockPosition();
        return switch (item) {
            case COORDS -> String.format(Locale.ROOT, "XYZ: %d %d %d", pos.getX(), pos.getY(), pos.getZ());
            case FPS -> String.format(Locale.ROOT, "FPS: %d", Minecraft.getInstance().getFps());
            case CHUNK_COORDS -> {
                // An arithmetic shift by 4 floors the division by 16, so negative positions land
                // in the right chunk: x=33 gives 2, x=-1 gives -1, and x=-17 gives -2.
                int chunkX = pos.getX() >> 4;
                int chunkZ = pos.getZ() >> 4;
                yield String.format(Locale.ROOT, "Chunk: %d %d", chunkX, chunkZ);
            }
            case FACING -> {
                Direction direction = player.getDirection();
                yield String.format(Locale.ROOT, "Facing: %s", direction.getName().toUpperCase(Locale.ROOT));
            }
            case LIGHT -> String.format(Locale.ROOT, "Light: %d", level.getMaxLocalRawBrightness(pos));
            case BIOME -> "Biome: " + biomeName(level.getBiome(pos));
            case MEMORY -> memoryLine();
            case LOOKING_AT -> lookingAtLine(minecraft);
            case SPEED -> String.format(Locale.ROOT, "Speed: %.2f b/s", currentBlocksPerSecond);
            case PING -> String.format(Locale.ROOT, "Ping: %s", pingLine(minecraft, player));
        };
    }

    private static String biomeName(Holder<Biome> biomeHolder) {
        // A holder with no registry key has nothing to print, so it shows "unknown" instead of an
        // identifier.
        ResourceKey<Biome> key = biomeHolder.unwrapKey().orElse(null);
        if (key == null) {
            return "unknown";
        }
        return key.identifier().toString();
    }

    private static String memoryLine() {
        Runtime runtime = Runtime.getRuntime();
        // Used memory is the heap the JVM has committed minus its free part, and max is the JVM's
        // upper heap limit. Integer division truncates to whole MiB, so 1.5 MiB shows as 1.
        long used = runtime.totalMemory() - runtime.freeMemory();
        long max = runtime.maxMemory();

        long usedMb = used / (1024L * 1024L);
        long maxMb = max / (1024L * 1024L);
        return String.format(Locale.ROOT, "Memory: %d/%d MB", usedMb, maxMb);
    }

    private static String lookingAtLine(Minecraft minecraft) {
        HitResult hit = minecraft.hitResult;
        // A null hit and a miss both read "none". Only block and entity hits go on to show a name
        // and a position.
        if (hit == null || hit.getType() == HitResult.Type.MISS) {
            return "Looking: none";
        }

        if (hit instanceof BlockHitResult blockHit) {
            BlockPos pos = blockHit.getBlockPos();
            String blockName = minecraft.level != null
                    ? minecraft.level.getBlockState(pos).getBlock().getName().getString()
                    : "block";
            return String.format(Locale.ROOT, "Looking: %s @ %d %d %d", blockName, pos.getX(), pos.getY(), pos.getZ());
        }

        if (hit instanceof EntityHitResult entityHit) {
            Entity entity = entityHit.getEntity();
            BlockPos pos = entity.blockPosition();
            return String.format(Locale.ROOT,
                    "Looking: %s @ %d %d %d",
                    entity.getDisplayName().getString(),
                    pos.getX(),
                    pos.getY(),
                    pos.getZ());
        }

        return "Looking: none";
    }

    private static String pingLine(Minecraft minecraft, Player player) {
        // Without a connection, or with no player-list entry for this player's UUID, the ping
        // shows as "--" instead of a number.
        if (minecraft.getConnection() == null) {
            return "--";
        }

        PlayerInfo info = minecraft.getConnection().getPlayerInfo(player.getUUID());
        if (info == null) {
            return "--";
        }

        return info.getLatency() + " ms";
    }

    /**
     * Runs on every frame, but only does work when the game tick has advanced, because several
     * frames can share one tick. Speed is horizontal distance times 20 ticks per second, divided
     * by the ticks that have passed: moving 0.5 blocks over 2 ticks gives 0.5*20/2 = 5.00 b/s.
     * Vertical movement is ignored.
     */
    private static void updateSpeedSample(Player player, long tick) {
        if (tick == lastSpeedTick) {
            return;
        }

        double x = player.getX();
        double z = player.getZ();
        if (lastSpeedTick != Long.MIN_VALUE) {
            double distance = Math.hypot(x - lastSpeedX, z - lastSpeedZ);
            currentBlocksPerSecond = distance * 20.0D / (tick - lastSpeedTick);
        }

        lastSpeedX = x;
        lastSpeedZ = z;
        lastSpeedTick = tick;
    }

    private static void drawCorner(GuiGraphicsExtractor graphics, List<String> lines, HudCorner corner) {
        if (lines == null || lines.isEmpty()) {
            return;
        }

        // Drawing happens inside a scaled pose, so the screen size and the padding are divided by
        // the scale to get coordinates in scaled space. For example, a width of 480 at scale 1.5
        // gives 320, and a padding of 4/1.5 rounds to 3. Line height is not divided: with a font
        // height of 9 it is max(11, 10) = 11.
        float scale = (float) HudClientState.CONFIG.clampedInfoTextScale();
        Font font = Minecraft.getInstance().font;
        int width = graphics.guiWidth();
        int height = graphics.guiHeight();
        int scaledWidth = Math.max(1, Math.round(width / scale));
        int scaledHeight = Math.max(1, Math.round(height / scale));
        int scaledPadding = Math.max(1, Math.round(PADDING / scale));
        int scaledLineHeight = Math.max(font.lineHeight + 2, LINE_HEIGHT);

        // For bottom corners the stack starts high enough that the last line ends one padding
        // above the bottom edge. With a scaled height of 270, a padding of 3 and 3 lines of 11, y
        // = 270-3-33 = 234.
        int y = (corner == HudCorner.BOTTOM_LEFT || corner == HudCorner.BOTTOM_RIGHT)
                ? scaledHeight - scaledPadding - (lines.size() * scaledLineHeight)
                : scaledPadding;

        // Pushing and popping the matrix keeps the scale limited to this corner's text.
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale, scale);
        for (String line : lines) {
            int lineWidth = font.width(line);
            // Right-hand corners line up the right edge of each line, using that line's own width.
            int x = (corner == HudCorner.TOP_RIGHT || corner == HudCorner.BOTTOM_RIGHT)
                    ? scaledWidth - scaledPadding - lineWidth
                    : scaledPadding;

            graphics.text(font, line, x, y, TEXT_COLOR, true);
            y += scaledLineHeight;
        }
        graphics.pose().popMatrix();
    }
}
