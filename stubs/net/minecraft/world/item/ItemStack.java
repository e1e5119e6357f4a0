// Stand-in for Minecraft's item stack: an item id and a count.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(String getItem, int getCount) {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0);

    public Component getHoverName() {
        return Component.literal(this.getItem);
    }
}
