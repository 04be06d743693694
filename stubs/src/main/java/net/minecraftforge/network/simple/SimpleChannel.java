// Stand-in for Forge's SimpleChannel: each message is encoded, decoded and handled by the one local client or the server.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraftforge.network.*;

public class SimpleChannel {
    public final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public record Message<M>(Function<FriendlyByteBuf, M> decoder, BiConsumer<M, FriendlyByteBuf> encoder,
                             BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    /**
     * Ignores the id and direction, so a repeated id or a wrong-side message is never refused.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type); }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        for (ServerPlayer player : target.players().get()) {
            // Only local players get the message, handled at once with no sender; remote players
            // get nothing.
            if (player.connection.isLocal()) deliver(message, null);
        }
    }

    public void sendToServer(Object message) { deliver(message, Minecraft.m_91087_().connection.player); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        type.encoder().accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        type.consumer().accept(type.decoder().apply(buf), () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type) { this.type = type; }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() { messages.put(type, new Message<>(decoder, encoder, consumer)); }
    }
}
