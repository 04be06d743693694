/*
 * Drives the curse through HostTest's shared world helpers. Each test puts the saved horror data
 * into a state by reading a book, backdating the read tick, setting fields directly or running the
 * indev command. It then ticks server and client together and checks the saved data, chat lines,
 * client drawing, blocks and entities. phaseAfter is the usual lever, because the phase is worked
 * out on a tick from how long ago the book was read. Tests that step through phases rely on each
 * call landing on the exact tick count being checked.
 */
package com.jaldalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldalio.client.ClientHorrorEffects;
import com.jaldalio.entity.DoppelgangerEntity;
import com.jaldalio.network.HorrorEffectPacket;
import com.jaldalio.network.ModNetwork;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

/** The curse timeline, the night events, the finale, the client's effects and the three rule handlers. */
class CurseTest extends HostTest {
    /**
     * Goes through the player's game mode so the use runs the same item handling as a right-click,
     * with the book put in the selected slot first.
     */
    void read(ItemStack book) {
        hold(book);
        player.gameMode.useItem(player, level, book, InteractionHand.MAIN_HAND);
    }

    /** Backdates the book read so that `elapsed` ticks have passed after one more tick, ticks, and gives the phase. */
    int phaseAfter(long elapsed) {
        // The read tick is set one ahead of the gap because the phase is computed during the
        // following tick: with a tick count of 1000 and elapsed 48000 the read tick becomes
        // -46999, and after one tick the count is 1001, exactly 48000 later.
        data().setBookReadTick(server.getTickCount() + 1 - elapsed);
        tick(1);
        return data().getCurrentPhase();
    }

    @Test
    void readingTheCursedBookStartsPhaseOneOnce() {
        // Ten ticks pass first, so the read tick of 10 checked below shows it is taken from the
        // server tick count at the moment of reading.
        tick(10);
        // An untagged written book leaves the phase at 0; the boolean tag set below is what makes
        // a book cursed here.
        read(new ItemStack(Items.WRITTEN_BOOK));
        assertEquals(0, data().getCurrentPhase());
        ItemStack cursed = new ItemStack(Items.WRITTEN_BOOK);
        cursed.m_41784_().m_128379_("jaldalio_cursed", true);
        read(cursed);
        assertEquals(1, data().getCurrentPhase());
        assertEquals(10, data().getBookReadTick());
        assertEquals("Player", data().getCursedPlayerName());
        assertEquals("Player joined the game", lastMessage());
        // The client learns the new phase from the same read, so its static phase is checked right
        // away.
        assertEquals(1, ClientHorrorEffects.phase);
        // A second read five ticks later keeps the read tick at 10, so the curse start is recorded
        // once.
        tick(5);
        read(cursed);
        assertEquals(10, data().getBookReadTick());
    }

    @Test
    void withoutTheBookTheCurseStartsAtTick48000() {
        // Without a book the read tick stays at the -1 sentinel for 47999 ticks; on tick 48000 the
        // curse starts by itself with the phase still 0, so the timeline counts from that tick.
        tick(47999);
        assertEquals(-1, data().getBookReadTick());
        tick(1);
        assertEquals(48000, data().getBookReadTick());
        assertEquals("Player", data().getCursedPlayerName());
        assertEquals(0, data().getCurrentPhase());
    }

    @Test
    void thresholdsScaleWithDifficultyHardcoreAndCurseLevelAndUpgradeMobs() {
        // The zombie spawned first lets the test see a monster attribute change once phase 4 is
        // reached.
        Monster zombie = spawn(ZOMBIE.create(level), 5, 5);
        // Peaceful is refused: after one tick the difficulty has been raised to Easy and the
        // player is told why.
        server.m_129827_(Difficulty.PEACEFUL, false);
        tick(1);
        assertEquals(Difficulty.EASY, server.getDifficulty());
        assertEquals("You cannot hide from the nightmare in Peaceful difficulty...", lastMessage());
        // On Easy, 71999 elapsed ticks are still phase 0, while 180000 already reaches phase 2.
        assertEquals(0, phaseAfter(71999));
        assertEquals(2, phaseAfter(180000));
        // On Hard the phase 3 boundary sits exactly at 168000 ticks, with one tick earlier still
        // giving 2.
        server.m_129827_(Difficulty.HARD, false);
        assertEquals(2, phaseAfter(167999));
        assertEquals(3, phaseAfter(168000));
        // Hardcore on Hard moves the phase 4 boundary to 216000, and reaching phase 4 sets the
        // zombie's checked attribute to 0.7 times 1.4 and the client phase to 4.
        server.hardcore = true;
        assertEquals(3, phaseAfter(215999));
        assertEquals(4, phaseAfter(216000));
        assertEquals(0.7 * 1.4, zombie.getAttribute(Attributes.f_22279_).getValue(), 1e-9);
        assertEquals(4, ClientHorrorEffects.phase);
        server.hardcore = false;
        server.m_129827_(Difficulty.NORMAL, false);
        // Back on Normal without hardcore, curse level 3 puts the phase 5 boundary at 420000
        // ticks.
        data().setCurseLevel(3);
        assertEquals(4, phaseAfter(419999));
        assertEquals(5, phaseAfter(420000));
    }

    @Test
    void phaseFourBringsSkyEffectsGhostsAndDoppelgangers() {
        // 432000 elapsed ticks land in phase 4 on the starting difficulty.
        assertEquals(4, phaseAfter(432000));
        Set<String> seen = new HashSet<>();
        // Waits at most 30000 ticks and stops once a sky colour fill, a ghost join or leave line
        // and a doppelganger have each been seen; because doppelgangers are removed every tick,
        // any later sighting is a new spawn.
        for (int i = 0; i < 30000 && seen.size() < 3; i++) {
            tick(1);
            if (mc.render().drawn.stream().anyMatch(line -> line.endsWith("color 80600000") || line.endsWith("color 60c0d0ff"))) seen.add("sky");
            if (lastMessage().matches("(Herobrine|null|Entity303|Unknown) (joined|left) the game")) seen.add("ghost");
            List<DoppelgangerEntity> doppelgangers = entities(DoppelgangerEntity.class);
            if (!doppelgangers.isEmpty()) seen.add("doppelganger");
            doppelgangers.forEach(Entity::m_146870_);
        }
        assertEquals(3, seen.size(), seen.toString());
    }

    @Test
    void nightEventsComeFromPhaseTwoAndFadeAtSunrise() throws Exception {
        // At phase 1 twenty nights pass without the presence message; each setDayTime(12999)
        // followed by one tick moves the world to day time 13000.
        assertEquals(1, phaseAfter(48000));
        for (int night = 0; night < 20; night++) {
            level.setDayTime(12999);
            tick(1);
        }
        assertFalse(player.messages.contains("You feel a terrible presence tonight..."));
        // From phase 2, nights are retried up to 100 times until the presence message is the last
        // chat line.
        assertEquals(2, phaseAfter(120000));
        for (int night = 0; night < 100 && !lastMessage().equals("You feel a terrible presence tonight..."); night++) {
            level.setDayTime(12999);
            tick(1);
        }
        assertEquals("You feel a terrible presence tonight...", lastMessage());

        // Night events are forced through the static field; ticking 100 minus the remainder
        // reaches the next multiple of 100, so from tick 120250 it waits 50 ticks to 120300, where
        // event 2 gives the checked effect a 120-tick duration.
        paranoia(2);
        tick(100 - server.getTickCount() % 100);
        assertEquals(120, player.getEffect(MobEffects.f_19610_).getDuration());

        paranoia(3);
        List<BlockPos> doors = new ArrayList<>();
        // Fills a 20 by 20 grid at five heights, with x and z from -10 to 9 and y from 62 to 66,
        // so all 2000 positions are distinct.
        for (int i = 0; i < 2000; i++) doors.add(new BlockPos(i % 20 - 10, 62 + i / 400, i / 20 % 20 - 10));
        doors.forEach(pos -> level.m_7731_(pos, Blocks.OAK_DOOR.m_49966_(), 3));
        // At the next multiple of 200 ticks, event 3 plays its sound and sets the checked door
        // property on exactly one of the 2000 doors.
        tick(200 - server.getTickCount() % 200);
        assertTrue(level.sounds.contains(SoundEvents.f_12627_));
        assertEquals(1, doors.stream().filter(pos -> level.m_8055_(pos).getValue(DoorBlock.f_52727_)).count());

        paranoia(1);
        // Event 1 acts on multiples of 1200 ticks and leaves one doppelganger in the world.
        tick(1200 - server.getTickCount() % 1200);
        assertEquals(1, entities(DoppelgangerEntity.class).size());

        // The tick from day time 22999 reaches 23000, where the active event ends with the sunrise
        // message.
        level.setDayTime(22999);
        tick(1);
        assertEquals("The presence fades with the sunrise...", lastMessage());
        // With event 3 set again and the chat cleared, a tick from day time 24000 also ends the
        // event with the same message.
        paranoia(3);
        player.messages.clear();
        level.setDayTime(24000);
        tick(1);
        assertEquals("The presence fades with the sunrise...", lastMessage());
    }

    @Test
    void theFinaleTrapsScaresAndKicks() {
        // The house position is read before the finale so the bedrock and teleport checks can be
        // made relative to it.
        BlockPos house = data().getHousePos();
        // The command sets phase 5 directly; one tick later the client level has played the
        // checked sound.
        run("/indev phase 5");
        tick(1);
        assertTrue(mc.f_91073_.sounds.contains(SoundEvents.f_11851_));
        // Twenty ticks in, the house has bedrock at offsets (3,1,0) and (3,2,6), the player stands
        // at the house's x plus 3.5 and y plus 1, and carries an effect at amplifier 255.
        tick(20);
        assertEquals(Blocks.BEDROCK, level.m_8055_(house.m_7918_(3, 1, 0)).m_60734_());
        assertEquals(Blocks.BEDROCK, level.m_8055_(house.m_7918_(3, 2, 6)).m_60734_());
        assertEquals(house.getX() + 3.5, player.getX());
        assertEquals(house.getY() + 1, player.getY());
        assertEquals(255, player.getEffect(MobEffects.f_19597_).getAmplifier());
        // Counting ticks from the command: 491 shows one overlay fill, 565 shows two, 571 the
        // leave line, 601 five error lines, and 621 an empty player list with the disconnect
        // message.
        tick(470);
        assertEquals(List.of("fill 0,0 to 480,270 color 7f000000"), mc.render().drawn);
        tick(74);
        assertEquals(List.of("fill 0,0 to 480,270 color ff000000", "fill 0,0 to 480,270 color ff101010"), mc.render().drawn);
        tick(6);
        assertEquals("Player left the game", lastMessage());
        tick(30);
        assertEquals(5, player.messages.stream().filter("ERR0R_C0RRUPT_LEVEL_D4T_NULL"::equals).count());
        tick(20);
        assertTrue(server.m_6846_().m_11314_().isEmpty());
        assertEquals("Disconnected:  is no longer welcome in this world.", lastMessage());
        assertTrue(data().isCursed());
        // Five more ticks leave the finale counter at 621, so it stops once the player has gone;
        // putting it back at 620 with the curse cleared shows that reaching 621 sets the cursed
        // flag again.
        tick(5);
        assertEquals(621, data().getFinaleTickCounter());
        data().setCursed(false);
        data().setFinaleTickCounter(620);
        tick(1);
        assertTrue(data().isCursed());
    }

    @Test
    void theClientDrawsEachEffectForAShortTime() {
        // Two effect packets sent back to back are both drawn in the same frame, three draw calls
        // in all.
        ModNetwork.sendToPlayer(player, new HorrorEffectPacket(2, 1.0f));
        ModNetwork.sendToPlayer(player, new HorrorEffectPacket(0, 0.5f));
        assertEquals(List.of("fill 0,0 to 480,270 color 7f000000", "fill 0,0 to 480,270 color ff0000aa", "text :( Your world ran into a problem and needs to restart. at 20,20"), mc.render().drawn);
        // After 40 ticks those effects are gone; effect 3 then flickers, so over eight ticks both
        // empty and non-empty frames appear, and 40 ticks after that nothing is drawn.
        tick(40);
        ModNetwork.sendToPlayer(player, new HorrorEffectPacket(3, 1.0f));
        Set<Boolean> frames = new HashSet<>();
        for (int i = 0; i < 8; i++, tick(1)) frames.add(mc.render().drawn.isEmpty());
        assertEquals(2, frames.size());
        tick(40);
        assertTrue(mc.render().drawn.isEmpty());
    }

    @Test
    void sleepTorchAndBreakRulesFollowTheCurse() {
        // Phase 1 still allows sleep, as startSleepInBed returns no problem; from phase 2 sleep is
        // refused as unsafe with an action bar message.
        data().setCurrentPhase(1);
        assertNull(player.startSleepInBed(BlockPos.f_121853_));
        data().setCurrentPhase(2);
        assertEquals(Player.BedSleepingProblem.NOT_SAFE, player.startSleepInBed(BlockPos.f_121853_));
        assertEquals("[Action bar] You can't sleep... something is watching you.", lastMessage());

        // Two torches are held so the refused placement can be seen taking one.
        hold(new ItemStack(Items.TORCH, 2));
        data().setCurrentPhase(3);
        // useOn hits the top face, so a placement lands one block up at y 64; at phase 3 a torch
        // is placed there.
        useOn(new BlockPos(3, 63, 3));
        assertEquals(Blocks.TORCH, level.m_8055_(new BlockPos(3, 64, 3)).m_60734_());
        // At phase 4 the block stays air, the stack drops to one and the action bar explains; a
        // wall torch place event posted on the bus is cancelled too.
        data().setCurrentPhase(4);
        useOn(new BlockPos(4, 63, 4));
        assertTrue(level.m_8055_(new BlockPos(4, 64, 4)).m_60795_());
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertEquals("[Action bar] The darkness swallows the flame.", lastMessage());
        assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, BlockPos.f_121853_, Blocks.WALL_TORCH.m_49966_(), player)));

        // While the finale is active, breaking a block fails with a message; clearing the flag
        // lets the same block break.
        data().setFinaleActive(true);
        assertFalse(player.gameMode.destroyBlock(new BlockPos(5, 63, 5)));
        assertEquals("[Action bar] It won't budge.", lastMessage());
        data().setFinaleActive(false);
        assertTrue(player.gameMode.destroyBlock(new BlockPos(5, 63, 5)));
    }
}
