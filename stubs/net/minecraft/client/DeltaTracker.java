// Stand-in for Minecraft's frame timing, which the HUD layers hand on untouched.
package net.minecraft.client;

public final class DeltaTracker {
}
