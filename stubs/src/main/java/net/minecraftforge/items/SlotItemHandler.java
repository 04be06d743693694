// Stand-in for Forge's SlotItemHandler: a menu slot backed by an item handler.
package net.minecraftforge.items;

import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int index;

    public SlotItemHandler(IItemHandler handler, int index, int x, int y) { super(new SimpleContainer(0), index, x, y); this.handler = handler; this.index = index; }

    @Override public boolean mayPlace(ItemStack stack) { return handler.isItemValid(index, stack); }
    @Override public ItemStack getItem() { return handler.getStackInSlot(index); }
    /**
     * Needs an ItemStackHandler, where Forge's takes any modifiable handler, and skips the
     * setChanged call Forge's makes.
     */
    @Override public void set(ItemStack stack) { ((ItemStackHandler) handler).setStackInSlot(index, stack); }
    @Override public int getMaxStackSize() { return handler.getSlotLimit(index); }
}
