/*
 * Serves as the mod's entry point; all of its wiring happens in the constructor while the mod
 * loads. The constructor starts GeckoLib, attaches every deferred register to the mod event bus,
 * and adds four mod-bus listeners: common setup, pack finding, entity attribute creation and
 * client setup. It then registers the static handler classes and this instance on the global Forge
 * bus, where onRegisterCommands is reached. The listeners run later, when the loader posts their
 * events, so they can rely on the registered entries existing.
 */
package com.jaldalio;

import com.jaldalio.block.ModBlocks;
import com.jaldalio.block.entity.ModBlockEntities;
import com.jaldalio.client.AmmoConverterScreen;
import com.jaldalio.client.ModMenuTypes;
import com.jaldalio.command.IndevCommand;
import com.jaldalio.entity.DoppelgangerEntity;
import com.jaldalio.entity.SurvivorEntity;
import com.jaldalio.event.BlockBreakHandler;
import com.jaldalio.event.BookReadHandler;
import com.jaldalio.event.EntityDeathHandler;
import com.jaldalio.event.MobAIHandler;
import com.jaldalio.event.SleepHandler;
import com.jaldalio.event.TorchHandler;
import com.jaldalio.event.WorldLoadHandler;
import com.jaldalio.item.ModItems;
import com.jaldalio.network.ModNetwork;
import com.jaldalio.phase.PhaseManager;

import java.nio.file.Path;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.locating.IModFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod(JaldaLio.MOD_ID)
public class JaldaLio {
    public static final String MOD_ID = "jaldalio";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Registries are attached before any listener so that their RegistryObjects are filled by the
     * time setup and attribute events read them.
     */
    public JaldaLio() {
        // Initialize GeckoLib
        GeckoLib.initialize();
        // Register our deferred registries during construction
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // Register deferred registries first, before any event listeners
        ModSounds.SOUND_EVENTS.register(modEventBus);
        // Entities, block entities and menus are referenced by other registers' suppliers, so each
        // must stay attached to the same mod bus as the rest.
        ModEntities.ENTITIES.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModItems.TABS.register(modEventBus);
        
        // Register mod event listeners
        modEventBus.addListener(this::commonSetup);
        // These are mod-bus listeners, picked by parameter type, so each method must take exactly
        // one lifecycle event.
        modEventBus.addListener(this::onAddPackFinders);
        modEventBus.addListener(this::onEntityAttributeCreation);
        modEventBus.addListener(this::onClientSetup);
        
        // Register the phase manager event handler
        MinecraftForge.EVENT_BUS.register(PhaseManager.class);
        // Register the mob AI handler
        MinecraftForge.EVENT_BUS.register(MobAIHandler.class);
        
        // Register handlers
        MinecraftForge.EVENT_BUS.register(BookReadHandler.class);
        // Each handler is registered as a class, so only its static @SubscribeEvent methods
        // receive events.
        MinecraftForge.EVENT_BUS.register(SleepHandler.class);
        MinecraftForge.EVENT_BUS.register(BlockBreakHandler.class);
        MinecraftForge.EVENT_BUS.register(TorchHandler.class);
        MinecraftForge.EVENT_BUS.register(WorldLoadHandler.class);
        MinecraftForge.EVENT_BUS.register(EntityDeathHandler.class); // Register the entity death handler
        // Register commands
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Network setup is queued with enqueueWork so it runs on the main thread after the parallel
     * setup phase rather than inside it.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            ModNetwork.init();
        });
    }

    /**
     * Both custom entities must receive an attribute set here, or their types would lack
     * attributes when spawned; each comes from the entity's own createAttributes builder.
     */
    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.DOPPELGANGER.get(), DoppelgangerEntity.createAttributes().m_22265_());
        event.put(ModEntities.SURVIVOR.get(), SurvivorEntity.createAttributes().m_22265_());
    }

    /**
     * Builds the bundled Golden Days pack from inside the mod's own file and offers it to the
     * client pack repository.
     */
    private void onAddPackFinders(AddPackFindersEvent event) {
        // Only client resource scans get the pack; server data scans pass through untouched.
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {
            try {
                // Get the path to the built-in resource pack
                IModFile modFile = ModList.get().getModFileById(MOD_ID).getFile();
                // The pack is read from the folder resourcepacks/golden_days inside the mod file.
                Path packPath = modFile.findResource("resourcepacks", "golden_days");
                
                // Create a pack instance
                Pack pack = Pack.m_245429_(
                    MOD_ID + ":golden_days",
                    Component.m_237113_("Golden Days"),
                    true, // Required
                    (name) -> new PathPackResources(name, packPath, true),
                    PackType.CLIENT_RESOURCES,
                    Pack.Position.TOP,
            PackSource.f_10528_
                );
                
                // Only a non-null pack is offered, so a failed build leaves the repository without
                // this pack and no entry is added.
                if (pack != null) {
                    // Add the resource pack source
                    event.addRepositorySource(consumer -> consumer.accept(pack));
                }
            } catch (Exception e) {
                // Any failure is logged and swallowed, so the game continues loading without the
                // pack.
                LOGGER.error("Failed to register built-in resource pack", e);
            }
        }
    }

    @SubscribeEvent
    public void onClientSetup(FMLClientSetupEvent event) {
        // Screen binding is queued onto the main thread, pairing the ammo converter menu type with
        // a factory that builds AmmoConverterScreen.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenuTypes.AMMO_CONVERTER_MENU.get(),
            (menu, inventory, title) -> new AmmoConverterScreen(menu, inventory, title));
        });
    }

    /**
     * Reached through the Forge bus because the constructor registers this instance; it hands the
     * command dispatcher to IndevCommand.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        IndevCommand.register(event.getDispatcher());
    }
}
