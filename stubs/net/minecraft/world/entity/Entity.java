// Stand-in for Minecraft's entity: id, name and position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    private final String name;
    public double x;
    public double y;
    public double z;

    public Entity(final String name, final double x, final double y, final double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getId() {
        return this.id;
    }

    public double getX() {
        return this.x;
    }

    public double getZ() {
        return this.z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
    }

    /**
     * Plain name only; Minecraft's display name also adds team formatting and a hover event.
     */
    public Component getDisplayName() {
        return Component.literal(this.name);
    }
}
