// Replacement for CodxLib's command source, written from its callers: who ran a client command; replies go to chat.
package codx.codxlib.api.command;

import net.minecraft.network.chat.Component;

public final class CodxCommandSource {
    public void reply(final Component message) {
        System.out.println("[chat] " + message.getString());
    }
}
