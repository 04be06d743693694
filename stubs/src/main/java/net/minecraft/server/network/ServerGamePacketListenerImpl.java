// Stand-in for Minecraft's ServerGamePacketListenerImpl: the server end of a player's connection.
package net.minecraft.server.network;

import net.minecraft.client.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) { this.server = server; this.player = player; }

    public boolean isLocal() { return Minecraft.m_91087_().connection == this; }

    public void disconnect(Component reason) {
        // Prints, where Minecraft sends a disconnect packet and closes the connection.
        String line = "Disconnected: " + reason.getString();
        System.out.println(line);
        player.messages.add(line);
        server.getPlayerList().remove(player);
    }

    public void m_9942_(Component reason) { disconnect(reason); }
}
