/*
 * Builds the converter's container menu on both sides. The server passes its block entity and live
 * ContainerData; the client rebuilds the same layout from the block position and gets the two data
 * values by sync. Menu indices 0 to 4 are the converter handler's slots, 5 to 31 the player's main
 * inventory and 32 to 40 the hotbar, and quickMoveStack relies on that order. Data slot 0 is
 * progress and data slot 1 its maximum.
 */
package com.jaldalio.client;

import com.jaldalio.block.entity.AmmoConverterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The converter's 5 slots on the hopper texture's row, then the player's inventory and hotbar.
 */
public class AmmoConverterMenu extends AbstractContainerMenu {
    private static final int CONVERTER_SLOTS = 5;
    /**
     * Handler slots 0 to 3 are inputs; slot 4 is the output, which shift-clicks from the player
     * never fill.
     */
    private static final int INPUT_SLOTS = 4;

    private final AmmoConverterBlockEntity blockEntity;
    private final ContainerData data;

    /** The client's menu: the server wrote the block position, and the data arrives through the menu sync. */
    public AmmoConverterMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        // The new SimpleContainerData holds zeros until the first sync, so the screen reads 0
        // progress at first.
        this(id, inventory, inventory.player.m_9236_().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(2));
    }

    public AmmoConverterMenu(int id, Inventory inventory, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.AMMO_CONVERTER_MENU.get(), id);
        // The cast throws if the position no longer holds a converter.
        this.blockEntity = (AmmoConverterBlockEntity) entity;
        this.data = data;
        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            for (int i = 0; i < CONVERTER_SLOTS; i++) {
                // Five slots 18 pixels apart, at x 44, 62, 80, 98 and 116 on row y 20.
                addSlot(new SlotItemHandler(handler, i, 44 + i * 18, 20));
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // column + row * 9 + 9 skips the hotbar: row 0, column 0 is inventory slot 9, and
                // row 2, column 8 is slot 35.
                addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 51 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar is inventory slots 0 to 8, drawn at y 109 below the three main rows.
            addSlot(new Slot(inventory, column, 8 + column * 18, 109));
        }
        addDataSlots(data);
    }

    public boolean isCrafting() {
        return data.m_6413_(0) > 0;
    }

    /** Progress from 0 to 100, which the screen uses both as the bar's pixel width and as the percent. */
    public int getScaledProgress() {
        int progress = data.m_6413_(0);
        int maxProgress = data.m_6413_(1);
        // Example: progress 900 of 3000 gives 900 * 100 / 3000 = 30. A maximum of 0, as before the
        // first sync, returns 0 instead of dividing by zero.
        return maxProgress != 0 ? progress * 100 / maxProgress : 0;
    }

    /** Converter slots move to the player's inventory; the player's stacks move to the input slots only. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // With the reverse flag, converter items search from index 40 down, so they land in the
        // last hotbar slot first. Player stacks stop before index 4, so the output slot never
        // takes them.
        boolean moved = index < CONVERTER_SLOTS
                ? moveItemStackTo(stack, CONVERTER_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, INPUT_SLOTS, false);
        // Returning EMPTY when nothing moved ends the caller's repeated shift-click.
        if (!moved) return ItemStack.EMPTY;
        // The changed stack is written back through set so the slot registers the change.
        slot.set(stack.m_41619_() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        BlockPos pos = blockEntity.getBlockPos();
        // 64.0 is 8 blocks squared, measured from the block's centre.
        return !blockEntity.isRemoved() && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0;
    }
}
