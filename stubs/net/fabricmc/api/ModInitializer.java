// Stand-in for Fabric Loader's main entry point: the stand-in game creates it and calls onInitialize().
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
