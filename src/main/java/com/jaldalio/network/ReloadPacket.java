package com.jaldalio.network;

import com.jaldalio.item.ShotgunItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server, sent by the reload key: reloads the shotgun in the sender's main hand. It carries no data.
 */
public class ReloadPacket {
    public ReloadPacket() {
    }

    public ReloadPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (stack.m_41720_() instanceof ShotgunItem shotgun) {
            shotgun.startReload(stack, player.m_9236_(), player);
        }
    }
}
