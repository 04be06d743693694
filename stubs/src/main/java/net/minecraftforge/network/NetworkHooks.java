// Stand-in for Forge's NetworkHooks: opens a menu on the server and its screen on the local client.
package net.minecraftforge.network;

import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;

public class NetworkHooks {
    private static int nextId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // Ids count up across all players and the previous menu isn't closed, where Forge's counts
        // per player and closes it first.
        AbstractContainerMenu menu = provider.m_7208_(++nextId, player.m_150109_(), player);
        player.containerMenu = menu;
        if (!player.connection.isLocal()) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraData.writeBlockPos(pos);
        Minecraft mc = Minecraft.m_91087_();
        menu.remoteMenu = menu.getType().create(menu.containerId, mc.f_91074_.m_150109_(), extraData);
        menu.broadcastChanges();
        mc.setScreen(MenuScreens.create(menu.remoteMenu, mc.f_91074_.m_150109_(), provider.m_5446_()));
    }
}
