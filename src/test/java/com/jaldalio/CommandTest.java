/*
 * Drives the /indev commands through the server's dispatcher and checks the saved data, world
 * blocks, entities and client statics they change. Each test starts after the first login, so the
 * house from that login already exists. run returns the command result, which the assertions treat
 * as 1 for success and 0 for failure.
 */
package com.jaldalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldalio.client.ClientHorrorEffects;
import com.jaldalio.entity.DoppelgangerEntity;
import com.jaldalio.entity.SurvivorEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.junit.jupiter.api.Test;

/** The /indev commands and the login handler. */
class CommandTest extends HostTest {
    @Test
    void spawnHouseBuildsOnDryGroundNearThePlayer() {
        assertEquals(1, run("/indev spawn_house"));
        BlockPos house = data().getHousePos();
        assertTrue(data().isHouseBuilt());
        // The house floor is the ground's top block, at y 64 in this world.
        assertEquals(64, house.getY());
        double distance = Math.hypot(house.getX(), house.getZ());
        // Distance is horizontal only, from the world origin to the house corner.
        assertTrue(distance > 9 && distance < 31, "distance " + distance);
        assertEquals("Indev house spawned at " + house, lastMessage());
        assertEquals(Blocks.OAK_PLANKS, level.m_8055_(house).m_60734_());
        assertEquals(Blocks.OAK_DOOR, level.m_8055_(house.m_7918_(3, 1, 0)).m_60734_());
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(house.m_7918_(3, 2, 0)).getValue(DoorBlock.HALF));
        // (3, 1, 3) is the interior centre, which the shell leaves as air.
        assertTrue(level.m_8055_(house.m_7918_(3, 1, 3)).m_60795_());

        data().setHouseBuilt(false);
        // With the flag cleared and the command run from the server's own source instead of the
        // player's, it returns 0 and builds nothing.
        assertEquals(0, server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/indev spawn_house"));
        assertFalse(data().isHouseBuilt());
    }

    @Test
    void withoutDryGroundTheHouseGoesTenBlocksAlongX() {
        for (int x = -32; x <= 32; x++) {
            // Water at y 63 across 65 by 65 columns means no sampled footprint passes the check.
            for (int z = -32; z <= 32; z++) set(x, 63, z, Blocks.WATER.m_49966_());
        }
        run("/indev spawn_house");
        // The fallback puts the house 10 blocks along x from the origin, at y 65.
        assertEquals(new BlockPos(10, 65, 0), data().getHousePos());
    }

    @Test
    void phaseSetsTheTimelineMobsAndClients() {
        Monster zombie = spawn(ZOMBIE.create(level), 5, 5);
        tick(5);
        assertEquals(1, run("/indev phase 3"));
        assertEquals("Horror phase set to 3", lastMessage());
        assertEquals(3, data().getCurrentPhase());
        // Phase 3 back-dates the book-read tick by 240000 ticks, so the timeline matches that
        // phase.
        assertEquals(server.getTickCount() - 240000L, data().getBookReadTick());
        // MULTIPLY_BASE adds base * 0.1 * phase: 0.7 + 0.7 * 0.3 = 0.91, written here as 0.7 *
        // 1.3.
        assertEquals(0.7 * 1.3, zombie.getAttribute(Attributes.f_22279_).getValue(), 1e-9);
        // A zombie spawned after the change gets the same bonus when it joins the level.
        assertEquals(0.7 * 1.3, spawn(ZOMBIE.create(level), 6, 6).getAttribute(Attributes.f_22279_).getValue(), 1e-9);
        assertEquals(3, ClientHorrorEffects.phase);

        run("/indev phase 5");
        assertTrue(data().isFinaleActive());
        // Phase 5 starts the finale with its counter at 0, and the speed becomes 0.7 * 1.5.
        assertEquals(0, data().getFinaleTickCounter());
        assertEquals(0.7 * 1.5, zombie.getAttribute(Attributes.f_22279_).getValue(), 1e-9);

        run("/indev phase 0");
        // Phase 0 sets the book-read tick to -1, ends the finale and removes the speed modifier,
        // leaving the base 0.7.
        assertEquals(-1, data().getBookReadTick());
        assertFalse(data().isFinaleActive());
        assertEquals(0.7, zombie.getAttribute(Attributes.f_22279_).getValue(), 1e-9);
        assertEquals(0, ClientHorrorEffects.phase);
    }

    @Test
    void triggerSpawnsADoppelgangerFarAwayOnTheSurface() {
        run("/indev trigger_doppelganger");
        DoppelgangerEntity doppelganger = entities(DoppelgangerEntity.class).get(0);
        double distance = Math.hypot(doppelganger.getX() - player.getX(), doppelganger.getZ() - player.getZ());
        // The distance is horizontal from the player, and the doppelganger stands on the surface
        // at y 64.
        assertTrue(distance > 58 && distance < 82, "distance " + distance);
        assertEquals(64, doppelganger.getY());
    }

    @Test
    void locateFindsTheHouseUntilResetAndOnlyOperatorsMayUseIndev() {
        data().setHousePos(new BlockPos(30, 64, 40));
        data().setCurrentPhase(2);
        assertEquals(1, run("/indev locate"));
        // The house sits at horizontal offset (30, 40); the message gives y as ~.
        assertEquals("The nearest indev:house is at [30, ~, 40] (49 blocks away)", lastMessage());

        run("/indev reset");
        assertEquals(0, data().getCurrentPhase());
        assertEquals(new BlockPos(30, 64, 40), data().getHousePos());
        // After reset, locate returns 0 even though the house position is still stored.
        assertEquals(0, run("/indev locate"));
        assertEquals("Could not find indev:house in this dimension.", lastMessage());

        // A source with permission level 1 is told the command is unknown, so the /indev tree is
        // hidden below a higher level.
        assertEquals(0, server.getCommands().performPrefixedCommand(player.createCommandSourceStack().withPermission(1), "/indev reset"));
        assertEquals("Unknown or incomplete command: indev reset", lastMessage());
    }

    @Test
    void firstLoginBuildsTheHouseWithTheSurvivorAndTheCursedBook() {
        BlockPos house = data().getHousePos();
        assertTrue(data().isHouseBuilt());
        double distance = Math.hypot(house.getX(), house.getZ());
        // The first-login house lies between 19 and 42 blocks from the origin, a wider band than
        // the spawn_house test allows.
        assertTrue(distance > 19 && distance < 42, "distance " + distance);
        SurvivorEntity survivor = entities(SurvivorEntity.class).get(0);
        // The survivor stands centred on interior cell (1, 1, 1), at +1.5 x, +1 y and +1.5 z from
        // the corner.
        assertEquals(house.getX() + 1.5, survivor.getX());
        assertEquals(house.getY() + 1, survivor.getY());
        assertEquals(house.getZ() + 1.5, survivor.getZ());
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(house.m_7918_(5, 1, 5));
        ItemStack book = chest.m_8020_(13);
        // Slot 13 of the chest at (5, 1, 5) holds the written book with jaldalio_cursed set.
        assertTrue(book.is(Items.WRITTEN_BOOK) && book.getTag().getBoolean("jaldalio_cursed"));
        assertFalse(book.getTag().m_128461_("title").isEmpty() || book.getTag().m_128461_("author").isEmpty());
        // A fresh world is not cursed, and the client copy shows that.
        assertFalse(ClientHorrorEffects.cursed);
    }

    @Test
    void savedDataSurvivesARestartAndACursedLoginIsKicked() {
        BlockPos house = data().getHousePos();
        data().setCurrentPhase(5);
        data().setCursed(true);
        data().setCursedPlayerName("Steve");
        data().setCurseLevel(3);
        // stopServer followed by login(world) reloads the same world, so every value asserted
        // afterwards comes from saved data.
        server.stopServer();

        login(world);
        assertEquals(5, data().getCurrentPhase());
        assertEquals(3, data().getCurseLevel());
        assertEquals(house, data().getHousePos());
        assertTrue(ClientHorrorEffects.cursed);
        // The cursed login plays HEAVY_BREATHING in the level.
        assertTrue(level.sounds.contains(ModSounds.HEAVY_BREATHING.get()));
        tick(59);
        // After 59 ticks the cursed player is still listed; the 60th tick removes them, so the
        // kick lands exactly 60 ticks after login.
        assertEquals(1, server.m_6846_().m_11314_().size());
        tick(1);
        assertTrue(server.m_6846_().m_11314_().isEmpty());
        // The disconnect reason names the stored cursed player name.
        assertEquals("Disconnected: Steve is no longer welcome in this world.", lastMessage());
    }
}
