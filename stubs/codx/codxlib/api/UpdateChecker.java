// Replacement for CodxLib's Modrinth update check, written from its callers. Modrinth can't be reached here:
// it keeps the mod and logs that its check is registered, and never touches the network.
package codx.codxlib.api;

import java.util.ArrayList;
import java.util.List;

public final class UpdateChecker {
    public static final List<ModInfo> REGISTERED = new ArrayList<>();

    private UpdateChecker() {
    }

    public static void register(final ModInfo mod) {
        REGISTERED.add(mod);
        System.out.println(mod.prefix() + " Update check registered for " + mod.slug() + " " + mod.version()
                + " (Modrinth is not reached from here)");
    }
}
