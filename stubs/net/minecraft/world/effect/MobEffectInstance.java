// Stand-in for Minecraft's active effect: which effect, its amplifier and its duration.
package net.minecraft.world.effect;

public record MobEffectInstance(String getEffect, int getAmplifier, int getDuration) {
}
