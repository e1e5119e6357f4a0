// Stand-in for Fabric API's HUD registry: it changes the game's ordered list of HUD layers.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private HudElementRegistry() {
    }

    public static void replaceElement(final Identifier id, final Function<HudElement, HudElement> replacer) {
        Minecraft.getInstance().hudLayers.computeIfPresent(id, (key, layer) -> replacer.apply(layer));
    }

    public static void attachElementAfter(final Identifier after, final Identifier id, final HudElement element) {
        final Map<Identifier, HudElement> layers = Minecraft.getInstance().hudLayers;
        final Map<Identifier, HudElement> before = new LinkedHashMap<>(layers);
        layers.clear();
        before.forEach((key, layer) -> {
            layers.put(key, layer);
            if (key.equals(after)) {
                layers.put(id, element);
            }
        });
    }
}
