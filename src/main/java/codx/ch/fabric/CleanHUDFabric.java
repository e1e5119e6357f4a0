/*
 * Runs the mod's shared common setup when the mod loader starts the mod.
 */
package codx.ch.fabric;

import codx.ch.CleanHUDMod;

import net.fabricmc.api.ModInitializer;

public class CleanHUDFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        CleanHUDMod.commonInit();
    }
}
