/*
 * Declares the mod's items and its creative tab through two deferred registers under the jaldalio
 * namespace. The registry objects resolve to real instances only after the registers are attached
 * to the mod event bus and registration has run.
 */
package com.jaldalio.item;

import com.jaldalio.block.ModBlocks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "jaldalio");
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(new ResourceLocation("minecraft", "creative_mode_tab"), "jaldalio");

    public static final RegistryObject<Item> SHOTGUN = ITEMS.register("shotgun", () -> new ShotgunItem(new Item.Properties()));
    /**
     * All shell types stack to 8, while the Soul that villagers drop stacks to 64.
     */
    public static final RegistryObject<Item> SHELL = ITEMS.register("shell", () -> new Item(new Item.Properties().stacksTo(8)));
    public static final RegistryObject<Item> SPECIAL_SHELL = ITEMS.register("special_shell", () -> new SpecialShellItem(new Item.Properties().fireResistant().stacksTo(8)));
    public static final RegistryObject<Item> CORRUPTED_SHELL = ITEMS.register("corrupted_shell", () -> new Item(new Item.Properties().fireResistant().stacksTo(8)));
    public static final RegistryObject<Item> JUMP_SHELL = ITEMS.register("jump_shell", () -> new Item(new Item.Properties().stacksTo(8)));
    public static final RegistryObject<Item> SOUL = ITEMS.register("soul", () -> new Item(new Item.Properties().stacksTo(64)));

    public static final RegistryObject<CreativeModeTab> JALDALIO_TAB = TABS.register("jaldalio_tab", () -> CreativeModeTab.builder()
            .title(net.minecraft.network.chat.Component.literal("JaldaLio"))
            .icon(() -> SHOTGUN.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // Accept order sets the order shown in the tab; the ammo converter comes from the
                // block registry.
                output.accept(SHOTGUN.get());
                output.accept(SHELL.get());
                output.accept(SPECIAL_SHELL.get());
                output.accept(CORRUPTED_SHELL.get());
                output.accept(JUMP_SHELL.get());
                output.accept(SOUL.get());
                output.accept(ModBlocks.AMMO_CONVERTER.get());
            }).build());
}
