// Replacement for CodxLib's command context, written from its callers: the source and the parsed arguments.
package codx.codxlib.api.command;

import java.util.Map;

public record CodxCommandContext(CodxCommandSource source, Map<String, Object> arguments) {
    public String getString(final String name) {
        return (String) this.arguments.get(name);
    }

    public boolean getBool(final String name) {
        return (Boolean) this.arguments.get(name);
    }

    public int getInt(final String name) {
        return (Integer) this.arguments.get(name);
    }
}
