/*
 * Exercises the shotgun item end to end. The reload key and startReload move shells from the
 * inventory into the gun's stored state over a timer. Firing with swing reads that state to hurt,
 * push, break glass and grant advancements, and special shells gain an expiry tag that later turns
 * them corrupted. Shell types and counts are set straight on the stack with setLoadedState, and
 * seedGiving fixes the level's random so a corrupted shell's misfire roll comes out as wanted. The
 * renderer test checks which bone values the renderer resets and which textures it asks for.
 */
package com.jaldalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldalio.client.renderer.ShotgunRenderer;
import com.jaldalio.item.ModItems;
import com.jaldalio.item.ShotgunItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;

/** The shotgun, its shells and the reload key. */
class ShotgunTest extends HostTest {
    ItemStack gun;
    ShotgunItem shotgun;

    @BeforeEach
    void arm() {
        // The gun is created after one tick and held in the selected slot, with the player at
        // (0.5, 64, 0.5) facing +x.
        tick(1);
        gun = new ItemStack(ModItems.SHOTGUN.get());
        shotgun = (ShotgunItem) gun.m_41720_();
        hold(gun);
        standAt(0.5, 0.5);
    }

    void give(Item item, int count) {
        // Adds the stack to the inventory; in the reload test, successive calls land in slots 1, 2
        // and 3.
        player.m_150109_().m_36054_(new ItemStack(item, count));
    }

    String animation() {
        // Reads the name of the first stage of the animation currently set on the controller named
        // ShootingController for this stack's id.
        return shotgun.getAnimatableInstanceCache().getManagerForId(GeoItem.getId(gun)).getAnimationControllers().get("ShootingController")
                .getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }

    @Test
    void theReloadKeyLoadsTwoShellsBestFirst() {
        give(ModItems.SHELL.get(), 3);
        give(ModItems.JUMP_SHELL.get(), 1);
        give(ModItems.SPECIAL_SHELL.get(), 1);
        // The key press starts a reload with a message and the reload animation; nothing is loaded
        // until the 40th tick.
        mc.keyPress(82);
        assertEquals("[Action bar] Reloading...", lastMessage());
        assertEquals("reload", animation());
        tick(39);
        assertEquals(0, ShotgunItem.getAmmoCount(gun));
        tick(1);
        assertEquals("[Action bar] Loaded 2 shells! (2/2)", lastMessage());
        // Two shells are taken, the special and the jump shell, leaving the three plain shells in
        // slot 1, and the load counts as special, not jump.
        assertTrue(ShotgunItem.isSpecialAmmo(gun) && !ShotgunItem.isJumpAmmo(gun));
        assertEquals(3, player.m_150109_().m_8020_(1).m_41613_());
        assertTrue(player.m_150109_().m_8020_(2).m_41619_() && player.m_150109_().m_8020_(3).m_41619_());
    }

    @Test
    void aTopUpKeepsTheLoadedTypeAndReloadRulesHold() {
        ShotgunItem.setLoadedState(gun, 1, false, false, false);
        give(ModItems.SPECIAL_SHELL.get(), 1);
        shotgun.startReload(gun, level, player);
        tick(5);
        // The second call five ticks in does not restart the timer, which reads 40 minus 5, that
        // is 35.
        shotgun.startReload(gun, level, player);
        assertEquals(35, gun.m_41783_().m_128451_("ReloadTimer"));
        tick(35);
        // Topping up one plain shell with a special keeps the load plain at 2 shells.
        assertEquals(2, ShotgunItem.getAmmoCount(gun));
        assertFalse(ShotgunItem.isSpecialAmmo(gun));
        // A full gun does not start a reload.
        shotgun.startReload(gun, level, player);
        assertFalse(ShotgunItem.isReloading(gun));

        // An empty gun with no shells left reports out of ammo, while creative mode reloads to 2
        // without any.
        ShotgunItem.setLoadedState(gun, 0, false, false, false);
        shotgun.startReload(gun, level, player);
        assertEquals("[Action bar] Out of ammo!", lastMessage());
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        shotgun.startReload(gun, level, player);
        tick(40);
        assertEquals(2, ShotgunItem.getAmmoCount(gun));
    }

    @Test
    void firingHurtsAndPushesAllOnTheLineRecoilsAndBreaksGlass() {
        EntityType<Animal> cow = EntityType.Builder.<Animal>m_20704_((type, level) -> new Animal(type, level) {}, MobCategory.MISC).m_20712_("cow");
        // Zombies at 5 and 10 blocks ahead share the line with a cow, a villager and glass at x
        // 15.
        Monster near = spawn(ZOMBIE.create(level), 5.5, 0.5), far = spawn(ZOMBIE.create(level), 10.5, 0.5);
        spawn(cow.create(level), 12.5, 0.5);
        spawn(VILLAGER.create(level), 13.5, 0.5);
        set(15, 65, 0, Blocks.GLASS.m_49966_());
        ShotgunItem.setLoadedState(gun, 2, false, false, false);
        // Both zombies drop from 100 to 60, the near one is pushed 2.0 along x, the glass breaks,
        // and the player recoils -0.4 along x with the checked rotation set to -10.
        player.swing(InteractionHand.MAIN_HAND);
        assertEquals(60, near.getHealth());
        assertEquals(60, far.getHealth());
        assertEquals(2.0, near.m_20184_().f_82479_, 1e-9);
        assertTrue(has("first_blood") && has("killer") && !has("doppel_hunter"));
        assertTrue(level.m_8055_(new net.minecraft.core.BlockPos(15, 65, 0)).m_60795_());
        assertEquals(-0.4, player.m_20184_().f_82479_, 1e-9);
        assertEquals(-10, player.m_146909_());
        // One of the two shells is used and the shoot animation is current.
        assertEquals(1, ShotgunItem.getAmmoCount(gun));
        assertEquals("shoot", animation());

        // An empty gun only prompts to reload.
        ShotgunItem.setLoadedState(gun, 0, false, false, false);
        player.swing(InteractionHand.MAIN_HAND);
        assertEquals("[Action bar] Not loaded! Press 'R' to reload.", lastMessage());
    }

    @Test
    void aCorruptedLoadMisfiresHalfTheTime() {
        Monster zombie = spawn(ZOMBIE.create(level), 5.5, 0.5);
        ShotgunItem.setLoadedState(gun, 2, false, true, false);
        // The seed whose first nextBoolean is true makes the corrupted load misfire harmlessly;
        // the opposite seed fires, deals the usual 40 and clears the corrupted flag.
        level.f_46441_.setSeed(seedGiving(true));
        player.swing(InteractionHand.MAIN_HAND);
        assertEquals("[Action bar] *CLICK* Shell misfired!", lastMessage());
        assertEquals(100, zombie.getHealth());
        level.f_46441_.setSeed(seedGiving(false));
        player.swing(InteractionHand.MAIN_HAND);
        assertEquals(60, zombie.getHealth());
        assertFalse(ShotgunItem.isCorruptedAmmo(gun));
    }

    static long seedGiving(boolean first) {
        // Counts up from 0 to the first seed whose first java.util.Random nextBoolean equals the
        // wanted value; EntityTest uses it too.
        long seed = 0;
        while (new Random(seed).nextBoolean() != first) seed++;
        return seed;
    }

    @Test
    void aJumpShellPushesOffANearSurfaceAndSparesTheFall() {
        // The zombie 2 blocks ahead stays unhurt, while the glass at x 4 breaks and the player is
        // pushed back faster than 1.5 along -x.
        Monster zombie = spawn(ZOMBIE.create(level), 2.5, 0.5);
        set(4, 65, 0, Blocks.GLASS.m_49966_());
        ShotgunItem.setLoadedState(gun, 2, false, false, true);
        player.swing(InteractionHand.MAIN_HAND);
        assertTrue(player.m_20184_().f_82479_ < -1.5);
        assertTrue(level.m_8055_(new net.minecraft.core.BlockPos(4, 65, 0)).m_60795_());
        assertEquals(100, zombie.getHealth());
        assertTrue(has("jump_man"));
        // Right after the jump, a fall of 10 does no damage.
        assertFalse(player.causeFallDamage(10, 1));

        set(10, 65, 0, Blocks.COBBLESTONE.m_49966_());
        player.m_20256_(Vec3.ZERO);
        player.swing(InteractionHand.MAIN_HAND);
        assertEquals(Vec3.ZERO, player.m_20184_());
        // After 100 ticks the protection has lapsed, so the same fall costs 7 health, leaving 13.
        tick(100);
        assertTrue(player.causeFallDamage(10, 1));
        assertEquals(13, player.getHealth());
    }

    @Test
    void specialShellsCorruptADayAfterTheyArrive() {
        ItemStack shells = new ItemStack(ModItems.SPECIAL_SHELL.get(), 3);
        // One tick after going into slot 5, the stack gains an ExpiryTick 24000 after the current
        // game time, shown as one day and zero hours.
        player.m_150109_().m_6836_(5, shells);
        tick(1);
        assertEquals(level.getGameTime() + 24000, shells.m_41783_().getLong("ExpiryTick"));
        assertEquals("§7Corrupts in: §e1d 0h", shells.getTooltipLines(player, TooltipFlag.NORMAL).get(0).getString());
        // With expiry one tick away, the first tick keeps the same stack and the next replaces it
        // with corrupted shells of the same count and posts a message.
        shells.m_41783_().m_128356_("ExpiryTick", level.getGameTime() + 1);
        tick(1);
        assertEquals(shells, player.m_150109_().m_8020_(5));
        tick(1);
        assertEquals("3 jaldalio:corrupted_shell", player.m_150109_().m_8020_(5).toString());
        assertEquals("Your Anti-Curse Shells have corrupted from the darkness!", lastMessage());
        // The original stack object, no longer in the slot, now shows a corrupted tooltip.
        assertEquals("§4CORRUPTED", shells.getTooltipLines(player, TooltipFlag.NORMAL).get(0).getString());
        ItemStack offhand = new ItemStack(ModItems.SPECIAL_SHELL.get(), 2);
        offhand.m_41784_().m_128356_("ExpiryTick", 0);
        // Slot 40 is converted too, here with an expiry tick of 0 that is already past.
        player.m_150109_().m_6836_(40, offhand);
        tick(1);
        assertEquals("2 jaldalio:corrupted_shell", player.m_150109_().m_8020_(40).toString());
    }

    @Test
    void theRendererZeroesTheGunInTheGuiAndDrawsArmsOnlyInFirstPerson() throws Exception {
        List<String> asked = new ArrayList<>();
        // Records the render type of every buffer requested and returns a consumer that does
        // nothing.
        MultiBufferSource buffers = type -> {
            asked.add(type.toString());
            return new VertexConsumer() {};
        };
        ShotgunRenderer renderer = (ShotgunRenderer) IClientItemExtensions.of(gun).getCustomRenderer();
        GeoBone bone = renderer.getGeoModel().getBakedModel(new ResourceLocation("jaldalio", "geo/shotgun.geo.json")).getBone("reloadbone").get();
        // Offsets set on the bone before a GUI render are zeroed by it, and the gun texture is
        // requested three times.
        bone.setRotX(1);
        bone.setPosY(2);
        mc.getItemRenderer().renderStatic(gun, ItemDisplayContext.GUI, 0, 0, new PoseStack(), buffers);
        assertEquals(0, bone.getRotX() + bone.getPosY());
        String texture = "entity_cutout[jaldalio:textures/item/shotgun.png]", skin = "entity_cutout[minecraft:skins/player]";
        assertEquals(List.of(texture, texture, texture), asked);

        asked.clear();
        bone.setRotX(1);
        // In first person the rotation is kept and two extra requests use the player skin.
        mc.getItemRenderer().renderStatic(gun, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, 0, 0, new PoseStack(), buffers);
        assertEquals(1, bone.getRotX());
        assertEquals(List.of(texture, texture, texture, skin, skin), asked);

        bone.setPosX(3);
        bone.setPosY(4);
        // A reflectively loaded class named Test is given the bone; afterwards rotation x and
        // position x read 0 while position y keeps 4.
        Class.forName("Test").getMethod("test", GeoBone.class).invoke(Class.forName("Test").getDeclaredConstructor().newInstance(), bone);
        assertEquals(List.of(0f, 0f, 4f), List.of(bone.getRotX(), bone.getPosX(), bone.getPosY()));
    }
}
