// Stand-in for Minecraft's PlayerList: the online players.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {}

    public List<ServerPlayer> m_11314_() { return players; }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        // No PlayerLoggedOutEvent is posted and nothing is saved, unlike Minecraft.
        players.remove(player);
        player.m_146870_();
    }

    public void broadcastSystemMessage(Component message, boolean overlay) { List.copyOf(players).forEach(p -> p.sendSystemMessage(message, overlay)); }
    public void m_240416_(Component message, boolean overlay) { broadcastSystemMessage(message, overlay); }
}
