// Stand-in for Minecraft's tab-list entry of a player: its latency.
package net.minecraft.client.multiplayer;

public final class PlayerInfo {
    public int latency;

    public int getLatency() {
        return this.latency;
    }
}
