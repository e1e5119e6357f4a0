/*
 * Holds the client's shared config and fade controller, loaded once by init from the cleanhud JSON
 * store; save writes the store back and does nothing before init has run.
 */
package codx.ch.client;

import codx.codxlib.api.JsonConfig;

public final class HudClientState {
    public static HudFadeConfig CONFIG;
    public static HudFadeController CONTROLLER;

    private static JsonConfig<HudFadeConfig> store;

    private HudClientState() {
    }

    public static void init() {
        if (CONFIG != null && CONTROLLER != null) {
            return;
        }
        store = JsonConfig.forMod("cleanhud", HudFadeConfig.class, HudFadeConfig::defaults);
        store.get().fillMissing();
        CONFIG = store.get();
        CONTROLLER = new HudFadeController(CONFIG);
    }

    public static void save() {
        if (store != null) {
            store.save();
        }
    }
}
