// Stand-in for Minecraft's integrated server: one flat overworld, the player list, commands, advancements and the tick loop.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;
    private Difficulty difficulty = Difficulty.NORMAL;
    public boolean hardcore;

    public MinecraftServer(Path worldFolder) { overworld = new ServerLevel(this, Level.OVERWORLD, worldFolder.resolve("data")); }

    public PlayerList getPlayerList() { return playerList; }
    public PlayerList m_6846_() { return playerList; }
    public boolean m_7035_() { return hardcore; }
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return key == Level.OVERWORLD ? overworld : null; }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public int getTickCount() { return tickCount; }
    public int m_129921_() { return tickCount; }
    public Difficulty getDifficulty() { return difficulty; }
    /**
     * forced and the difficulty lock are ignored; Minecraft skips a locked, unforced change and
     * keeps hardcore worlds on hard.
     */
    public void m_129827_(Difficulty difficulty, boolean forced) { this.difficulty = difficulty; }
    public Commands getCommands() { return commands; }
    /**
     * The position is zero here; Minecraft places the server's source at the overworld spawn.
     */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, Vec3.ZERO, 4); }
    public void tell(TickTask task) { tasks.add(task); }

    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        for (TickTask task; (task = tasks.stream().filter(t -> t.getTick() <= tickCount).findFirst().orElse(null)) != null; task.run()) tasks.remove(task);
    }

    public void stopServer() { overworld.m_8895_().save(); }
}
