/*
 * Defines a hostile mob whose behaviour is driven from m_8119_, with all decisions made only when
 * the level is not client-side. It copies the boss hit total from HorrorSavedData into the synced
 * HIT_COUNT, removes itself after 600 updates, and picks the nearest player through m_20280_.
 * Below 225 it charges that player and breaks soft blocks in its way; at 4 or less it calls
 * m_6469_ on the player with 10.0F and removes itself. Farther off, it vanishes when any player
 * faces it with a clear or glass-only view. hurtCustom raises the shared hit total and, on the
 * fourth hit, resets the phase, raises the curse and sends phase 0 to every player.
 */
package com.jaldalio.entity;

import com.jaldalio.data.HorrorSavedData;
import com.jaldalio.network.ModNetwork;
import com.jaldalio.network.PhaseUpdatePacket;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class DoppelgangerEntity extends PathfinderMob {
    /**
     * HIT_COUNT mirrors HorrorSavedData's boss hit total so clients can read it, while bit 0 of
     * DATA_FLAGS_ID holds the climbing state.
     */
    private static final EntityDataAccessor<Integer> HIT_COUNT = SynchedEntityData.m_135353_(DoppelgangerEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(DoppelgangerEntity.class, EntityDataSerializers.f_135027_);
    /**
     * breakBlocksOnPath acts only when f_19797_ is a multiple of this value, so the mob breaks at
     * most one block per 10 counts.
     */
    private static final int BREAK_INTERVAL = 10;

    private int ageTicks = 0;
    private boolean isCharging = false;

    public DoppelgangerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_20242_(false);
        this.m_20225_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(HIT_COUNT, 0);
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
    }

    public int getHitCount() { return this.f_19804_.m_135370_(HIT_COUNT); }
    public void setHitCount(int hits) { this.f_19804_.m_135381_(HIT_COUNT, hits); }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.40D);
    }

    protected PathNavigation m_6037_(Level level) {
        return new WallClimberNavigation(this, level);
    }

    @Override
    public boolean m_6147_() { return this.isClimbing(); }

    public boolean isClimbing() {
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    /**
     * Only bit 0 changes and the other bits are kept: for example, flags 3 with climbing false
     * gives 3 & -2 = 2.
     */
    public void setClimbing(boolean climbing) {
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (climbing) {
            flags = (byte) (flags | 1);
        } else {
            flags = (byte) (flags & -2);
        }
        this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 100.0F, 1.0F));
    }

    /**
     * Returns true when player.m_142582_(this) succeeds, when a visual-shape ray between the two
     * m_146892_ points hits no block, or when the first block it hits passes isGlass; any other
     * blocking block hides the mob.
     */
    private boolean hasThroughGlassLineOfSight(Player player) {
        Vec3 from = this.m_146892_();
        Vec3 to = player.m_146892_();
        
        // If clear, LOS is true (will catch staring)
        if (player.m_142582_(this)) return true;

        // Check if what is blocking the view is GLASS
        BlockHitResult result = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, this));
        if (result.m_6662_() == HitResult.Type.MISS) return true;

        BlockPos hitPos = result.m_82425_();
        BlockState hitState = this.m_9236_().m_8055_(hitPos);
        
        return isGlass(hitState);
    }

    /**
     * The last check matches any block whose class simple name contains "glass" in lower case,
     * such as a class named StainedGlassPaneBlock, which covers glass blocks that are not in the
     * tag or among the two listed blocks.
     */
    private static boolean isGlass(BlockState state) {
        return state.m_204336_(BlockTags.f_13049_) || 
               state.m_60713_(Blocks.f_50185_) || 
               state.m_60713_(Blocks.f_50183_) ||
               state.m_60734_().getClass().getSimpleName().toLowerCase().contains("glass");
    }

    /**
     * Samples points along the current motion direction at distances 0.8 and 1.6 from the m_20188_
     * height; the next step, 2.4, exceeds 2.0, so there are only two samples. The first block that
     * canBreakBlock accepts gets a sound and particles and is then broken, and the loop stops
     * there.
     */
    private void breakBlocksOnPath() {
        if (this.f_19797_ % BREAK_INTERVAL != 0) return;
        Vec3 motion = this.m_20184_();
        // When motion is this small it gives no usable direction to sample along, so nothing is
        // broken.
        if (motion.m_82556_() < 0.001) return;

        Vec3 dir = motion.m_82541_();
        for (double dist = 0.8; dist <= 2.0; dist += 0.8) {
            BlockPos bp = BlockPos.m_274561_(this.m_20185_() + dir.f_82479_ * dist, this.m_20188_() + dir.f_82480_ * dist, this.m_20189_() + dir.f_82481_ * dist);
            BlockState state = this.m_9236_().m_8055_(bp);
            if (!state.m_60795_() && !state.m_278721_() && canBreakBlock(state)) {
                this.m_9236_().m_5594_(null, bp, state.m_60827_().m_56775_(), SoundSource.BLOCKS, 1.0F, 0.8F);
                if (this.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), bp.m_123341_() + 0.5, bp.m_123342_() + 0.5, bp.m_123343_() + 0.5, 10, 0.4, 0.4, 0.4, 0.05);
                }
                this.m_9236_().m_46961_(bp, true);
                break;
            }
        }
    }

    /**
     * Accepts hardness from 0 to 3.0 inclusive. For example, 1.5 passes, while 50 or any negative
     * value is rejected.
     */
    private static boolean canBreakBlock(BlockState state) {
        if (state.m_60795_()) return false;
        float hardness = state.m_60800_(null, null);
        if (hardness < 0 || hardness > 3.0f) return false;
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Sets the climbing bit from f_19862_ on every server update, so clients receive it
        // through DATA_FLAGS_ID.
        if (!this.m_9236_().m_5776_()) this.setClimbing(this.f_19862_);
        // Every 20 counts the shared total is pulled from saved data, so a newly spawned
        // doppelganger shows the hits already dealt.
        if (!this.m_9236_().m_5776_() && this.f_19797_ % 20 == 0) {
            HorrorSavedData data = HorrorSavedData.get(this.m_20194_());
            if (data.getBossHits() != this.getHitCount()) this.setHitCount(data.getBossHits());
        }
        if (this.m_9236_().m_5776_()) return;

        this.ageTicks++;
        if (this.ageTicks > 600) { this.m_146870_(); return; }

        boolean isLookedAt = false;
        Player nearest = null; double nearestDist = Double.MAX_VALUE;

        // One pass finds the nearest player and also sets isLookedAt if any player is watching, so
        // the watcher does not have to be the nearest player.
        for (Player p : this.m_9236_().m_6907_()) {
            double d = this.m_20280_(p);
            if (d < nearestDist) { nearestDist = d; nearest = p; }

            // Use a wider "field of view" check and actual Line-of-Sight
            Vec3 viewVector = p.m_20252_(1.0F).m_82541_();
            Vec3 vecToEntity = new Vec3(this.m_20185_() - p.m_20185_(), this.m_20188_() - p.m_20188_(), this.m_20189_() - p.m_20189_()).m_82541_();
            double dotProduct = viewVector.m_82526_(vecToEntity);
            
            // Within about 72 degrees of the player's view, and actually visible (possibly through glass)
            if (dotProduct > 0.3 && this.hasThroughGlassLineOfSight(p)) {
                isLookedAt = true;
            }
        }

        if (nearest != null) {
            // While the mob is in range, being watched does not stop the charge; the vanish check
            // applies only at 225 or more.
            if (nearestDist < 225.0) {
                if (!this.isCharging) {
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11851_, SoundSource.HOSTILE, 1.0F, 0.5F);
                }
                this.isCharging = true;
                if (nearestDist <= 4.0) {
                    nearest.m_6469_(this.m_9236_().m_269111_().m_269333_(this), 10.0F);
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 0.5F);
                    // Removing the mob after the strike means each doppelganger can hit only once.
                    this.m_146870_();
                } else {
                    this.m_21573_().m_5624_(nearest, 1.6);
                    this.breakBlocksOnPath();
                }
            } else {
                this.isCharging = false;
                // Vanishing makes this update the mob's last one, so ageTicks no longer matters.
                if (isLookedAt) {
                    // Vanish when seen from a distance
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 0.5F);
                    this.m_146870_();
                } else {
                    // There is a 5% chance per update to walk toward the player at speed 1.0,
                    // compared with 1.6 when charging.
                    if (this.f_19796_.m_188501_() < 0.05F) this.m_21573_().m_5624_(nearest, 1.0);
                    else if (this.m_21573_().m_26571_()) this.m_21573_().m_26573_();
                }
            }
        } else {
            this.isCharging = false;
        }
    }

    /**
     * Increments from the synced HIT_COUNT and writes the result to both the entity and the saved
     * data. Every call removes this mob. The curse level shown is read before
     * resetPhaseAndIncreaseCurse, and 1 is added for display.
     */
    public void hurtCustom(Player player) {
        if (this.m_9236_().m_5776_()) return;
        int hits = this.getHitCount() + 1;
        this.setHitCount(hits);
        HorrorSavedData data = HorrorSavedData.get(this.m_20194_());
        data.setBossHits(hits);

        if (hits >= 4) {
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12556_, SoundSource.HOSTILE, 1.0F, 1.0F);
            player.m_5661_(Component.m_237113_("§aThe curse has been broken... for now. (Curse Level: " + (data.getCurseLevel() + 1) + ")").m_130940_(ChatFormatting.GREEN), false);
            data.resetPhaseAndIncreaseCurse();
            // Sent after the reset so every client moves to phase 0 along with the saved data.
            ModNetwork.sendToAllPlayers(this.m_20194_(), new PhaseUpdatePacket(0, false));
            this.m_146870_();
        } else {
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12601_, SoundSource.HOSTILE, 2.0F, 0.5F);
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11850_, SoundSource.HOSTILE, 1.0F, 0.5F);
            this.m_146870_();
        }
    }

    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_8028_() { return false; }
    @Override public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    @Override protected boolean m_6125_() { return false; }
    @Override public boolean m_6149_() { return false; }
}
