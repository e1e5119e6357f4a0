// Stand-in for Fabric API's ids of the vanilla HUD layers.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

/**
 * Only some of the layer ids that Fabric API declares are here; ids such as the chat and the
 * player list are absent.
 */
public final class VanillaHudElements {
    public static final Identifier CROSSHAIR = vanilla("crosshair");
    public static final Identifier HOTBAR = vanilla("hotbar");
    public static final Identifier ARMOR_BAR = vanilla("armor_bar");
    public static final Identifier HEALTH_BAR = vanilla("health_bar");
    public static final Identifier FOOD_BAR = vanilla("food_bar");
    public static final Identifier AIR_BAR = vanilla("air_bar");
    public static final Identifier MOUNT_HEALTH = vanilla("mount_health");
    public static final Identifier INFO_BAR = vanilla("info_bar");
    public static final Identifier EXPERIENCE_LEVEL = vanilla("experience_level");
    public static final Identifier HELD_ITEM_TOOLTIP = vanilla("held_item_tooltip");
    public static final Identifier MOB_EFFECTS = vanilla("mob_effects");
    public static final Identifier BOSS_BAR = vanilla("boss_bar");

    private VanillaHudElements() {
    }

    private static Identifier vanilla(final String path) {
        return Identifier.fromNamespaceAndPath("minecraft", path);
    }
}
