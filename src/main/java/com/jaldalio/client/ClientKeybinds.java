/*
 * Binds a reload key and sends a ReloadPacket to the server on key input. Registration happens
 * through the nested class on the mod bus. The outer class listens on the default Forge bus for
 * key events and sends one packet each time m_90859_ returns true.
 */
package com.jaldalio.client;

import com.jaldalio.network.ModNetwork;
import com.jaldalio.network.ReloadPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jaldalio", value = Dist.CLIENT)
public class ClientKeybinds {
    /**
     * Key code 82 of the KEYSYM type. IN_GAME limits conflicts to in-game key bindings.
     */
    public static final KeyMapping RELOAD_KEY = new KeyMapping("key.jaldalio.reload", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, 82, "key.categories.gameplay");

    @Mod.EventBusSubscriber(modid = "jaldalio", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModBusEvents {
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            // Key mappings can only be registered during this mod-bus event, which is why this
            // handler lives in a separate bus=MOD subscriber.
            event.register(RELOAD_KEY);
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (RELOAD_KEY.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new ReloadPacket());
        }
    }
}
