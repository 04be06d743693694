// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and with what permission level.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final Vec3 position;
    private final int permission;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, Vec3 position, int permission) {
        this.server = server; this.player = player; this.position = position; this.permission = permission;
    }

    public CommandSourceStack withPermission(int level) { return new CommandSourceStack(server, player, position, level); }
    public boolean m_6761_(int level) { return permission >= level; }
    public MinecraftServer m_81377_() { return server; }
    public ServerPlayer m_230896_() { return player; }
    public Vec3 m_81371_() { return position; }
    /**
     * broadcastToOps is ignored; when it is true, Minecraft also relays the message to other
     * operators and the server log.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { send(message.get()); }
    public void m_81352_(Component message) { send(message); }

    private void send(Component message) {
        if (player != null) player.m_213846_(message);
        else System.out.println(message.getString());
    }
}
