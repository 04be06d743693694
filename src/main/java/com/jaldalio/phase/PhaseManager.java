/*
 * Drives the curse's phase progression and timed horror events at the end of each server tick,
 * keeping progress in HorrorSavedData. Once a start tick is set (here at the latest, when
 * PHASE_1_TICKS passes with none recorded), onServerTick scales the phase thresholds by difficulty
 * and curse level. When a threshold is crossed it advances the saved phase and informs clients and
 * loaded mobs. Phase 4 adds random sky effects, fake join and leave lines and doppelganger spawns.
 * Phase 2 and later can roll a nightly paranoia event held in a static field. Phase 5 starts a
 * scripted finale that ends by marking the world cursed, after which every tick returns early.
 */
package com.jaldalio.phase;

import com.jaldalio.JaldaLio;
import com.jaldalio.ModEntities;
import com.jaldalio.data.HorrorSavedData;
import com.jaldalio.entity.DoppelgangerEntity;
import com.jaldalio.event.MobAIHandler;
import com.jaldalio.network.HorrorEffectPacket;
import com.jaldalio.network.ModNetwork;
import com.jaldalio.network.PhaseUpdatePacket;
import com.jaldalio.structure.IndevHouseBuilder;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PhaseManager {
    private static final Random RANDOM = new Random();
    /**
     * Static, so it is not kept in HorrorSavedData and starts at 0 again whenever the class loads;
     * one value is shared by all players.
     */
    private static int activeParanoiaEvent = 0; // 0=None, 1=Doppelganger, 2=Light, 3=Door

    /**
     * These are base thresholds, counted from the start tick; onServerTick multiplies each one by
     * the combined difficulty and curse multiplier before comparing.
     */
    public static final long PHASE_1_TICKS = 48000L;        // ~40 min
    public static final long PHASE_2_TICKS = 120000L;       // ~100 min
    public static final long PHASE_3_TICKS = 240000L;       // ~200 min / 3h20m
    public static final long PHASE_4_TICKS = 432000L;       // ~360 min / 6h
    public static final long PHASE_5_TICKS = 600000L;       // Finale (~500 min / 8h20m)

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Server tick events fire for both START and END; handling only END runs this logic once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // Always force difficulty to EASY if it tries to become PEACEFUL
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld != null && overworld.m_46791_() == Difficulty.PEACEFUL) {
            server.m_129827_(Difficulty.EASY, true);
            server.m_6846_().m_240416_(Component.m_237113_("§cYou cannot hide from the nightmare in Peaceful difficulty..."), false);
        }

        HorrorSavedData data = HorrorSavedData.get(server);
        long currentTick = server.m_129921_();

        // If the book hasn't been read yet, start the curse by time
        if (data.getBookReadTick() == -1 && currentTick >= PHASE_1_TICKS) {
            // The curse starts on its own here. The first player in the server's list is recorded
            // as cursed, or the literal "Player" when no one is online. Elapsed time is then 0, so
            // phase 1 needs a further PHASE_1_TICKS times the multiplier.
            data.setBookReadTick(currentTick);
            // Find a player name if online
            if (!server.m_6846_().m_11314_().isEmpty()) {
                data.setCursedPlayerName(server.m_6846_().m_11314_().get(0).m_6302_());
            } else {
                data.setCursedPlayerName("Player");
            }
        }

        if (data.getBookReadTick() == -1 || data.isCursed()) {
            return; // Nothing happens before the book is read or after the curse is complete
        }

        long elapsedTicks = currentTick - data.getBookReadTick();
        // Read once, so a phase gained on this tick only affects the phase 4 and paranoia checks
        // below from the next tick on.
        int currentPhase = data.getCurrentPhase();
        double multiplier = 1.0;
        if (overworld != null) {
            // Lower values bring phases sooner. With HARD, phase 2 comes after 120000 * 0.7 =
            // 84000 elapsed ticks, while EASY stretches it to 180000.
            switch (overworld.m_46791_()) {
                case EASY -> multiplier = 1.5;
                case NORMAL -> multiplier = 1.0;
                case HARD -> multiplier = 0.7;
                default -> multiplier = 1.0;
            }
        }
        
        // When server.m_7035_() is true, 0.5 replaces the difficulty value; the curse factor below
        // still applies on top.
        if (server.m_7035_()) {
            multiplier = 0.5;
        }

        // Apply Curse Escalation Level (Levels 2+ speed up phases by 15% per level)
        int curseLevel = data.getCurseLevel();
        // Level 1 gives 1.0 and level 3 gives 0.7. Level 6 reaches the 0.25 floor and higher
        // levels stay there, while level 0 would give 1.15. For example, NORMAL at level 3 reaches
        // phase 3 after 240000 * 0.7 = 168000 ticks.
        double curseMultiplier = Math.max(0.25, 1.0 - ((curseLevel - 1) * 0.15));
        multiplier *= curseMultiplier;

        // Check which phase is reached
        if (currentPhase < 5 && !data.isFinaleActive()) {
            int newPhase = currentPhase;
            // Checking from the highest threshold down lets one pass skip phases: elapsed 300000
            // at multiplier 1.0 goes straight from 1 to 4. The phase is only replaced when
            // newPhase is larger, so it never goes back.
            if (elapsedTicks >= PHASE_5_TICKS * multiplier) newPhase = 5;
            else if (elapsedTicks >= PHASE_4_TICKS * multiplier) newPhase = 4;
            else if (elapsedTicks >= PHASE_3_TICKS * multiplier) newPhase = 3;
            else if (elapsedTicks >= PHASE_2_TICKS * multiplier) newPhase = 2;
            else if (elapsedTicks >= PHASE_1_TICKS * multiplier) newPhase = 1;

            if (newPhase > currentPhase) {
                data.setCurrentPhase(newPhase);
                ModNetwork.sendToAllPlayers(server, new PhaseUpdatePacket(newPhase, false));
                JaldaLio.LOGGER.info("Advanced to horror phase " + newPhase);
                
                // Upgrade all loaded mobs
                for (ServerLevel lvl : server.m_129785_()) {
                    // Only entities loaded in each level at this moment pass through applyPhaseAI
                    // here.
                    for (Entity entity : lvl.m_8583_()) {
                        if (entity instanceof Mob mob) {
                            MobAIHandler.applyPhaseAI(mob, newPhase);
                        }
                    }
                }
                
                // Phase 5 initiates the absolute final sequence
                if (newPhase == 5) {
                    // The counter is reset to 0 so handleFinale, which runs later in this same
                    // tick now that the flag is set, starts at step 0. The phase 4 and paranoia
                    // blocks are skipped from here on.
                    data.setFinaleActive(true);
                    data.setFinaleTickCounter(0);
                }
            }
        }

        // Handle ambient active horror events in phase 4
        if (currentPhase == 4 && !data.isFinaleActive()) {
            // Called every tick while in phase 4, so the odds inside handlePhase4 are per tick.
            handlePhase4(server);
        }

        // Paranoia events can occur at night
        if (currentPhase >= 2 && !data.isFinaleActive() && overworld != null) {
            // The roll happens only if the server processes that precise tick; any day tick resets.
            long timeOfDay = overworld.m_46468_() % 24000L;
            // Night is 13000 to 23000
            if (timeOfDay == 13000L) {
                // roll to see if an event occurs tonight
                if (RANDOM.nextFloat() < 0.30f) {
                    // The modulo above folds the time into 0..23999, so 37000 counts as 13000. The
                    // roll happens only on that exact value, and nextInt(3) yields 0 to 2. Each of
                    // events 1, 2 and 3 therefore comes on about 10% of nights.
                    activeParanoiaEvent = 1 + RANDOM.nextInt(3);
                    server.m_6846_().m_240416_(Component.m_237113_("§8You feel a terrible presence tonight...")
                            .m_130940_(ChatFormatting.DARK_GRAY), false);
                }
            } else if ((timeOfDay >= 23000L || timeOfDay < 13000L) && activeParanoiaEvent != 0) {
                // Because the check requires a nonzero event, the sunrise message goes out once,
                // on the first tick outside the night window, not on every day tick.
                activeParanoiaEvent = 0; // reset at sunrise
                server.m_6846_().m_240416_(Component.m_237113_("§8The presence fades with the sunrise...")
                        .m_130940_(ChatFormatting.DARK_GRAY), false);
            }

            if (activeParanoiaEvent > 0) {
                // Event timing uses currentTick, not the time of day, so a night's first action
                // falls on whichever multiple of the period comes next.
                handleParanoiaEvents(server, currentTick, overworld);
            }
        }

        // Finale sequence
        if (data.isFinaleActive()) {
            handleFinale(server, data);
        }
    }

    /**
     * Runs the single event chosen for the night. Each branch acts only on tick multiples of its
     * period: 100 for flicker, 200 for doors and 1200 for doppelgangers.
     */
    private static void handleParanoiaEvents(MinecraftServer server, long currentTick, ServerLevel level) {
        if (activeParanoiaEvent == 2) {
            // Light Flicker (Blindness effect every 5 seconds)
            if (currentTick % 100 == 0) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    // The 120-tick blindness outlasts the 100-tick period, so it is renewed before
                    // it runs out and stays on through the night.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 120, 0, false, false)); // 6 secs
                    if (RANDOM.nextBoolean()) {
                        ModNetwork.sendToPlayer(player, new HorrorEffectPacket(3, 1.0f)); // Flicker
                    }
                }
            }
        } else if (activeParanoiaEvent == 3) {
            // Random Door: toggles a door at a random spot near each player
            if (currentTick % 200 == 0) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    // Offsets range from -10 to 9 on x and z and from -2 to 2 on y. Only one block
                    // per player is tried each period, so nothing happens unless that exact block
                    // is a door. The state is read from the overworld passed in.
                    BlockPos pos = player.m_20183_().m_7918_(RANDOM.nextInt(20) - 10, RANDOM.nextInt(5) - 2, RANDOM.nextInt(20) - 10);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60734_() instanceof DoorBlock) {
                        level.m_7731_(pos, state.m_61122_(DoorBlock.f_52727_), 3);
                        level.m_5594_(null, pos, SoundEvents.f_12627_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    }
                }
            }
        } else if (activeParanoiaEvent == 1) {
            // Doppelganger spawning
            if (currentTick % 1200 == 0) { // Every minute at night spawn a Doppelganger near each player
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    spawnDoppelganger(player);
                }
            }
        }
    }

    /**
     * At 20 ticks a second, the per-tick odds of 1 in 200, 1 in 1000 and 1 in 600 average about
     * 10, 50 and 30 seconds between occurrences.
     */
    private static void handlePhase4(MinecraftServer server) {
        if (RANDOM.nextInt(200) == 0) {
            // trigger SkyBreach or SkyWatch
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                // Each player gets an independent coin flip, so one trigger can show different
                // effects to different players.
                if (RANDOM.nextBoolean()) {
                    ModNetwork.sendToPlayer(player, new HorrorEffectPacket(4, 1.0f)); // SkyBreach
                } else {
                    ModNetwork.sendToPlayer(player, new HorrorEffectPacket(6, 1.0f)); // SkyWatch
                }
            }
        }
        
        // Ghost Join/Leave Messages
        if (RANDOM.nextInt(1000) == 0) {
            String[] fakeNames = {"Herobrine", "null", "Entity303", "Unknown"};
            String name = fakeNames[RANDOM.nextInt(fakeNames.length)];
            boolean joined = RANDOM.nextBoolean();
            // Uses the game's own join and leave translation keys in yellow, so the line matches a
            // real connection message.
            Component msg = Component.m_237110_(joined ? "multiplayer.player.joined" : "multiplayer.player.left", name)
                    .m_130940_(ChatFormatting.YELLOW);
            server.m_6846_().m_240416_(msg, false);
        }

        // Stalking Doppelganger AI spawning during Phase 4
        if (RANDOM.nextInt(600) == 0) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                spawnDoppelganger(player);
            }
        }
    }

    /**
     * Places one doppelganger on the surface of the player's current level, 60 to 80 blocks away
     * on a random bearing.
     */
    public static void spawnDoppelganger(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Spawn at a random direction 60-80 blocks away to follow
        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double distance = 60 + RANDOM.nextDouble() * 20;
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        
        // The cast truncates toward zero, so -10.7 becomes -10 while 10.7 becomes 10.
        BlockPos spawnPos = new BlockPos((int) x, player.m_146904_(), (int) z);
        // land it on the surface
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, spawnPos.m_123341_(), spawnPos.m_123343_());
        // The y comes from the MOTION_BLOCKING heightmap at that column, so the player's height
        // used just above is only a placeholder.
        spawnPos = new BlockPos(spawnPos.m_123341_(), y, spawnPos.m_123343_());
        
        DoppelgangerEntity doppelganger = ModEntities.DOPPELGANGER.get().m_20615_(level);
        // If creation returns null, nothing is spawned.
        if (doppelganger != null) {
            doppelganger.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
            level.m_7967_(doppelganger);
        }
    }

    /**
     * Plays a schedule keyed on the saved counter, reaching step 620 on the 621st call. Only the
     * listed counter values do anything; every other call just advances the counter.
     */
    private static void handleFinale(MinecraftServer server, HorrorSavedData data) {
        // Read before incrementing, so the first call sees 0. The counter also advances on ticks
        // with no players online, so steps scheduled for those ticks are skipped, all but the end.
        int tick = data.getFinaleTickCounter();
        data.incrementFinaleCounter();

        // A copy keeps the loop on a fixed list even if the server's player list changes while the
        // steps run.
        List<ServerPlayer> players = List.copyOf(server.m_6846_().m_11314_());
        // Step 620 is let through with no one online so the curse is still marked complete.
        // Otherwise the counter would pass 620 and this schedule would have nothing left to end
        // it.
        if (players.isEmpty() && tick != 620) return;

        BlockPos housePos = data.getHousePos();
        ServerLevel houseLevel = server.m_129880_(Level.f_46428_);

        // The trap is built before the loop below teleports anyone, so players arrive after it
        // exists. Without a house position, both the build and the teleport are skipped, but the
        // slowness still applies.
        if (tick == 20 && houseLevel != null && housePos != null) {
            // Build the final trap at the house
            IndevHouseBuilder.buildFinalTrap(houseLevel, housePos);
        }
        
        // Only one step matches per counter value. The BlackFlood ramp sends at 440, 465, 490, 515
        // and 540 with strengths 0.0, 0.25, 0.5, 0.75 and 1.0, and 560 adds full strength to
        // DesktopControl.
        for (ServerPlayer target : players) {
            if (tick == 0) {
                ModNetwork.sendToPlayer(target, new HorrorEffectPacket(1, 1.0f)); // Anormal sound
            } else if (tick == 20) {
                // Teleports player to trap room and locks them (slowness 255)
                if (houseLevel != null && housePos != null) {
                    // The target is 3.5 blocks in from the house position on x and z, and one
                    // block up.
                    target.m_8999_(houseLevel, housePos.m_123341_() + 3.5, housePos.m_123342_() + 1, housePos.m_123343_() + 3.5, 0.0f, 0.0f);
                }
                // Amplifier 255 with a 100000-tick duration lasts well past the 620-step end of
                // the schedule.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100000, 255, false, false));
            } else if (tick == 40) {
                ModNetwork.sendToPlayer(target, new HorrorEffectPacket(3, 1.0f)); // Flicker
            } else if (tick == 140) {
                ModNetwork.sendToPlayer(target, new HorrorEffectPacket(4, 1.0f)); // SkyBreach
            } else if (tick == 240) {
                ModNetwork.sendToPlayer(target, new HorrorEffectPacket(6, 1.0f)); // SkyWatch
            } else if (tick == 340) {
                ModNetwork.sendToPlayer(target, new HorrorEffectPacket(7, 1.0f)); // BeforeYourEyes
            } else if (tick >= 440 && tick <= 540 && (tick - 440) % 25 == 0) {
                // BlackFlood escalating
                ModNetwork.sendToPlayer(target, new HorrorEffectPacket(0, (tick - 440) / 100.0f));
            } else if (tick == 560) {
                ModNetwork.sendToPlayer(target, new HorrorEffectPacket(8, 1.0f)); // DesktopControl
                ModNetwork.sendToPlayer(target, new HorrorEffectPacket(0, 1.0f)); // BlackFlood full max
            } else if (tick >= 580 && tick <= 600 && tick % 5 == 0) {
                // BSOD many times
                ModNetwork.sendToPlayer(target, new HorrorEffectPacket(2, 1.0f)); // Fake BSOD overlay
                // This branch is reached at 580, 585, 590, 595 and 600, so each player gets five
                // overlays and five of these lines.
                target.m_213846_(Component.m_237113_("§c§kERR0R_C0RRUPT_LEVEL_D4T_§4§kNULL"));
            } else if (tick == 620) {
                // Disconnect with the kick message
                Component kickMessage = Component.m_237110_("jaldalio.kick.message", data.getCursedPlayerName());
                // The message uses the saved cursed name, so every player sees that same name
                // rather than their own.
                target.f_8906_.m_9942_(kickMessage);
            }
        }

        // Fake "X left the game" message right before the cursed kick
        if (tick == 570) {
            // At 570 the early return above guarantees at least one player, so players.get(0) has
            // an element whenever the saved name is null or empty.
            String fakeTarget = data.getCursedPlayerName();
            if (fakeTarget == null || fakeTarget.isEmpty()) {
                fakeTarget = players.get(0).m_6302_();
            }
            Component msg = Component.m_237110_("multiplayer.player.left", fakeTarget)
                    .m_130940_(ChatFormatting.YELLOW);
            server.m_6846_().m_240416_(msg, false);
        } else if (tick == 620) {
            // Once this is set, onServerTick returns before any phase work, so this is the
            // finale's last step; clients receive phase 5 with the second flag set to true.
            data.setCursed(true);
            ModNetwork.sendToAllPlayers(server, new PhaseUpdatePacket(5, true));
        }
    }
}
