// Stand-in for the Minecraft client with Fabric Loader in it: it loads the mods found by their fabric.mod.json on the
// class path, then reads typed lines (chat commands, ticks, changes to the world, screen input) until their end.
package net.minecraft.client.main;

import codx.codxlib.api.command.CodxCommandSource;
import codx.codxlib.api.command.CodxCommands;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public final class Main {
    /** Each loaded mod's version by its id, as its fabric.mod.json gives it. */
    public static final Map<String, String> MOD_VERSIONS = new HashMap<>();

    private Main() {
    }

    public static void main(final String[] args) throws Exception {
        // Arguments are ignored and the game directory is fixed; Minecraft's Main parses options
        // such as --gameDir.
        start(new File("run"));
        play(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Starts a new game in the directory and loads the mods: all main entry points, then all client ones. */
    public static Minecraft start(final File gameDirectory) throws Exception {
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        final Minecraft minecraft = new Minecraft(gameDirectory);
        final List<JsonObject> mods = new ArrayList<>();
        for (final URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                final JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                // A second fabric.mod.json with the same id only overwrites the version here, and
                // both mods still load; Fabric Loader stops with an error on duplicate ids.
                MOD_VERSIONS.put(mod.get("id").getAsString(), mod.get("version").getAsString());
                mods.add(mod);
            }
        }
        for (final ModInitializer entrypoint : entrypoints(mods, "main", ModInitializer.class)) {
            entrypoint.onInitialize();
        }
        for (final ClientModInitializer entrypoint : entrypoints(mods, "client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
        return minecraft;
    }

    private static <T> List<T> entrypoints(final List<JsonObject> mods, final String kind, final Class<T> type)
            throws ReflectiveOperationException {
        final List<T> created = new ArrayList<>();
        for (final JsonObject mod : mods) {
            final JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all != null && all.has(kind)) {
                for (final JsonElement name : all.getAsJsonArray(kind)) {
                    // Each entry must be a plain class name with a no-argument constructor; Fabric
                    // Loader also accepts object entries with a language adapter, and field or
                    // method references.
                    created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                }
            }
        }
        return created;
    }

    public static void play(final BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                try {
                    handle(Minecraft.getInstance(), line.trim());
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
            }
        }
    }

    private static void handle(final Minecraft minecraft, final String line) {
        final String[] words = line.split(" +");
        if (line.startsWith("/")) {
            CodxCommands.dispatch(line.substring(1), new CodxCommandSource());
            runTasks(minecraft);
            return;
        }
        switch (words[0]) {
            case "tick" -> tick(minecraft, words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "set" -> set(minecraft, words);
            case "screen" -> printScreen(minecraft);
            case "click" -> {
                final AbstractWidget widget = widget(minecraft, words[1]);
                if (widget instanceof Button button) {
                    button.onPress();
                } else if (widget instanceof CycleButton<?> cycle) {
                    cycle.onPress();
                }
            }
            case "type" -> {
                final String[] parts = line.split(" +", 3);
                ((EditBox) widget(minecraft, parts[1])).setValue(parts.length > 2 ? parts[2] : "");
            }
            case "esc" -> {
                if (minecraft.screen != null) {
                    minecraft.screen.onClose();
                }
            }
            default -> System.out.println("unknown line: " + line);
        }
    }

    private static void runTasks(final Minecraft minecraft) {
        while (!minecraft.tasks.isEmpty()) {
            minecraft.tasks.poll().run();
        }
    }

    /** Each tick: the queued tasks, effect durations - 1, the end-of-tick listeners, game time + 1, one HUD frame; the last frame is printed. */
    private static void tick(final Minecraft minecraft, final int count) {
        GuiGraphicsExtractor frame = null;
        for (int i = 0; i < count; i++) {
            runTasks(minecraft);
            minecraft.player.effects.replaceAll(effect -> new MobEffectInstance(effect.getEffect(), effect.getAmplifier(), effect.getDuration() - 1));
            minecraft.player.effects.removeIf(effect -> effect.getDuration() <= 0);
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(minecraft));
            minecraft.level.gameTime++;
            // One HUD frame is drawn per tick here, whereas the real client draws frames at its
            // frame rate, apart from its 20 ticks a second.
            frame = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
            final DeltaTracker deltaTracker = new DeltaTracker();
            for (final var layer : minecraft.hudLayers.values()) {
                layer.extractRenderState(frame, deltaTracker);
            }
        }
        if (frame != null) {
            System.out.println("layers: " + String.join(" ", frame.layers));
            frame.texts.forEach(text -> System.out.println("text " + text));
        }
    }

    private static void set(final Minecraft minecraft, final String[] words) {
        final LocalPlayer player = minecraft.player;
        switch (words[1]) {
            case "health" -> player.health = Float.parseFloat(words[2]);
            case "food" -> player.foodData.foodLevel = Integer.parseInt(words[2]);
            case "xp" -> {
                player.experienceLevel = Integer.parseInt(words[2]);
                player.experienceProgress = words.length > 3 ? Float.parseFloat(words[3]) : 0.0F;
            }
            case "armor" -> player.armor = Integer.parseInt(words[2]);
            case "air" -> player.airSupply = Integer.parseInt(words[2]);
            case "slot" -> player.inventory.selected = Integer.parseInt(words[2]);
            case "item" -> player.inventory.items[Integer.parseInt(words[2])] = new ItemStack(words[3], Integer.parseInt(words[4]));
            case "pos" -> {
                player.x = Double.parseDouble(words[2]);
                player.y = Double.parseDouble(words[3]);
                player.z = Double.parseDouble(words[4]);
            }
            case "facing" -> player.facing = Direction.valueOf(words[2].toUpperCase(Locale.ROOT));
            case "effect" -> {
                if (words[2].equals("none")) {
                    player.effects.clear();
                } else {
                    player.effects.add(new MobEffectInstance(words[2], Integer.parseInt(words[3]), Integer.parseInt(words[4])));
                }
            }
            case "mount" -> player.vehicle = words[2].equals("none")
                    ? null
                    : new LivingEntity(words[2], Float.parseFloat(words[3]), player.x, player.y, player.z);
            case "look" -> minecraft.hitResult = look(minecraft, words);
            case "light" -> minecraft.level.light = Integer.parseInt(words[2]);
            case "biome" -> minecraft.level.biome = words[2];
            case "ping" -> minecraft.getConnection().getPlayerInfo(player.getUUID()).latency = Integer.parseInt(words[2]);
            case "fps" -> minecraft.fps = Integer.parseInt(words[2]);
            case "hideGui" -> minecraft.options.hideGui = Boolean.parseBoolean(words[2]);
            default -> System.out.println("unknown value: " + words[1]);
        }
    }

    /** {@code look nothing}, or {@code look block NAME X Y Z} (the block is put there), or {@code look entity NAME X Y Z}. */
    private static HitResult look(final Minecraft minecraft, final String[] words) {
        if (words[2].equals("nothing")) {
            return new HitResult(HitResult.Type.MISS);
        }
        final int x = Integer.parseInt(words[4]);
        final int y = Integer.parseInt(words[5]);
        final int z = Integer.parseInt(words[6]);
        if (words[2].equals("block")) {
            final BlockPos pos = new BlockPos(x, y, z);
            minecraft.level.blocks.put(pos.asLong(), words[3]);
            return new BlockHitResult(pos, Direction.UP);
        }
        return new EntityHitResult(new Entity(words[3], x, y, z));
    }

    private static void printScreen(final Minecraft minecraft) {
        if (minecraft.screen == null) {
            System.out.println("screen: none");
            return;
        }
        System.out.println("screen: " + minecraft.screen.getTitle().getString());
        final List<AbstractWidget> widgets = minecraft.screen.renderables;
        for (int i = 0; i < widgets.size(); i++) {
            final AbstractWidget widget = widgets.get(i);
            final String text = widget instanceof EditBox box ? box.getValue() : widget.getMessage().getString();
            System.out.println((i + 1) + " " + widget.getClass().getSimpleName() + " \"" + text + "\""
                    + (widget.active ? "" : " inactive"));
        }
    }

    private static AbstractWidget widget(final Minecraft minecraft, final String number) {
        if (minecraft.screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return minecraft.screen.renderables.get(Integer.parseInt(number) - 1);
    }
}
