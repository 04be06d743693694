package com.jaldalio.event;

import com.jaldalio.data.HorrorSavedData;

import java.util.UUID;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Hostile mobs get faster with the curse: +10% movement speed per phase.
 */
public class MobAIHandler {
    private static final UUID PHASE_SPEED_ID = UUID.fromString("5c1e7d2a-8f43-4b6e-9a1d-3e2f4c5b6a70");

    /**
     * The modifier has one fixed UUID, so each call replaces the previous phase's bonus; phase 0 leaves none.
     */
    public static void applyPhaseAI(Mob mob, int phase) {
        if (!(mob instanceof Monster)) return;
        AttributeInstance speed = mob.getAttribute(Attributes.f_22279_);
        speed.removeModifier(PHASE_SPEED_ID);
        if (phase > 0) {
            speed.addTransientModifier(new AttributeModifier(PHASE_SPEED_ID, "Horror phase speed", 0.1 * phase, AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Mobs that join after a phase change get the current phase too.
        if (!event.getLevel().isClientSide && event.getEntity() instanceof Mob mob) {
            applyPhaseAI(mob, HorrorSavedData.get(event.getLevel().getServer()).getCurrentPhase());
        }
    }
}
