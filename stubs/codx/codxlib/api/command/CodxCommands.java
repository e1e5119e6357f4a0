// Replacement for CodxLib's client commands, written from its callers: it builds the command trees and runs the
// chat lines the game hands it.
package codx.codxlib.api.command;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class CodxCommands {
    private static final Map<String, CodxCommandBuilder> ROOTS = new HashMap<>();

    private CodxCommands() {
    }

    public static void registerClient(final Supplier<CodxCommandBuilder> root) {
        final CodxCommandBuilder built = root.get();
        ROOTS.put(built.name, built);
    }

    public static CodxCommandBuilder literal(final String name) {
        return new CodxCommandBuilder(name, null);
    }

    public static CodxCommandBuilder argument(final String name, final ArgumentType<?> type) {
        return new CodxCommandBuilder(name, type);
    }

    /** Runs one chat command, without its slash; a line that fits no path, or a value that does not parse, gets an error. */
    public static void dispatch(final String line, final CodxCommandSource source) {
        final String[] words = line.trim().split(" +");
        final Map<String, Object> arguments = new HashMap<>();
        CodxCommandBuilder node = ROOTS.get(words[0]);
        try {
            for (int i = 1; node != null && i < words.length; i++) {
                node = node.child(words[i], arguments);
            }
        } catch (IllegalArgumentException e) {
            source.reply(Component.literal(e.getMessage() + ": /" + line));
            return;
        }
        if (node == null || node.command == null) {
            source.reply(Component.literal("Unknown or incomplete command: /" + line));
            return;
        }
        node.command.applyAsInt(new CodxCommandContext(source, arguments));
    }
}
