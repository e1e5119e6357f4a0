// Stand-in for Fabric API's client tick events: the stand-in game runs the listeners at the end of each tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    private ClientTickEvents() {
    }

    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    public static final class Event {
        /**
         * Fabric's Event does not expose listeners.
         */
        public final List<EndTick> listeners = new ArrayList<>();

        public void register(final EndTick listener) {
            this.listeners.add(listener);
        }
    }
}
