// Stand-in for Forge's ItemStackHandler: an item handler over its own stacks, saved as NBT.
package net.minecraftforge.items;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public class ItemStackHandler implements IItemHandler {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.EMPTY); }

    @Override public int getSlots() { return stacks.length; }
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    @Override public int getSlotLimit(int slot) { return 64; }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
    protected void onContentsChanged(int slot) {}

    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; onContentsChanged(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) return stack;
        ItemStack existing = stacks[slot];
        if (!existing.m_41619_() && !ItemStack.isSameItemSameTags(existing, stack)) return stack;
        int room = Math.min(getSlotLimit(slot), stack.m_41741_()) - existing.m_41613_();
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.m_41613_());
        if (!simulate) {
            stacks[slot] = stack.copyWithCount(existing.m_41613_() + moved);
            onContentsChanged(slot);
        }
        return moved == stack.m_41613_() ? ItemStack.EMPTY : stack.copyWithCount(stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        int taken = Math.min(amount, existing.m_41613_());
        if (taken <= 0) return ItemStack.EMPTY;
        if (!simulate) {
            stacks[slot] = existing.copyWithCount(existing.m_41613_() - taken);
            onContentsChanged(slot);
        }
        return existing.copyWithCount(taken);
    }

    /**
     * Saves each non-empty stack under its slot number as key, where Forge's writes an Items list
     * with Slot bytes and a Size, so neither reads the other's tags.
     */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].m_41619_()) tag.m_128365_(String.valueOf(i), stacks[i].save(new CompoundTag()));
        }
        return tag;
    }

    /**
     * Keeps the current size and calls no onLoad, unlike Forge's, which resizes from Size first.
     */
    public void deserializeNBT(CompoundTag tag) {
        for (int i = 0; i < stacks.length; i++) stacks[i] = tag.m_128441_(String.valueOf(i)) ? ItemStack.of(tag.m_128469_(String.valueOf(i))) : ItemStack.EMPTY;
    }
}
