// Stand-in for Minecraft's hit on an entity.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public final class EntityHitResult extends HitResult {
    private final Entity entity;

    /**
     * No hit location is kept, unlike Minecraft's.
     */
    public EntityHitResult(final Entity entity) {
        super(Type.ENTITY);
        this.entity = entity;
    }

    public Entity getEntity() {
        return this.entity;
    }
}
