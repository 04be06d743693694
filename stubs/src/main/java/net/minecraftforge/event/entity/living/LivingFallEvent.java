// Stand-in for Forge's LivingFallEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraftforge.eventbus.api.*;

public class LivingFallEvent extends Event {
    private final LivingEntity entity;
    /**
     * Final here, so listeners can't change it as Forge's setDistance allows.
     */
    private final float distance;
    private float damageMultiplier;

    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) { this.entity = entity; this.distance = distance; this.damageMultiplier = damageMultiplier; }

    public LivingEntity getEntity() { return entity; }
    public float getDistance() { return distance; }
    public float getDamageMultiplier() { return damageMultiplier; }
    public void setDamageMultiplier(float damageMultiplier) { this.damageMultiplier = damageMultiplier; }
}
