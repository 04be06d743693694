/*
 * Refuses sleep from phase 2 on by setting the bed result to NOT_SAFE and showing the player a
 * grey status message; in phases 0 and 1 sleep works normally.
 */
package com.jaldalio.event;

import com.jaldalio.data.HorrorSavedData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SleepHandler {
    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        // From phase 2 the nights bring the paranoia events, so they can't be skipped by sleeping.
        Player player = event.getEntity();
        // The client-side check runs first, so the saved data, read through the player's server,
        // is looked up only on the server.
        if (!player.level().isClientSide && HorrorSavedData.get(player.getServer()).getCurrentPhase() >= 2) {
            event.setResult(Player.BedSleepingProblem.NOT_SAFE);
            player.m_5661_(Component.m_237113_("You can't sleep... something is watching you.").m_130940_(ChatFormatting.DARK_GRAY), true);
        }
    }
}
