/*
 * Turns two player events into horror-mod effects: right-clicking a written book tagged as cursed
 * moves the shared saved state from phase 0 to 1, records the reader and the server tick, and
 * notifies every player, while a fall soon after a stored jump time takes no damage. Both handlers
 * are static, which the EventBusSubscriber annotation needs to register them.
 */
package com.jaldalio.event;

import com.jaldalio.JaldaLio;
import com.jaldalio.data.HorrorSavedData;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jaldalio")
public class BookReadHandler {
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Skip the client side, since the saved data and player list used below exist only on the
        // server.
        if (event.getLevel().isClientSide) return;
        
        net.minecraft.world.item.ItemStack item = event.getItemStack();
        if (item.is(Items.WRITTEN_BOOK)) {
            // Only written books with the boolean tag jaldalio_cursed set to true trigger this.
            // A missing key reads as false.
            if (item.hasTag() && item.getTag().getBoolean("jaldalio_cursed")) {
                HorrorSavedData data = HorrorSavedData.get(event.getEntity().getServer());
                // Only the first cursed read while the phase is 0 starts phase 1; any later read,
                // by the same or another player, changes nothing and sends no message.
                if (data.getCurrentPhase() == 0) {
                    data.setCurrentPhase(1);
                    // The start tick comes from the server's tick counter, not the level game time
                    // that the fall check uses.
                    data.setBookReadTick(event.getEntity().getServer().getTickCount());
                    data.setCursedPlayerName(event.getEntity().getScoreboardName());
                    
                    net.minecraft.network.chat.Component joinMessage = net.minecraft.network.chat.Component.translatable("jaldalio.chat.player_joined", event.getEntity().getScoreboardName());
                    event.getEntity().getServer().getPlayerList().broadcastSystemMessage(joinMessage, false);
                    
                    // Send phase update to all players
                    com.jaldalio.network.ModNetwork.sendToAllPlayers(event.getEntity().getServer(), new com.jaldalio.network.PhaseUpdatePacket(1, false));
                    
                    JaldaLio.LOGGER.info("Horror Phase 1 started by " + event.getEntity().getScoreboardName());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingFall(net.minecraftforge.event.entity.living.LivingFallEvent event) {
        if (event.getEntity() instanceof Player player) {
            long jumpTime = player.getPersistentData().getLong("jaldalio_jump_time");
            // Example: a jump stored at game time 1000 and a fall at 1080 give 80, under 100, so
            // no damage; a fall at 1100 takes damage. A missing key reads as 0, which never
            // matches.
            if (jumpTime > 0 && player.level().getGameTime() - jumpTime < 100) {
                // Ignore all fall damage for 5 seconds after jump
                event.setDamageMultiplier(0);
            }
        }
    }
}
