/*
 * Creates the mod's single network channel, registers its three packet types and wraps sending to
 * one player or to every player. init must run before either send helper, because both use
 * CHANNEL, which holds null until init assigns it.
 */
package com.jaldalio.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;

    public static void init() {
        // Both the client check and the server check accept a peer only when its version string
        // equals "1", so changing PROTOCOL_VERSION makes sides with different values refuse each
        // other.
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("jaldalio", "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // Ids follow registration order: PhaseUpdatePacket is 0, HorrorEffectPacket 1 and
        // ReloadPacket 2. Reordering or inserting a registration shifts every later id.
        int id = 0;
        CHANNEL.messageBuilder(PhaseUpdatePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PhaseUpdatePacket::new)
                .encoder(PhaseUpdatePacket::encode)
                .consumerMainThread(PhaseUpdatePacket::handle)
                .add();
        CHANNEL.messageBuilder(HorrorEffectPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(HorrorEffectPacket::new)
                .encoder(HorrorEffectPacket::encode)
                .consumerMainThread(HorrorEffectPacket::handle)
                .add();
        CHANNEL.messageBuilder(ReloadPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ReloadPacket::new)
                .encoder(ReloadPacket::encode)
                .consumerMainThread(ReloadPacket::handle)
                .add();
    }

    public static void sendToPlayer(ServerPlayer player, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static void sendToAllPlayers(MinecraftServer server, Object msg) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), msg);
    }
}
