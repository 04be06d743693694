// Stand-in for Minecraft's AbstractVillager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/**
 * Extends PathfinderMob directly; Minecraft's AbstractVillager extends AgeableMob.
 */
public abstract class AbstractVillager extends PathfinderMob {
    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }
}
