// Stand-in for Minecraft's Mob: goals (kept, not run), navigation that walks toward its target, and interaction.
package net.minecraft.world.entity;

import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = m_6037_(level);
        m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { return AttributeSupplier.builder(); }

    protected void m_8099_() {}
    protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }
    public PathNavigation m_21573_() { return navigation; }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult interact(Player player, InteractionHand hand) { return m_6071_(player, hand); }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    protected boolean m_8028_() { return true; }
    /**
     * Does nothing here; Minecraft marks the mob so it never despawns.
     */
    public void m_21530_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only navigation advances each tick; no AI step runs.
        navigation.tick();
    }
}
