// Stand-in for Minecraft's Inventory: 36 main slots (0-8 the hotbar), 4 armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    public final Player player;
    public int selected;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory(Player player) { this.player = player; Arrays.fill(items, ItemStack.EMPTY); }

    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    public ItemStack getSelected() { return items[selected]; }

    /**
     * Merges into matching main stacks, then fills empty ones; Minecraft tries the held and
     * offhand stacks first and returns true when any part fits.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
                if (pass == 0 && !items[i].m_41619_() && ItemStack.isSameItemSameTags(items[i], stack)) {
                    int n = Math.min(stack.m_41613_(), items[i].m_41741_() - items[i].m_41613_());
                    items[i].grow(n);
                    stack.m_41774_(n);
                } else if (pass == 1 && items[i].m_41619_()) {
                    int n = Math.min(stack.m_41613_(), stack.m_41741_());
                    items[i] = stack.copyWithCount(n);
                    stack.m_41774_(n);
                }
            }
        }
        return stack.m_41619_();
    }

    public void tick() {
        for (int i = 0; i < items.length; i++) {
            if (!items[i].m_41619_()) items[i].m_41720_().m_6883_(items[i], player.m_9236_(), player, i < 36 ? i : (i - 36) % 4, i == selected);
        }
    }
}
