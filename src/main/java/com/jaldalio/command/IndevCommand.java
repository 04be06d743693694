/*
 * Registers an /indev command with five subcommands that edit the shared HorrorSavedData and pass
 * the result on to mobs and clients. spawn_house builds a house near the player and records its
 * position and built flag, which locate later reads back. phase and reset write the saved state
 * first. They then reapply phase AI to every Mob in each ServerLevel from m_129785_, and last
 * broadcast a PhaseUpdatePacket. trigger_doppelganger hands straight to PhaseManager.
 */
package com.jaldalio.command;

import com.jaldalio.data.HorrorSavedData;
import com.jaldalio.event.MobAIHandler;
import com.jaldalio.network.ModNetwork;
import com.jaldalio.network.PhaseUpdatePacket;
import com.jaldalio.phase.PhaseManager;
import com.jaldalio.structure.IndevHouseBuilder;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class IndevCommand {

    /**
     * Every subcommand sits under the one requires predicate, so none runs for a source that fails
     * it. IntegerArgumentType bounds the phase argument to 0..5, so setPhase never sees another
     * value.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("indev")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("spawn_house")
                .executes(IndevCommand::spawnHouse))
            .then(Commands.m_82127_("phase")
                .then(Commands.m_82129_("phase_num", IntegerArgumentType.integer(0, 5))
                    .executes(IndevCommand::setPhase)))
            .then(Commands.m_82127_("trigger_doppelganger")
                .executes(IndevCommand::triggerDoppelganger))
            .then(Commands.m_82127_("locate")
                .executes(IndevCommand::locateHouse))
            .then(Commands.m_82127_("reset")
                .executes(IndevCommand::resetHorror))
        );
    }

    /**
     * Returns 0 with no side effects when m_230896_ yields null, and 1 after building.
     */
    private static int spawnHouse(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player != null) {
            ServerLevel level = player.m_284548_();
            BlockPos foundPos = IndevHouseBuilder.findSuitableSurface(level, player.m_20183_(), 10, 30);
            // When findSuitableSurface returns null, the house goes at a fixed offset from the
            // player instead, so the command builds something in every case where a player is
            // present.
            BlockPos targetPos = foundPos != null ? foundPos : player.m_20183_().m_7918_(10, 0, 0);
            IndevHouseBuilder.buildHouse(level, targetPos.m_7494_());
            HorrorSavedData data = HorrorSavedData.get(player.m_20194_());
            // The saved position is the same targetPos.m_7494_() passed to buildHouse, so locate
            // reports the spot that was actually built at.
            data.setHousePos(targetPos.m_7494_());
            data.setHouseBuilt(true);
            context.getSource().m_288197_(() -> Component.m_237110_("jaldalio.command.house_spawned", targetPos.m_7494_().toString()), true);
            return 1;
        }
        return 0;
    }

    private static int setPhase(CommandContext<CommandSourceStack> context) {
        int phase = IntegerArgumentType.getInteger(context, "phase_num");
        HorrorSavedData data = HorrorSavedData.get(context.getSource().m_81377_());
        data.setCurrentPhase(phase);

        // Backdate the book read tick so the elapsed time matches the chosen phase
        long currentTick = context.getSource().m_81377_().m_129921_();
        // Phase 0 keeps targetTick at 0, and each higher phase subtracts its PhaseManager
        // threshold. For example, at server tick 50000 with a threshold of 24000 the read tick
        // becomes 26000, so 24000 ticks appear elapsed. The difference is negative when the server
        // tick is below the threshold.
        long targetTick = 0;
        if (phase == 1) targetTick = PhaseManager.PHASE_1_TICKS;
        else if (phase == 2) targetTick = PhaseManager.PHASE_2_TICKS;
        else if (phase == 3) targetTick = PhaseManager.PHASE_3_TICKS;
        else if (phase == 4) targetTick = PhaseManager.PHASE_4_TICKS;
        else if (phase == 5) targetTick = PhaseManager.PHASE_5_TICKS;

        data.setBookReadTick(currentTick - targetTick);
        // Cleared for every phase so that moving off phase 5 stops the finale; only phase 5 turns
        // it back on, with its counter restarted at 0.
        data.setFinaleActive(false);
        // Must follow the writes above: phase 0 overwrites the computed tick with -1.
        if (phase == 0) {
            data.setBookReadTick(-1L);
        } else if (phase == 5) {
            data.setFinaleActive(true);
            data.setFinaleTickCounter(0);
        }

        // Existing mobs are updated here because setCurrentPhase only writes the field and calls
        // m_77762_; it does nothing to mobs already in the world.
        for (ServerLevel lvl : context.getSource().m_81377_().m_129785_()) {
            for (Entity entity : lvl.m_8583_()) {
                if (entity instanceof Mob mob) {
                    MobAIHandler.applyPhaseAI(mob, phase);
                }
            }
        }
        ModNetwork.sendToAllPlayers(context.getSource().m_81377_(), new PhaseUpdatePacket(phase, false));
        context.getSource().m_288197_(() -> Component.m_237110_("jaldalio.command.phase_set", phase), true);
        return 1;
    }

    /**
     * Returns 0 when the source has no player; otherwise spawning is left entirely to
     * PhaseManager.
     */
    private static int triggerDoppelganger(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player != null) {
            PhaseManager.spawnDoppelganger(player);
            context.getSource().m_288197_(() -> Component.m_237115_("jaldalio.command.doppelganger_spawned"), true);
            return 1;
        }
        return 0;
    }

    private static int locateHouse(CommandContext<CommandSourceStack> context) {
        HorrorSavedData data = HorrorSavedData.get(context.getSource().m_81377_());
        // After resetHorror, houseBuilt is false, so this reports no house even though housePos is
        // still kept.
        if (data.isHouseBuilt() && data.getHousePos() != BlockPos.f_121853_) {
            BlockPos pos = data.getHousePos();
            // The distance is the square root of the squared distance from the source position,
            // cut toward zero by the int cast; a squared distance of 150 gives 12.
            int dist = (int) Math.sqrt(context.getSource().m_81371_().m_82531_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
            // The Y coordinate is printed as ~, and this reply is built from literal text rather
            // than a translation key.
            Component msg = Component.m_237113_("The nearest indev:house is at [" + pos.m_123341_() + ", ~, " + pos.m_123343_() + "] (" + dist + " blocks away)").m_130940_(ChatFormatting.GREEN);
            context.getSource().m_288197_(() -> msg, false);
            return 1;
        } else {
            context.getSource().m_81352_(Component.m_237113_("Could not find indev:house in this dimension."));
            return 0;
        }
    }

    /**
     * Works like setPhase with phase 0, but goes through resetAll, which also clears curse, boss
     * and finale state and leaves housePos as it was.
     */
    private static int resetHorror(CommandContext<CommandSourceStack> context) {
        HorrorSavedData data = HorrorSavedData.get(context.getSource().m_81377_());
        data.resetAll();
        for (ServerLevel lvl : context.getSource().m_81377_().m_129785_()) {
            for (Entity entity : lvl.m_8583_()) {
                if (entity instanceof Mob mob) {
                    MobAIHandler.applyPhaseAI(mob, 0);
                }
            }
        }
        ModNetwork.sendToAllPlayers(context.getSource().m_81377_(), new PhaseUpdatePacket(0, false));
        context.getSource().m_288197_(() -> Component.m_237115_("jaldalio.command.reset"), true);
        return 1;
    }
}
