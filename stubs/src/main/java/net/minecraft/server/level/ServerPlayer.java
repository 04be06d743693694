// Stand-in for Minecraft's ServerPlayer: what the player gets is printed on stdout (and kept in messages), translated.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.network.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public final ServerGamePacketListenerImpl f_8906_, connection;
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        f_8906_ = connection = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }
    public PlayerAdvancements m_8960_() { return advancements; }
    @Override public boolean m_7500_() { return gameMode.isCreative(); }
    /**
     * Always level 4, where Minecraft gives the player's own operator permission level.
     */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this, m_20182_(), 4); }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        level = target;
        setPos(x, y, z);
        setYRot(yRot);
        m_146926_(xRot);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        // Prints and records the text with § codes removed; Minecraft sends it to the client in a
        // packet.
        String line = (overlay ? "[Action bar] " : "") + message.getString().replaceAll("§.", "");
        System.out.println(line);
        messages.add(line);
    }

    public void m_213846_(Component message) { sendSystemMessage(message, false); }
    @Override public void m_5661_(Component message, boolean actionBar) { sendSystemMessage(message, actionBar); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (containerMenu == null) return;
        if (containerMenu.stillValid(this)) containerMenu.broadcastChanges();
        else closeContainer();
    }

    public void closeContainer() {
        containerMenu = null;
        if (connection.isLocal()) net.minecraft.client.Minecraft.m_91087_().setScreen(null);
    }
}
