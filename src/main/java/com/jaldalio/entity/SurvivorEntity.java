/*
 * Defines a named mob that trades four SPECIAL_SHELL items for one diamond, but only while the
 * HorrorSavedData phase is 0. Interaction on the server checks the phase first, then the held
 * item. Every 100 f_19797_ counts, the update method re-reads the phase and removes the mob with a
 * sound once the phase is above 0.
 */
package com.jaldalio.entity;

import com.jaldalio.data.HorrorSavedData;
import com.jaldalio.item.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class SurvivorEntity extends PathfinderMob {
    public SurvivorEntity(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); this.m_6593_(Component.m_237113_("Survivor")); this.m_20340_(true); this.m_21530_(); }
    public static AttributeSupplier.Builder createAttributes() { return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.25D); }
    /**
     * Only looking goals are registered and no movement goals, so the mob turns to watch players
     * but does not wander.
     */
    @Override protected void m_8099_() { this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F)); this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this)); }
    @Override protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Clients return SUCCESS without any checks, and the server alone decides the trade.
        if (player.m_9236_().m_5776_()) return InteractionResult.SUCCESS;
        HorrorSavedData data = HorrorSavedData.get(player.m_20194_());
        // In any phase above 0, the mob refuses with "..." and returns CONSUME, so the item in
        // hand is not used.
        if (data.getCurrentPhase() > 0) { player.m_5661_(Component.m_237113_("§7...").m_130940_(ChatFormatting.GRAY), true); this.m_5496_(SoundEvents.f_12507_, 1.0f, 1.0f); return InteractionResult.CONSUME; }
        ItemStack held = player.m_21120_(hand);
        if (held.m_41720_() == Items.f_42415_) { // Diamond
            // One diamond is removed from the held stack before the four shells are created.
            held.m_41774_(1);
            ItemStack ammo = new ItemStack(ModItems.SPECIAL_SHELL.get(), 4);
            // If m_36054_ returns false, the shells go to m_36176_ instead, so they are not lost.
            if (!player.m_150109_().m_36054_(ammo)) player.m_36176_(ammo, false);
            this.m_5496_(SoundEvents.f_12508_, 1.0f, 1.0f);
            if (this.m_9236_() instanceof ServerLevel sl) sl.m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20188_(), this.m_20189_(), 8, 0.5, 0.5, 0.5, 0.0);
            player.m_5661_(Component.m_237113_("§eSurvivor: Here, take these. Aim true.").m_130940_(ChatFormatting.YELLOW), false);
            return InteractionResult.SUCCESS;
        }
        // Any item other than a diamond, including an empty hand, only gets the price reminder.
        this.m_5496_(SoundEvents.f_12508_, 1.0f, 0.8f);
        player.m_5661_(Component.m_237113_("§eSurvivor: One diamond for 4 special shells.").m_130940_(ChatFormatting.YELLOW), false);
        return InteractionResult.CONSUME;
    }
    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_20147_() { return true; }
    /**
     * Checks m_20194_ for null before HorrorSavedData.get. Removing the mob once the phase rises
     * means no trade can happen after the first update check in a later phase.
     */
    @Override public void m_8119_() { super.m_8119_(); if (!this.m_9236_().m_5776_() && this.m_20194_() != null) { if (this.f_19797_ % 100 == 0) { HorrorSavedData data = HorrorSavedData.get(this.m_20194_()); if (data.getCurrentPhase() > 0) { this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.NEUTRAL, 1.0f, 1.5f); this.m_146870_(); } } } }
}
