/*
 * On each player login, sends the saved horror phase and curse flag to that player, then branches
 * on the curse. A cursed world plays a breathing sound and queues a disconnect. Otherwise, the
 * first overworld login that finds a suitable surface near spawn builds the house once and places
 * a Survivor in it.
 */
package com.jaldalio.event;

import com.jaldalio.data.HorrorSavedData;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jaldalio")
public class WorldLoadHandler {
    
    @SubscribeEvent
    public static void onPlayerLogin(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
            HorrorSavedData data = HorrorSavedData.get(player.getServer());
            // This is sent before either branch, so the client learns the phase even when it is
            // about to be disconnected.
            com.jaldalio.network.ModNetwork.sendToPlayer(player, new com.jaldalio.network.PhaseUpdatePacket(data.getCurrentPhase(), data.isCursed()));
            
            if (data.isCursed()) {
                // Play noise
                player.level().playSound(null, player.blockPosition(), com.jaldalio.ModSounds.HEAVY_BREATHING.get(), net.minecraft.sounds.SoundSource.MASTER, 1.0f, 1.0f);
                
                // Kick the player 60 ticks later
                player.getServer().tell(new net.minecraft.server.TickTask(player.getServer().getTickCount() + 60, () -> {
                    net.minecraft.network.chat.Component kickMessage = net.minecraft.network.chat.Component.translatable("jaldalio.kick.message", data.getCursedPlayerName());
                    player.connection.disconnect(kickMessage);
                }));
            } else {
                // Check for indev house
                if (!data.isHouseBuilt()) {
                    net.minecraft.server.level.ServerLevel level = (net.minecraft.server.level.ServerLevel) player.level();
                    if (level.dimension() == net.minecraft.world.level.Level.OVERWORLD) {
                        net.minecraft.core.BlockPos spawn = level.getSharedSpawnPos();
                        net.minecraft.core.BlockPos housePos = com.jaldalio.structure.IndevHouseBuilder.findSuitableSurface(level, spawn, 20, 40);
                        if (housePos != null) {
                            com.jaldalio.structure.IndevHouseBuilder.buildHouse(level, housePos.above());
                            // The stored position is one block above the found surface, where the
                            // house is built; the log line below prints the surface position
                            // itself.
                            data.setHousePos(housePos.above());
                            data.setHouseBuilt(true);
                            com.jaldalio.JaldaLio.LOGGER.info("Indev house built at " + housePos);
                            
                            // Spawn Survivor
                            com.jaldalio.entity.SurvivorEntity survivor = com.jaldalio.ModEntities.SURVIVOR.get().create(level);
                            if (survivor != null) {
                                // Example: a surface at (10, 64, 20) puts the Survivor at (11.5,
                                // 66, 21.5), the centre of the block one step in on x and z, one
                                // above the house base.
                                survivor.setPos(housePos.getX() + 1.5, housePos.getY() + 2, housePos.getZ() + 1.5);
                                level.addFreshEntity(survivor);
                            }
                        }
                    }
                }
            }
        }
    }
}
