// Stand-in for Minecraft's Slot: one container slot at a place on the screen.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Slot {
    public final Container container;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; }

    public boolean mayPlace(ItemStack stack) { return true; }
    public ItemStack getItem() { return container.m_8020_(slot); }
    public boolean hasItem() { return !getItem().m_41619_(); }
    public void set(ItemStack stack) { container.m_6836_(slot, stack); }
    /**
     * Does nothing here; Minecraft tells the container it changed.
     */
    public void setChanged() {}
    /**
     * Fixed at 64; Minecraft asks the container for its limit.
     */
    public int getMaxStackSize() { return 64; }
}
