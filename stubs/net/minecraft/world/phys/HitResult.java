// Stand-in for Minecraft's hit result: what the crosshair is on.
package net.minecraft.world.phys;

public class HitResult {
    private final Type type;

    public HitResult(final Type type) {
        this.type = type;
    }

    public Type getType() {
        return this.type;
    }

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
