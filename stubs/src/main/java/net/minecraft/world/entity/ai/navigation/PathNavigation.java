// Stand-in for Minecraft's PathNavigation: walks straight at the target; a wall stops it (or it climbs).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class PathNavigation {
    protected final Mob mob;
    private final Level level;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }

    /**
     * Always returns true here; Minecraft returns false when no path to the entity is found.
     */
    public boolean m_5624_(Entity entity, double speed) { target = entity; this.speed = speed; return true; }
    public boolean m_26571_() { return target == null; }
    public void m_26573_() { target = null; }

    public void tick() {
        if (target == null) return;
        Vec3 toTarget = new Vec3(target.getX() - mob.getX(), 0, target.getZ() - mob.getZ());
        double distance = Math.sqrt(toTarget.m_82556_());
        if (distance < 1) { target = null; mob.m_20256_(Vec3.ZERO); return; }
        // Each step is speed times movement speed, capped at the distance left, with no pathing
        // around blocks.
        Vec3 dir = toTarget.m_82541_(), step = dir.m_82490_(Math.min(distance, speed * mob.getAttribute(Attributes.f_22279_).getValue()));
        mob.m_20256_(step);
        BlockPos ahead = BlockPos.m_274561_(mob.getX() + step.f_82479_ + dir.f_82479_ * 0.3, mob.getY(), mob.getZ() + step.f_82481_ + dir.f_82481_ * 0.3);
        mob.f_19862_ = level.m_8055_(ahead).blocksMotion() || level.m_8055_(ahead.above()).blocksMotion();
        if (!mob.f_19862_) {
            BlockPos below = BlockPos.m_274561_(mob.getX() + step.f_82479_, mob.getY() - 1, mob.getZ() + step.f_82481_);
            while (!level.m_8055_(below).blocksMotion()) below = below.m_7918_(0, -1, 0);
            mob.setPos(mob.getX() + step.f_82479_, Math.min(mob.getY(), below.getY() + 1), mob.getZ() + step.f_82481_);
        } else if (mob.m_6147_()) mob.setPos(mob.getX(), mob.getY() + 0.2, mob.getZ());
    }
}
