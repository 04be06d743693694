// Stand-in for Minecraft's AbstractContainerMenu: slots, synced data and shift-click moves.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ContainerData data;
    public AbstractContainerMenu remoteMenu;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() { return menuType; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }
    /**
     * Keeps only the latest ContainerData, where Minecraft adds each one given.
     */
    protected void addDataSlots(ContainerData data) { this.data = data; }
    public void setData(int index, int value) { data.m_8050_(index, value); }

    /**
     * Copies only the data ints straight into remoteMenu; Minecraft also syncs slot contents and
     * sends only changes, as packets to listeners.
     */
    public void broadcastChanges() {
        if (remoteMenu == null || data == null) return;
        for (int i = 0; i < data.m_6499_(); i++) remoteMenu.setData(i, data.m_6413_(i));
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.getItem();
                int room = Math.min(slot.getMaxStackSize(), stack.m_41741_()) - in.m_41613_();
                if (pass == 0 ? in.m_41619_() || !ItemStack.isSameItemSameTags(in, stack) : !in.m_41619_() || !slot.mayPlace(stack)) continue;
                int n = Math.min(stack.m_41613_(), room);
                if (n <= 0) continue;
                if (pass == 0) in.grow(n);
                else slot.set(stack.copyWithCount(n));
                stack.m_41774_(n);
                slot.setChanged();
                moved = true;
            }
        }
        return moved;
    }
}
