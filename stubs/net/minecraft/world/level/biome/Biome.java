// Stand-in for Minecraft's biome: a type that biome keys name.
package net.minecraft.world.level.biome;

public final class Biome {
    private Biome() {
    }
}
