package com.jaldalio.network;

import com.jaldalio.client.ClientHorrorEffects;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: a horror effect to show, by the type numbers PhaseManager sends, with its strength.
 */
public class HorrorEffectPacket {
    private final int type;
    private final float strength;

    public HorrorEffectPacket(int type, float strength) {
        this.type = type;
        this.strength = strength;
    }

    public HorrorEffectPacket(FriendlyByteBuf buf) {
        this(buf.readInt(), buf.readFloat());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(type);
        buf.writeFloat(strength);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        ClientHorrorEffects.showEffect(type, strength);
    }
}
