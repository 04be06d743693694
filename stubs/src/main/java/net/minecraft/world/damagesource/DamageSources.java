// Stand-in for Minecraft's DamageSources: the damage source factory of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource(); }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(); }
    public DamageSource fall() { return new DamageSource(); }
}
