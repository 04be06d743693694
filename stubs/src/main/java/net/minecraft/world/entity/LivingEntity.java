// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hurt, death drops, falls and swings.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = (float) getAttribute(Attributes.f_22276_).getValue();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(type.defaultAttributes == null ? a.getDefaultValue() : type.defaultAttributes.getBaseValue(a)));
    }

    public float getHealth() { return health; }
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.EMPTY; }
    public boolean m_6147_() { return false; }
    protected boolean m_6125_() { return true; }
    public boolean m_6149_() { return true; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage comes straight off health, with none of Minecraft's armour or hurt cooldown; at
        // zero health it posts LivingDropsEvent with an empty list, then discards the entity.
        if (m_20147_() || isRemoved()) return false;
        health -= amount;
        if (health <= 0) {
            List<ItemEntity> drops = new ArrayList<>();
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(level::m_7967_);
            m_146870_();
        }
        return true;
    }

    /**
     * Knockback resistance is not applied, and the upward push is always 0.4, where Minecraft uses
     * 0.4 only as a cap when on the ground.
     */
    public void m_147240_(double strength, double x, double z) {
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20256_(new Vec3(m_20184_().f_82479_ / 2 - push.f_82479_, 0.4, m_20184_().f_82481_ / 2 - push.f_82481_));
    }

    public boolean m_142582_(Entity other) {
        Vec3 from = m_146892_(), to = other.m_146892_();
        if (other.level != level || from.m_82554_(to) > 128) return false;
        return level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    public boolean causeFallDamage(float distance, float multiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        int damage = (int) Math.ceil((event.getDistance() - 3) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(level.m_269111_().fall(), damage);
    }

    public void swing(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_()) stack.m_41720_().onEntitySwing(stack, this);
    }
}
