/*
 * Cancels every block break while the saved data reports the finale as active, and tells the
 * breaking player why in grey status text.
 */
package com.jaldalio.event;

import com.jaldalio.data.HorrorSavedData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BlockBreakHandler {
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // While the finale runs no block breaks, so the trap holds.
        if (HorrorSavedData.get(event.getPlayer().getServer()).isFinaleActive()) {
            // Cancelling the event keeps the block in place for the duration of the finale.
            event.setCanceled(true);
            event.getPlayer().m_5661_(Component.m_237113_("It won't budge.").m_130940_(ChatFormatting.DARK_GRAY), true);
        }
    }
}
