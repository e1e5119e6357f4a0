// Replacement for CodxLib's command builder, written from its callers: one node of a command tree, a literal word or
// an argument, with its children and the action run when a line ends on it.
package codx.codxlib.api.command;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public final class CodxCommandBuilder {
    final String name;
    private final ArgumentType<?> type;
    private final List<CodxCommandBuilder> children = new ArrayList<>();
    ToIntFunction<CodxCommandContext> command;

    CodxCommandBuilder(final String name, final ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public CodxCommandBuilder executes(final ToIntFunction<CodxCommandContext> command) {
        this.command = command;
        return this;
    }

    public CodxCommandBuilder then(final CodxCommandBuilder child) {
        this.children.add(child);
        return this;
    }

    /** The child that takes the word, literals first; an argument's parse error is thrown. */
    CodxCommandBuilder child(final String word, final Map<String, Object> arguments) {
        for (final CodxCommandBuilder child : this.children) {
            if (child.type == null && child.name.equals(word)) {
                return child;
            }
        }
        for (final CodxCommandBuilder child : this.children) {
            if (child.type != null) {
                arguments.put(child.name, child.type.parse(word));
                return child;
            }
        }
        return null;
    }
}
