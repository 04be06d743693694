/*
 * Implements a two-shell shotgun whose whole state lives in the stack's tag: AmmoCount, three
 * ammo-type flags, and a ReloadTimer whose presence means a reload is under way. startReload
 * checks capacity and ammo and sets the timer. The server-side inventory tick counts the timer
 * down, then finishReload pulls shells from the inventory. A left-click swing reaches
 * onEntitySwing, which spends one shell and, unless a corrupted shell jams, calls shoot to trace a
 * 20-block line for glass, push-back and entity hits. GeckoLib animations are triggered from the
 * server on the single controller registered here.
 */
package com.jaldalio.item;

import com.jaldalio.client.renderer.ShotgunRenderer;
import com.jaldalio.entity.DoppelgangerEntity;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShotgunItem extends Item implements GeoItem {

    /**
     * Counted down once per server inventory tick, so 40 ticks make 2 seconds at the normal 20
     * ticks per second; a timer set to 40 reaches 0 on the fortieth tick and calls finishReload.
     */
    public static final int RELOAD_DURATION = 40; // 2 seconds

    /**
     * GeckoLib animation state for this one Item instance, returned unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Animation Constants
    private static final RawAnimation RELOAD_ANIM = RawAnimation.begin().thenPlay("reload");
    /**
     * Registered under the ids "reload" and "shoot" in registerControllers; the triggerAnim calls
     * use those ids, so a rename on one side breaks the link.
     */
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("shoot");

    /**
     * Each of the three overrides below returns a constant, so swinging the gun at a block neither
     * damages nor breaks it; left-click is kept for firing.
     */
    @Override
    public boolean m_6777_(net.minecraft.world.level.block.state.BlockState pState, net.minecraft.world.level.Level pLevel, BlockPos pPos, net.minecraft.world.entity.player.Player pPlayer) {
        return false;
    }

    /**
     * Returning true makes Forge cancel the block break outright.
     */
    @Override
    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
        return true;
    }

    @Override
    public float m_8102_(ItemStack pStack, BlockState pState) {
        return 0.0f;
    }

    public ShotgunItem(Properties properties) {
        // m_41487_(1) caps the stack at one gun, so each gun carries its own ammo tag.
        super(properties.m_41487_(1));
        // Needed because one Item instance serves every stack: GeckoLib then routes server-side
        // triggerAnim calls to clients by the id from GeoItem.getId.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // With zero transition ticks and a predicate that always stops, the controller stays idle
        // until a server triggerAnim plays one of the two named clips; "ShootingController" is
        // repeated verbatim in startReload and shoot.
        controllers.add(new AnimationController<>(this, "ShootingController", 0, this::predicate)
                .triggerableAnim("reload", RELOAD_ANIM)
                .triggerableAnim("shoot", SHOOT_ANIM));
    }

    private PlayState predicate(AnimationState<ShotgunItem> event) {
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Built the first time a client asks for a renderer, then reused for every later
            // render.
            private ShotgunRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new ShotgunRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Ammo and reload state are written to the stack's tag, every tick while reloading;
        // comparing only slot and item keeps those edits from replaying the re-equip animation.
        return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
    }

    // --- NBT Helper Methods ---

    public static int getAmmoCount(ItemStack stack) {
        // m_41783_ reads the tag without creating one, so a fresh stack reports 0 shells and gains
        // no tag just from being checked; a missing key also reads as 0.
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128451_("AmmoCount") : 0;
    }

    /**
     * Charged means at least one shell, whatever its type.
     */
    public static boolean isCharged(ItemStack stack) {
        return getAmmoCount(stack) > 0;
    }

    public static void setAmmoCount(ItemStack stack, int count) {
        stack.m_41784_().m_128405_("AmmoCount", count);
    }

    /**
     * Writes the count and all three flags together, so (0, false, false, false) fully empties the
     * gun and a reload writes one type for the whole load.
     */
    public static void setLoadedState(ItemStack stack, int count, boolean isSpecial, boolean isCorrupted, boolean isJump) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("AmmoCount", count);
        tag.m_128379_("SpecialAmmo", isSpecial);
        tag.m_128379_("CorruptedAmmo", isCorrupted);
        tag.m_128379_("JumpAmmo", isJump);
    }

    public static boolean isSpecialAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("SpecialAmmo");
    }

    public static boolean isCorruptedAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("CorruptedAmmo");
    }

    public static boolean isJumpAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("JumpAmmo");
    }

    /**
     * Tests only the key's presence, not its value; the inventory tick removes the key when the
     * countdown ends.
     */
    public static boolean isReloading(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("ReloadTimer");
    }

    // --- Interactions ---

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Right-click hands back the held stack without firing or reloading; firing happens on the
        // swing instead.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Only players fire; other entities get false and their swing proceeds as usual.
        if (entity instanceof Player player) {
            // The client side stops here with true, so ammo, jam rolls and damage are decided only
            // on the server.
            if (player.m_9236_().f_46443_) return true;

            // A gun mid-reload neither fires nor spends a shell.
            if (isReloading(stack)) {
                player.m_5661_(Component.m_237113_("§6Reloading...").m_130940_(ChatFormatting.GOLD), true);
                return true;
            }

            if (isCharged(stack)) {
                int currentAmmo = getAmmoCount(stack);
                // Type flags are read before the count drops, so the last shell still fires with
                // its own type before the empty check below clears them.
                boolean isCorrupted = isCorruptedAmmo(stack);

                // Corruption jam mechanic
                if (isCorrupted && player.m_9236_().f_46441_.m_188499_()) {
                    // m_188499_ is a random coin flip, so each pull with corrupted ammo has an
                    // even chance to jam: a click and a message instead of a shot.
                    player.m_9236_()
                            .m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                    SoundEvents.f_11937_,
                                    SoundSource.PLAYERS, 1.0f, 0.8f);
                    player.m_5661_(Component.m_237113_("§c*CLICK* Shell misfired!").m_130940_(ChatFormatting.RED), true);
                } else {
                    shoot(player.m_9236_(), player, stack);
                }

                // The shell is spent whether it fired or jammed; e.g. 2 corrupted shells give two
                // pulls, each with a 50% misfire chance.
                setAmmoCount(stack, currentAmmo - 1);

                // On reaching 0 the type flags are cleared too, so finishReload sets the type
                // afresh from the next load's first shell.
                if (getAmmoCount(stack) <= 0) {
                    setLoadedState(stack, 0, false, false, false);
                }
            } else {
                player.m_5661_(
                        Component.m_237113_("§cNot loaded! Press 'R' to reload.").m_130940_(ChatFormatting.RED), true);
            }
            // True is returned for every player swing, loaded or not.
            return true;
        }
        return false;
    }

    // Starts a reload that respects the capacity of 2 shells
    public void startReload(ItemStack stack, Level level, Player player) {
        // If full or reloading, stop
        if (getAmmoCount(stack) >= 2 || isReloading(stack))
            return;

        // Creative players pass without shells. This only checks that a shell exists; shells are
        // taken later in finishReload, which reports "Out of ammo!" itself if they are gone by
        // then.
        boolean hasAmmo = player.m_7500_() || hasAnyAmmo(player);

        if (!hasAmmo) {
            player.m_5661_(Component.m_237113_("§cOut of ammo!").m_130940_(ChatFormatting.RED), true);
            return;
        }

        CompoundTag tag = stack.m_41784_();
        // From here the timer key's presence makes isReloading true, and the server inventory tick
        // counts it down.
        tag.m_128405_("ReloadTimer", RELOAD_DURATION);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11843_, SoundSource.PLAYERS, 1.0f, 1.0f);
        player.m_5661_(Component.m_237113_("§7Reloading...").m_130940_(ChatFormatting.GRAY), true);

        // Triggered only on the server; the synced-animatable registration in the constructor
        // carries it to clients.
        if (level instanceof ServerLevel) {
            triggerAnim(player, GeoItem.getId(stack), "ShootingController", "reload");
        }
    }

    private boolean hasAnyAmmo(Player player) {
        // Scans every slot of the inventory container and stops at the first shell of any of the
        // four kinds.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_41720_() == ModItems.SPECIAL_SHELL.get() ||
                    s.m_41720_() == ModItems.CORRUPTED_SHELL.get() ||
                    s.m_41720_() == ModItems.JUMP_SHELL.get() ||
                    s.m_41720_() == ModItems.SHELL.get()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Runs on the server for every shotgun in a player's inventory, selected or not, so a
        // reload keeps counting after switching away from the gun.
        if (!level.f_46443_ && entity instanceof Player player) {
            // m_41784_ creates an empty tag if absent, so every ticking gun gains one even when
            // not reloading.
            CompoundTag tag = stack.m_41784_();
            if (!tag.m_128441_("ReloadTimer"))
                return;

            // Decrement before testing: a timer of 1 finishes on this tick; one of 40 finishes
            // after 40 ticks.
            int timer = tag.m_128451_("ReloadTimer") - 1;

            if (timer <= 0) {
                // Removing the key before finishReload ends the reloading state even if no shells
                // can be loaded.
                tag.m_128473_("ReloadTimer");
                finishReload(stack, level, player);
            } else {
                tag.m_128405_("ReloadTimer", timer);
            }
        }
    }

    private void finishReload(ItemStack stack, Level level, Player player) {
        // Determine how much space we have (Capacity 2)
        int currentAmmo = getAmmoCount(stack);
        // Capacity is fixed at 2; e.g. one shell already loaded gives needed = 1.
        int needed = 2 - currentAmmo;

        // A full gun gets nothing and no message.
        if (needed <= 0)
            return;

        // Creative fill sets 2 plain shells, clearing any type flags, and takes nothing from the
        // inventory.
        if (player.m_7500_()) {
            // Creative Mode Reload - Instant Fill
            setLoadedState(stack, 2, false, false, false);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11841_, SoundSource.PLAYERS, 1.0f, 1.0f);
            return;
        }

        int loaded = 0;
        // Flags start from what is already loaded, so a partial top-up keeps the existing type.
        boolean special = isSpecialAmmo(stack);
        boolean corrupted = isCorruptedAmmo(stack);
        boolean jump = isJumpAmmo(stack);

        // Fill with priority: Special > Corrupted > Jump > Normal

        for (int i = 0; i < needed; i++) {
            // Each pass takes one shell, trying the four kinds in this order. A flag is set only
            // for the first shell loaded into an empty gun, so the whole load takes that type.
            // E.g. empty gun with one special and one jump shell: pass 1 loads the special and
            // sets special; pass 2 loads the jump shell, but loaded is now 2, so the gun holds 2
            // special-typed shells. Topping up one plain shell with a special one leaves both
            // plain.
            if (tryConsumeAmmo(player, ModItems.SPECIAL_SHELL.get())) {
                loaded++;
                if (currentAmmo == 0 && loaded == 1)
                    special = true; // Update type if starting fresh
            } else if (tryConsumeAmmo(player, ModItems.CORRUPTED_SHELL.get())) {
                loaded++;
                if (currentAmmo == 0 && loaded == 1)
                    corrupted = true;
            } else if (tryConsumeAmmo(player, ModItems.JUMP_SHELL.get())) {
                loaded++;
                if (currentAmmo == 0 && loaded == 1)
                    jump = true;
            } else if (tryConsumeAmmo(player, ModItems.SHELL.get())) {
                loaded++;
            }
        }

        // loaded is 0 only when every kind ran out after startReload's check.
        if (loaded > 0) {
            // The loop runs at most needed times, so old count plus loaded never exceeds 2.
            setLoadedState(stack, currentAmmo + loaded, special, corrupted, jump);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11841_, SoundSource.PLAYERS, 1.0f, 1.0f);
            player.m_5661_(
                    Component.m_237113_("§aLoaded " + loaded + " shells! (" + getAmmoCount(stack) + "/2)")
                            .m_130940_(ChatFormatting.GREEN),
                    true);
        } else {
            player.m_5661_(Component.m_237113_("§cOut of ammo!").m_130940_(ChatFormatting.RED), true);
        }
    }

    /**
     * Takes one item from the first slot holding exactly this item and stops; m_41774_ shrinks
     * that stack in place.
     */
    private boolean tryConsumeAmmo(Player player, Item itemType) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_41720_() == itemType) {
                s.m_41774_(1);
                return true;
            }
        }
        return false;
    }

    /**
     * Awards every criterion of the advancement jaldalio:<name>; an unknown name or a player that
     * is not a ServerPlayer does nothing, and a completed advancement is left alone.
     */
    private void grantAdvancement(net.minecraft.world.entity.player.Player player, String name) {
        if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            net.minecraft.advancements.Advancement adv = serverPlayer.m_20194_().m_129889_()
                    .m_136041_(new net.minecraft.resources.ResourceLocation("jaldalio", name));
            if (adv != null) {
                net.minecraft.advancements.AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(adv);
                if (!progress.m_8193_()) {
                    for (String criterion : progress.m_8219_()) {
                        serverPlayer.m_8960_().m_135988_(adv, criterion);
                    }
                }
            }
        }
    }

    private void shoot(Level level, Player player, ItemStack stack) {
        // The look vector and eye position define the 20-block segment from start to end used by
        // both the block and the entity traces.
        Vec3 look = player.m_20252_(1.0F);
        Vec3 start = player.m_146892_();
        Vec3 end = start.m_82549_(look.m_82490_(20.0));

        // 1. Handling Jump Ammo (push away from the hit surface)
        if (isJumpAmmo(stack)) {
            // Granted on every jump shot; grantAdvancement skips it once it is complete.
            grantAdvancement(player, "jump_man");

            // Records the game tick of the jump shot under "jaldalio_jump_time".
            player.getPersistentData().m_128356_("jaldalio_jump_time", level.m_46467_());

            // Ignores fluids and uses collision shapes, so the push and the glass check act on the
            // first solid surface within 20 blocks.
            BlockHitResult hitResult = level.m_45547_(
                    new net.minecraft.world.level.ClipContext(
                            start, end,
                            net.minecraft.world.level.ClipContext.Block.COLLIDER,
                            net.minecraft.world.level.ClipContext.Fluid.NONE,
                            player));

            if (hitResult.m_6662_() != net.minecraft.world.phys.HitResult.Type.MISS) {
                Vec3 hitPos = hitResult.m_82450_();
                double dist = hitPos.m_82554_(start);
                // Push only within 6 blocks: a wall 4 blocks away launches the player, while one
                // at 8 still gets its glass check but no push.
                if (dist < 6.0) {
                    Vec3 playerCenter = player.m_20182_().m_82520_(0, player.m_20206_() / 2.0, 0);
                    // Unit vector from the hit point to the player's mid-height, scaled by 1.6 and
                    // added to current motion, so the push points away from the surface.
                    Vec3 pushDir = playerCenter.m_82546_(hitPos).m_82541_();

                    double power = 1.6;
                    player.m_20256_(player.m_20184_().m_82549_(pushDir.m_82490_(power)));
                    // Flags the velocity change to be sent to the player's own client.
                    player.f_19864_ = true;

                    if (!level.f_46443_) {
                        ServerLevel sl = (ServerLevel) level;
                        sl.m_8767_(ParticleTypes.f_123813_, hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_,
                                1, 0, 0, 0, 0);
                    }
                }

                // Break Glass Logic
                net.minecraft.core.BlockPos bp = hitResult.m_82425_();
                net.minecraft.world.level.block.state.BlockState hitState = level.m_8055_(bp);
                // A block counts as glass if it carries this tag, is this one block, or its
                // class's simple name contains "glass"; it is destroyed with drops, even beyond
                // the 6-block push range.
                if (hitState.m_204336_(net.minecraft.tags.BlockTags.f_13049_) ||
                        hitState.m_60713_(net.minecraft.world.level.block.Blocks.f_50185_) ||
                        hitState.m_60734_().getClass().getSimpleName().toLowerCase().contains("glass")) {
                    // Break with drops (destroyBlock with true)
                    level.m_46961_(bp, true);
                }
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5f, 1.6f);
            // The jump branch ends here: no recoil, no shoot animation, no muzzle particles and no
            // entity damage.
            return;
        }

        // 2. Normal / Special Hit Logic (Visual + Breaking Glass)

        // Break glass for normal shots too
        BlockHitResult glassHit = level.m_45547_(
                new net.minecraft.world.level.ClipContext(
                        start, end,
                        net.minecraft.world.level.ClipContext.Block.COLLIDER,
                        net.minecraft.world.level.ClipContext.Fluid.NONE,
                        player));

        // Same glass rule as the jump branch, applied to the first block hit within 20 blocks.
        if (glassHit.m_6662_() != net.minecraft.world.phys.HitResult.Type.MISS) {
            net.minecraft.core.BlockPos bp = glassHit.m_82425_();
            net.minecraft.world.level.block.state.BlockState hitState = level.m_8055_(bp);
            // Check tags or simple class check
            if (hitState.m_204336_(net.minecraft.tags.BlockTags.f_13049_) ||
                    hitState.m_60713_(net.minecraft.world.level.block.Blocks.f_50185_) ||
                    hitState.m_60734_().getClass().getSimpleName().toLowerCase().contains("glass")) {
                level.m_46961_(bp, true);
            }
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, 1.4f);

        // Heavy Recoil
        Vec3 currentMotion = player.m_20184_();
        // Subtracting 0.4 times the look vector pushes the player backwards; firing straight down
        // therefore pushes them up.
        player.m_20256_(currentMotion.m_82546_(look.m_82490_(0.4)));
        player.f_19864_ = true; // Force update
        player.m_146926_(player.m_146909_() - 10.0f); // Kick up

        // Particles and the animation trigger run only on the server; the ServerLevel cast below
        // depends on this check.
        if (!level.f_46443_) {
            // Trigger 'shoot' animation
            triggerAnim(player, GeoItem.getId(stack), "ShootingController", "shoot");

            // Muzzle Flash
            ServerLevel sl = (ServerLevel) level;
            Vec3 muzzle = player.m_146892_().m_82549_(look.m_82490_(1.0));
            // Two bursts one block ahead of the eye: a single particle, then 20 spread by 0.1 at
            // speed 0.05.
            sl.m_8767_(ParticleTypes.f_123812_, muzzle.f_82479_, muzzle.f_82480_, muzzle.f_82481_, 1, 0, 0, 0, 0);
            sl.m_8767_(ParticleTypes.f_123762_, muzzle.f_82479_, muzzle.f_82480_, muzzle.f_82481_, 20, 0.1, 0.1, 0.1,
                    0.05);
        }

        // Read once before the loop, so every target on the line is judged by the same ammo type.
        boolean isSpecialOrCorrupted = isSpecialAmmo(stack) || isCorruptedAmmo(stack);

        // Raycast for Entities
        AABB searchBox = new AABB(start, end).m_82400_(1.5);
        // Broad phase: the segment's bounding box, grown by 1.5, gathers living entities other
        // than the shooter; the exact test follows.
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, searchBox, e -> e != player && e.m_6084_());

        for (LivingEntity target : targets) {
            // Narrow phase: a target counts only if the segment passes through its box grown by
            // 0.5. Every target on the line is hit, not only the nearest.
            if (target.m_20191_().m_82400_(0.5).m_82371_(start, end).isPresent()) {
                // Block Particles
                if (!level.f_46443_) {
                    ServerLevel sl = (ServerLevel) level;
                    // 30 block-fragment particles centred on the target, spread over half its
                    // width and height.
                    sl.m_8767_(
                            new net.minecraft.core.particles.BlockParticleOption(ParticleTypes.f_123794_,
                                    net.minecraft.world.level.block.Blocks.f_50330_.m_49966_()),
                            target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0, target.m_20189_(),
                            30, target.m_20205_() / 2.0, target.m_20206_() / 2.0, target.m_20205_() / 2.0, 0.1);
                }

                if (target instanceof DoppelgangerEntity doppelganger) {
                    // Only special or corrupted shells reach hurtCustom; plain shells play a sound
                    // and warn the shooter instead, dealing no damage.
                    if (isSpecialOrCorrupted) {
                        doppelganger.hurtCustom(player);
                        grantAdvancement(player, "doppel_hunter");
                    } else {
                        level.m_6263_(null, doppelganger.m_20185_(), doppelganger.m_20186_(),
                                doppelganger.m_20189_(),
                                SoundEvents.f_12346_, SoundSource.HOSTILE, 1.5f, 0.8f);
                        player.m_5661_(
                                Component.m_237113_("§cNormal shells have no effect!")
                                        .m_130940_(ChatFormatting.RED),
                                true);
                    }
                } else {
                    // Advancements are granted on the hit, before the damage, whether or not the
                    // target dies.
                    if (target instanceof net.minecraft.world.entity.animal.Animal) {
                        grantAdvancement(player, "first_blood");
                    } else if (target instanceof net.minecraft.world.entity.npc.AbstractVillager) {
                        grantAdvancement(player, "killer");
                    }

                    // 40 damage from a player-attack source, then knockback of strength 2 with the
                    // negated look x and z, which vanilla knockback turns into a push along the
                    // shot direction.
                    target.m_6469_(level.m_269111_().m_269075_(player), 40.0f);
                    target.m_147240_(2.0, -look.f_82479_, -look.f_82481_);
                }
            }
        }
    }
}
