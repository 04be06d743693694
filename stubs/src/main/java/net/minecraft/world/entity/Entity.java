// Stand-in for Minecraft's Entity: position, motion, look, synced data and Forge's persistent data; no physics of its own.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    protected final EntityType<?> type;
    protected Level level;
    protected final RandomSource f_19796_ = new RandomSource();
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19862_, f_19864_;
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float xRot, yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed, silent;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }

    protected void m_8097_() {}
    /**
     * Ticking does nothing here, while Minecraft's entity tick runs its base per-tick update.
     */
    public void m_8119_() {}

    public Level level() { return level; }
    public Level m_9236_() { return level; }
    public MinecraftServer getServer() { return level.getServer(); }
    public MinecraftServer m_20194_() { return getServer(); }
    public CompoundTag getPersistentData() { return persistentData; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /**
     * Eye height is always 0.85 of the type's height here; Minecraft lets a type set its own, such
     * as the player's 1.62.
     */
    public double m_20188_() { return y + type.height * 0.85; }
    public int m_146904_() { return (int) Math.floor(y); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public BlockPos blockPosition() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos m_20183_() { return blockPosition(); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6034_(double x, double y, double z) { setPos(x, y, z); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float pitch) { xRot = pitch; }
    public void setYRot(float yaw) { yRot = yaw; }

    /**
     * The partial tick is ignored, so no rotation is interpolated as Minecraft does.
     */
    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_20205_() { return type.width; }
    public float m_20206_() { return type.height; }
    public AABB m_20191_() { return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2); }
    public double distanceToSqr(double px, double py, double pz) { return m_20182_().m_82531_(px, py, pz); }
    public double m_20280_(Entity other) { return distanceToSqr(other.x, other.y, other.z); }

    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean m_6094_() { return false; }
    public boolean m_20147_() { return false; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Records the sound in the level's list instead of playing it; volume and pitch are dropped.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { if (!silent) level.sounds.add(sound); }
    public void m_20225_(boolean silent) { this.silent = silent; }
    /**
     * Name, visibility and gravity setters store nothing here, unlike Minecraft's.
     */
    public void m_6593_(Component name) {}
    public void m_20340_(boolean visible) {}
    public void m_20242_(boolean noGravity) {}
    public String m_6302_() { return type + "@" + hashCode(); }
    public String getScoreboardName() { return m_6302_(); }
}
