// Stand-in for Forge's LivingDropsEvent: what a dying entity drops.
package net.minecraftforge.event.entity.living;

import java.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraftforge.eventbus.api.*;

public class LivingDropsEvent extends Event {
    private final LivingEntity entity;
    private final Collection<ItemEntity> drops;

    /**
     * The damage source is dropped, where Forge's event returns it from getSource.
     */
    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops) { this.entity = entity; this.drops = drops; }

    public LivingEntity getEntity() { return entity; }
    public Collection<ItemEntity> getDrops() { return drops; }
}
