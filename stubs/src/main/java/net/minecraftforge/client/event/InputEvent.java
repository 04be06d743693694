// Stand-in for Forge's InputEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.*;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
        /**
         * Drops the key code, which Forge's event exposes through getKey.
         */
        public Key(int key) {}
    }
}
