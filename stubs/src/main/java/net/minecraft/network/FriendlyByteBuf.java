// Stand-in for Minecraft's FriendlyByteBuf: the bytes a packet is written to and read from.
package net.minecraft.network;

import java.nio.*;
import net.minecraft.core.*;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int reader;

    public void writeInt(int value) { bytes.putInt(value); }
    public int readInt() { int v = bytes.getInt(reader); reader += 4; return v; }
    public void writeFloat(float value) { bytes.putFloat(value); }
    public float readFloat() { float v = bytes.getFloat(reader); reader += 4; return v; }
    public void writeBoolean(boolean value) { bytes.put((byte) (value ? 1 : 0)); }
    public boolean readBoolean() { return bytes.get(reader++) != 0; }
    /**
     * Writes 12 bytes as three ints, where Minecraft packs the position into one long.
     */
    public void writeBlockPos(BlockPos pos) { writeInt(pos.getX()); writeInt(pos.getY()); writeInt(pos.getZ()); }
    public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }
}
