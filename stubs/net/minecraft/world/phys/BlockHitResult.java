// Stand-in for Minecraft's hit on a block: its position and the face hit.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final Direction direction;

    public BlockHitResult(final BlockPos pos, final Direction direction) {
        super(Type.BLOCK);
        this.pos = pos;
        this.direction = direction;
    }

    public BlockPos getBlockPos() {
        return this.pos;
    }

    public Direction getDirection() {
        return this.direction;
    }
}
