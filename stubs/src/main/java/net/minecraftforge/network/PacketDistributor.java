// Stand-in for Forge's PacketDistributor: which players a packet goes to.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraftforge.server.*;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(none -> List.copyOf(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()));
    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> argument) { return new PacketTarget(() -> targets.apply(argument)); }
    public PacketTarget noArg() { return with(null); }

    /**
     * Holds a supplier of players; Forge's PacketTarget holds a send action instead.
     */
    public record PacketTarget(Supplier<List<ServerPlayer>> players) {}
}
