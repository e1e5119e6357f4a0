// Stand-in for Fabric Loader's client entry point: the stand-in game calls it after the main ones.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
