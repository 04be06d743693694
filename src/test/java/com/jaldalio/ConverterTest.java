/*
 * Places a converter before each test, then drives it through its item handler, the player's menu
 * and the rendered screen. Progress is read from the block entity's saved tag, the same data that
 * must survive a restart. The screen checks compare recorded draw calls.
 */
package com.jaldalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldalio.block.ModBlocks;
import com.jaldalio.block.entity.AmmoConverterBlockEntity;
import com.jaldalio.client.AmmoConverterMenu;
import com.jaldalio.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The ammo converter: block, menu and screen. */
class ConverterTest extends HostTest {
    static final BlockPos POS = new BlockPos(2, 64, 2);
    AmmoConverterBlockEntity converter;
    IItemHandler handler;

    @BeforeEach
    void place() {
        hold(new ItemStack(ModBlocks.AMMO_CONVERTER.get()));
        // Using the held item on the block below POS places the converter at POS.
        useOn(POS.m_7918_(0, -1, 0));
        converter = (AmmoConverterBlockEntity) level.getBlockEntity(POS);
        // This is the handler the menu wraps, so inserts here appear in menu slots 0 to 4.
        handler = converter.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().get();
    }

    void fill() {
        // Slots 0 to 3 take the recipe in order: one of the first item, two of the second, one
        // soul and four shells.
        handler.insertItem(0, new ItemStack(Items.f_42415_, 1), false);
        handler.insertItem(1, new ItemStack(Items.f_151052_, 2), false);
        handler.insertItem(2, new ItemStack(ModItems.SOUL.get(), 1), false);
        handler.insertItem(3, new ItemStack(ModItems.SHELL.get(), 4), false);
    }

    int progress() {
        // Progress is stored under ammo_converter.progress and is 0 when idle or after a reset.
        return converter.saveWithoutMetadata().m_128451_("ammo_converter.progress");
    }

    @Test
    void aFullRecipeBecomesFourSpecialShellsWhileTheScreenShowsProgress() {
        useOn(POS);
        assertTrue(mc.screen instanceof com.jaldalio.client.AmmoConverterScreen);
        // The screen lists the recipe before anything is inserted.
        assertTrue(mc.render().drawn.contains("text Insert: Diamond, 2xCopper, Soul, 4xShells at 152,44"));
        fill();
        tick(901);
        List<String> drawn = mc.render().drawn;
        // After 901 ticks the bar spans 30 pixels, from 232 to 262, and the label reads 30%, one
        // value serving as both width and percent.
        assertTrue(drawn.contains("fill 232,108 to 262,114 color ff55ff55") && drawn.contains("text Crafting: 30% at 232,44"), drawn.toString());
        // 901 + 2099 = 3000 ticks finish one recipe: slot 4 holds 4 special shells, every input
        // slot is empty and progress is back at 0.
        tick(2099);
        assertEquals("4 jaldalio:special_shell", handler.getStackInSlot(4).toString());
        for (int slot = 0; slot < 4; slot++) assertTrue(handler.getStackInSlot(slot).m_41619_());
        assertEquals(0, progress());
    }

    @Test
    void onlyValidItemsGoInAndAMissingInputOrFullOutputResetsProgress() {
        // insertItem returns what did not fit: slot 1 refuses the item that belongs in slot 0, and
        // output slot 4 refuses even its own product.
        assertEquals(1, handler.insertItem(1, new ItemStack(Items.f_42415_, 1), false).m_41613_());
        assertEquals(4, handler.insertItem(4, new ItemStack(ModItems.SPECIAL_SHELL.get(), 4), false).m_41613_());
        fill();
        tick(100);
        assertEquals(100, progress());
        handler.extractItem(2, 1, false);
        tick(1);
        // Taking out the soul resets progress on the very next tick; putting it back starts
        // counting again from 0.
        assertEquals(0, progress());
        handler.insertItem(2, new ItemStack(ModItems.SOUL.get(), 1), false);
        tick(10);
        assertEquals(10, progress());
        ((ItemStackHandler) handler).setStackInSlot(4, new ItemStack(ModItems.SPECIAL_SHELL.get(), 5));
        tick(1);
        // With 5 special shells already in the output, the next tick resets progress because the
        // output counts as full.
        assertEquals(0, progress());
    }

    @Test
    void shiftClickMovesStacksAndTheMenuClosesFarFromTheBlock() {
        useOn(POS);
        AmmoConverterMenu menu = (AmmoConverterMenu) player.containerMenu;
        player.m_150109_().m_6836_(9, new ItemStack(Items.f_42415_, 3));
        player.m_150109_().m_6836_(10, new ItemStack(ModItems.SPECIAL_SHELL.get(), 2));
        // Menu index 5 is inventory slot 9 and index 6 is slot 10, the first two main-inventory
        // slots.
        menu.quickMoveStack(player, 5);
        menu.quickMoveStack(player, 6);
        assertEquals("3 minecraft:diamond", handler.getStackInSlot(0).toString());
        // The diamonds left inventory slot 9 for input slot 0, while the special shell did not
        // reach output slot 4.
        assertTrue(player.m_150109_().m_8020_(9).m_41619_() && handler.getStackInSlot(4).m_41619_());
        menu.quickMoveStack(player, 0);
        // Moving index 0 back searches from the end of the menu, so the diamonds land in hotbar
        // slot 8.
        assertEquals("3 minecraft:diamond", player.m_150109_().m_8020_(8).toString());

        player.setPos(20, 64, 20);
        tick(1);
        // Position 20, 64, 20 is far beyond 8 blocks from the block centre, so a single tick
        // closes both menu and screen.
        assertNull(player.containerMenu);
        assertNull(mc.screen);
    }

    @Test
    void contentsAndProgressSurviveARestartAndSpillWhenBroken() {
        fill();
        tick(50);
        CompoundTag saved = converter.saveWithoutMetadata();
        server.stopServer();
        login(world);
        // The whole saved tag, contents and progress included, is unchanged after the restart.
        assertEquals(saved, level.getBlockEntity(POS).saveWithoutMetadata());
        assertEquals(50, saved.m_128451_("ammo_converter.progress"));

        player.gameMode.destroyBlock(POS);
        // Breaking spills the four input stacks plus the converter's block item; sorting the
        // strings makes the check independent of order.
        assertEquals(List.of("1 jaldalio:ammo_converter", "1 jaldalio:soul", "1 minecraft:diamond", "2 minecraft:copper_ingot", "4 jaldalio:shell"),
                entities(ItemEntity.class).stream().map(item -> item.getItem().toString()).sorted().toList());
    }
}
