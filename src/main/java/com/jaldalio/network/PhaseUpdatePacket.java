/*
 * Carries the phase as an int and the curse flag as a boolean from server to client, where handle
 * stores both in ClientHorrorEffects.
 */
package com.jaldalio.network;

import com.jaldalio.client.ClientHorrorEffects;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: the curse phase and whether the world is cursed.
 */
public class PhaseUpdatePacket {
    private final int phase;
    private final boolean cursed;

    public PhaseUpdatePacket(int phase, boolean cursed) {
        this.phase = phase;
        this.cursed = cursed;
    }

    public PhaseUpdatePacket(FriendlyByteBuf buf) {
        // Reads in the same order encode writes, int then boolean; changing one side alone breaks
        // decoding.
        this(buf.readInt(), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(phase);
        buf.writeBoolean(cursed);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // Writes straight into the client's static fields, which the overlay and the tests read.
        ClientHorrorEffects.setPhase(phase, cursed);
    }
}
