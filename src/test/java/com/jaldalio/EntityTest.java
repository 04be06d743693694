/*
 * Tests the mod's entities with the player far from the house. Doppelgangers are spawned around
 * the player through doppelganger(), walls are built with set, and the tests read removal, health,
 * climbing and hit counts after fixed tick counts. The shotgun test reuses ShotgunTest's seed
 * search to settle a corrupted shell's misfire roll. The saved boss hit count in the horror data
 * ties the shots to the curse level.
 */
package com.jaldalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldalio.client.DoppelgangerRenderer;
import com.jaldalio.entity.DoppelgangerEntity;
import com.jaldalio.entity.SurvivorEntity;
import com.jaldalio.item.ModItems;
import com.jaldalio.item.ShotgunItem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The doppelganger, the survivor and soul drops; Player stands at x=1000, away from the house, facing +x. */
class EntityTest extends HostTest {
    /**
     * Moves the player first, so every doppelganger is placed relative to the same standpoint and
     * facing.
     */
    DoppelgangerEntity doppelganger(double x, double z) {
        standAt(1000.5, 0.5);
        return spawn(ModEntities.DOPPELGANGER.get().create(level), x, z);
    }

    @Test
    void itChargesAndStrikesUnseenButVanishesWhenWatchedThroughGlass() {
        // The player faces +x: the charger sits 12 blocks to the side, out of view, while the
        // others are 20 blocks ahead.
        DoppelgangerEntity charger = doppelganger(1000.5, 12.5), seen = doppelganger(1020.5, 0.5);
        DoppelgangerEntity behindGlass = doppelganger(1020.5, -10.5), behindWall = doppelganger(1020.5, 11.5);
        // The glass row at x 1010 covers z -2 to -7 and the cobblestone row covers z 3 to 8; the
        // sight line to z -10.5 crosses x 1010 at z of about -4.7, through glass, and the one to z
        // 11.5 crosses at about 5.7, through stone.
        for (int z = 0; z < 6; z++) {
            set(1010, 65, -2 - z, Blocks.GLASS.m_49966_());
            set(1010, 65, 3 + z, Blocks.COBBLESTONE.m_49966_());
        }
        // After one tick the doppelgangers in view, including the one behind glass, are gone with
        // a sound, while the one behind stone stays.
        tick(1);
        assertTrue(seen.isRemoved() && behindGlass.isRemoved() && !behindWall.isRemoved());
        assertTrue(level.sounds.contains(net.minecraft.sounds.SoundEvents.f_11851_));
        // Twenty ticks later the unseen charger has struck and gone, leaving the player at 10
        // health.
        tick(20);
        assertTrue(charger.isRemoved());
        assertEquals(10, player.getHealth());
    }

    @Test
    void itBreaksWeakBlocksClimbsAgesOutAndFollowsTheSavedHitCount() {
        // Three planks at x 1003 stand between the climber and the player; the far one starts 300
        // blocks away.
        DoppelgangerEntity climber = doppelganger(1006.5, 0.5), far = doppelganger(700.5, 0.5);
        for (int y = 64; y < 67; y++) set(1003, y, 0, Blocks.OAK_PLANKS.m_49966_());
        // The saved boss hit count of 2 is what the far doppelganger takes on as its own hit
        // count.
        data().setBossHits(2);
        // By tick 9 the climber is climbing above y 64, and on tick 10 the top plank at y 66 has
        // been broken.
        tick(9);
        assertTrue(climber.isClimbing() && climber.getY() > 64);
        tick(1);
        assertTrue(level.m_8055_(new net.minecraft.core.BlockPos(1003, 66, 0)).m_60795_());
        tick(10);
        assertEquals(2, far.getHitCount());
        // 600 ticks after spawning, the far doppelganger remains; on tick 601 it is removed.
        tick(580);
        assertFalse(far.isRemoved());
        tick(1);
        assertTrue(far.isRemoved());
    }

    @Test
    void specialShotsCountHitsAndTheFourthBreaksTheCurse() {
        ItemStack gun = new ItemStack(ModItems.SHOTGUN.get());
        hold(gun);
        data().setCurrentPhase(3);
        for (int hit = 1; hit <= 4; hit++) {
            // Each target spawns 60 blocks away, gets 20 ticks, and is then moved 5 blocks ahead
            // of the player.
            DoppelgangerEntity target = doppelganger(940.5, 0.5);
            tick(20);
            target.setPos(1005.5, 64, 0.5);
            // Odd hits load one corrupted shell and even hits a special one; the seed makes the
            // corrupted shell fire instead of misfiring.
            ShotgunItem.setLoadedState(gun, 1, hit % 2 == 0, hit % 2 == 1, false);
            level.f_46441_.setSeed(ShotgunTest.seedGiving(false));
            player.swing(InteractionHand.MAIN_HAND);
            assertTrue(target.isRemoved());
            // The saved hit count goes 1, 2, 3 and then wraps to 0 on the fourth hit, which breaks
            // the curse.
            assertEquals(hit % 4, data().getBossHits());
        }
        // Breaking the curse raises the curse level to 2, sets the phase to 0, restarts the read
        // tick at the current tick and grants the advancement.
        assertEquals("The curse has been broken... for now. (Curse Level: 2)", lastMessage());
        assertEquals(2, data().getCurseLevel());
        assertEquals(0, data().getCurrentPhase());
        assertEquals(server.getTickCount(), data().getBookReadTick());
        assertTrue(has("doppel_hunter"));

        DoppelgangerEntity target = doppelganger(1005.5, 0.5);
        // A normal shell leaves the doppelganger in place and says so.
        ShotgunItem.setLoadedState(gun, 1, false, false, false);
        player.swing(InteractionHand.MAIN_HAND);
        assertFalse(target.isRemoved());
        assertEquals("[Action bar] Normal shells have no effect!", lastMessage());
    }

    @Test
    void theSurvivorTradesShellsForADiamondUntilTheCurseStarts() {
        // The survivor is already in the fresh world, so the first one found is used.
        SurvivorEntity survivor = entities(SurvivorEntity.class).get(0);
        // Without the payment item in hand, it only states its price.
        player.interactOn(survivor, InteractionHand.MAIN_HAND);
        assertEquals("Survivor: One diamond for 4 special shells.", lastMessage());
        // With a stack of three in hand the trade succeeds, and the four shells land in inventory
        // slot 1.
        hold(new ItemStack(Items.f_42415_, 3));
        player.interactOn(survivor, InteractionHand.MAIN_HAND);
        assertEquals("Survivor: Here, take these. Aim true.", lastMessage());
        assertEquals("4 jaldalio:special_shell", player.m_150109_().m_8020_(1).toString());
        // Filling slots 1 to 35 leaves no room, so a further trade drops the shells as an item
        // entity.
        for (int slot = 1; slot < 36; slot++) player.m_150109_().m_6836_(slot, new ItemStack(Items.f_151052_, 64));
        player.interactOn(survivor, InteractionHand.MAIN_HAND);
        assertEquals("4 jaldalio:special_shell", entities(ItemEntity.class).get(0).getItem().toString());

        // Once the curse has started, it answers only with an ellipsis and is gone within 100
        // ticks.
        data().setCurrentPhase(1);
        player.interactOn(survivor, InteractionHand.MAIN_HAND);
        assertEquals("[Action bar] ...", lastMessage());
        tick(100);
        assertTrue(survivor.isRemoved());
    }

    @Test
    void villagersAndTradersDropASoulSixtyPercentOfTheTime() {
        // Two villagers and then a zombie are killed with 200 fall damage; the seed makes the
        // first villager's float fall below 0.6 and the second's not, and gives the zombie a float
        // below 0.6 as well.
        for (int i = 0; i < 3; i++) {
            LivingEntity mob = spawn((i == 2 ? ZOMBIE : VILLAGER).create(level), 1000.5, 5.5);
            long seed = 0;
            while (new Random(seed).nextFloat() < 0.6f != (i != 1)) seed++;
            level.f_46441_.setSeed(seed);
            mob.m_6469_(level.m_269111_().fall(), 200);
        }
        // Only one soul drops, from the first villager, half a block above the y 64 where the mob
        // stood.
        ItemEntity soul = entities(ItemEntity.class).get(0);
        assertEquals(1, entities(ItemEntity.class).size());
        assertEquals("1 jaldalio:soul", soul.getItem().toString());
        assertEquals(64.5, soul.getY());
    }

    @Test
    void theRendererWearsTheNearestPlayersSkinAndHidesLimbsByHits() {
        // The renderer comes from the registered provider, so its model is the one the game uses.
        DoppelgangerRenderer renderer = (DoppelgangerRenderer) mc.entityRenderers.get(ModEntities.DOPPELGANGER.get()).create(new EntityRendererProvider.Context());
        DoppelgangerEntity doppelganger = spawn(ModEntities.DOPPELGANGER.get().create(level), 5, 5);
        // Near the player it wears the player's skin; moved to (500, 64, 500) it falls back to the
        // default texture.
        assertEquals("minecraft:skins/player", renderer.m_5478_(doppelganger).toString());
        doppelganger.setPos(500, 64, 500);
        assertEquals("minecraft:textures/entity/player/wide/steve.png", renderer.m_5478_(doppelganger).toString());
        PlayerModel<DoppelgangerEntity> model = renderer.m_7200_();
        // At hit count 2, two of the model's parts are hidden and a third is still shown; at 0
        // both hidden parts return.
        doppelganger.setHitCount(2);
        renderer.m_7392_(doppelganger, 0, 0, new PoseStack(), type -> null, 0);
        assertFalse(model.f_102812_.f_104207_ || model.f_103375_.f_104207_);
        assertTrue(model.f_102814_.f_104207_);
        doppelganger.setHitCount(0);
        renderer.m_7392_(doppelganger, 0, 0, new PoseStack(), type -> null, 0);
        assertTrue(model.f_102812_.f_104207_ && model.f_103375_.f_104207_);
    }
}
