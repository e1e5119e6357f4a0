// Stand-in for Minecraft's living entity: it has health.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float health;

    public LivingEntity(final String name, final float health, final double x, final double y, final double z) {
        super(name, x, y, z);
        this.health = health;
    }

    public float getHealth() {
        return this.health;
    }
}
