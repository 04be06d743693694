// Stand-in for Minecraft's DamageSources: the damage source factory of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player); }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob); }
    public DamageSource fall() { return new DamageSource("fall", null); }
}
