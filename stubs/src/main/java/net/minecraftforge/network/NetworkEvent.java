// Stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

import net.minecraft.server.level.*;

public class NetworkEvent {
    /**
     * Holds only the sender; Forge's context also queues work and marks packets handled.
     */
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        public ServerPlayer getSender() { return sender; }
    }
}
