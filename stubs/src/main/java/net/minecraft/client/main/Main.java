// Stand-in for the game's launcher: loads the mod as FML does, then a single-player game on the console (chat lines; "stop").
package net.minecraft.client.main;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.locale.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.*;
import net.minecraft.world.level.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;
import net.minecraftforge.server.*;

public class Main {
    /**
     * Only these registries get a RegisterEvent, in this order; Forge fires one for every
     * registry.
     */
    private static final List<String> REGISTRIES = List.of("sound_event", "block", "item", "entity_type", "block_entity_type", "menu", "creative_mode_tab");
    private static boolean modsLoaded;

    public static void main(String[] args) throws Exception {
        loadMods();
        MinecraftServer server = startServer(Path.of("run", "world"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
            lines.add("stop");
        });
        console.setDaemon(true);
        console.start();
        while (true) {
            long start = System.nanoTime();
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    server.stopServer();
                    System.out.println("Saved the world and stopped.");
                    return;
                }
                chat(server, line.trim());
            }
            server.tickServer();
            Minecraft.m_91087_().tick();
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
    }

    private static void chat(MinecraftServer server, String line) {
        if (line.isEmpty()) return;
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        if (players.isEmpty()) {
            System.out.println("No player is online.");
        } else if (line.startsWith("/")) {
            server.getCommands().performPrefixedCommand(players.get(0).createCommandSourceStack(), line);
        } else {
            // Plain console lines go out as a system message naming the first player, where the
            // game sends them as player chat.
            server.getPlayerList().broadcastSystemMessage(Component.translatable("chat.type.text", players.get(0).getScoreboardName(), line), false);
        }
    }

    public static synchronized void loadMods() throws Exception {
        if (modsLoaded) return;
        modsLoaded = true;
        URL toml = Main.class.getResource("/META-INF/mods.toml");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Path.of(toml.toURI())));
        // Only the first modId in mods.toml is read, so only that mod is loaded; FML loads every
        // mod the file lists.
        id.find();
        String modId = id.group(1);
        Language.load("minecraft");
        Language.load(modId);
        ModList.get().addModFile(modId, () -> parts -> root.resolve(String.join("/", parts)));

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).<Class<?>>map(p -> load(root.relativize(p).toString())).toList();
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) c.getDeclaredConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        for (String registry : REGISTRIES) modBus.post(new RegisterEvent(new ResourceLocation(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            modBus.post(setup);
            setup.runEnqueuedWork();
        }
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        for (PackType type : PackType.values()) modBus.post(new AddPackFindersEvent(type, source -> source.loadPacks(Minecraft.m_91087_().packs::add)));
    }

    private static Class<?> load(String file) {
        try {
            return Class.forName(file.replace('/', '.').replace('\\', '.').replaceAll("\\.class$", ""), false, Main.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static MinecraftServer startServer(Path worldFolder) {
        MinecraftServer server = new MinecraftServer(worldFolder);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        ServerLevel overworld = server.m_129880_(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(server, overworld, "Player");
        BlockPos spawn = overworld.getSharedSpawnPos();
        player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new Level(overworld);
        mc.f_91074_ = new AbstractClientPlayer(mc.f_91073_, "Player");
        mc.f_91074_.setPos(player.getX(), player.getY(), player.getZ());
        mc.f_91073_.addFreshEntity(mc.f_91074_);
        mc.connection = player.connection;
        mc.setScreen(null);
        server.m_6846_().placeNewPlayer(player);
        return server;
    }
}
