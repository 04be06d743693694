// Stand-in for Minecraft's LookAtPlayerGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class LookAtPlayerGoal extends Goal {
    /**
     * All arguments are ignored here, unlike Minecraft, whose goal keeps them to find and watch a
     * target.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> target, float distance) {}
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> target, float distance, float probability) {}
}
