// Replacement for CodxLib's entry class, written from its callers: it answers a loaded mod's version.
package codx.codxlib.api;

import net.minecraft.client.main.Main;

public final class CodxLib {
    private CodxLib() {
    }

    /** The version in the mod's fabric.mod.json, as the loader read it. */
    public static String version(final String modId) {
        return Main.MOD_VERSIONS.get(modId);
    }
}
