// Stand-in for Minecraft's world: its game time, one light level and biome, and block names at positions.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class Level {
    public long gameTime;
    public int light = 15;
    public String biome = "plains";
    public final Map<Long, String> blocks = new HashMap<>();

    public long getGameTime() {
        return this.gameTime;
    }

    /**
     * Ignores the position and gives one light level for the whole world, unlike Minecraft's light
     * per position.
     */
    public int getMaxLocalRawBrightness(final BlockPos pos) {
        return this.light;
    }

    public Holder<Biome> getBiome(final BlockPos pos) {
        return new Holder<>(new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", this.biome)));
    }

    public BlockState getBlockState(final BlockPos pos) {
        return new BlockState(new Block(this.blocks.getOrDefault(pos.asLong(), "Air")));
    }

    public record BlockState(Block getBlock) {
    }

    public record Block(String name) {
        public Component getName() {
            return Component.literal(this.name);
        }
    }
}
