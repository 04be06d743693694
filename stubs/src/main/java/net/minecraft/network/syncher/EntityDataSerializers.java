// Stand-in for Minecraft's EntityDataSerializers: the value types of synced entity data.
package net.minecraft.network.syncher;

public final class EntityDataSerializers<T> {
    public static final EntityDataSerializers<Byte> f_135027_ = new EntityDataSerializers<>();
    public static final EntityDataSerializers<Integer> f_135028_ = new EntityDataSerializers<>();
}
