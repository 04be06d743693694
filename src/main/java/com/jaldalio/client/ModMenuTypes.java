/*
 * Declares the jaldalio menu type register. AMMO_CONVERTER_MENU is built with
 * IForgeMenuType.create from AmmoConverterMenu's constructor. The RegistryObject only resolves
 * once MENUS has been attached to the mod event bus.
 */
package com.jaldalio.client;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "jaldalio");

    public static final RegistryObject<MenuType<AmmoConverterMenu>> AMMO_CONVERTER_MENU = MENUS.register("ammo_converter_menu",
            () -> IForgeMenuType.create(AmmoConverterMenu::new));
}
