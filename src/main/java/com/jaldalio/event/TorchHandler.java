/*
 * Cancels torch and wall torch placements made by players from phase 4 on, with a grey status
 * message; other blocks, other placers and earlier phases pass.
 */
package com.jaldalio.event;

import com.jaldalio.data.HorrorSavedData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TorchHandler {
    /**
     * The phase check comes last, so saved data is read only when a player is placing a torch.
     */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // From phase 4 the darkness refuses any torch a player places.
        if (event.getEntity() instanceof Player player && (event.getPlacedBlock().m_60713_(Blocks.TORCH) || event.getPlacedBlock().m_60713_(Blocks.WALL_TORCH))
                && HorrorSavedData.get(player.getServer()).getCurrentPhase() >= 4) {
            event.setCanceled(true);
            player.m_5661_(Component.m_237113_("The darkness swallows the flame.").m_130940_(ChatFormatting.DARK_GRAY), true);
        }
    }
}
