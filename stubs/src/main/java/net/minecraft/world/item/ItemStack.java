// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item.asItem(); this.count = count; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean is(Item other) { return m_41720_() == other; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void grow(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public boolean m_41619_() { return item == Items.AIR || count <= 0; }
    public int m_41741_() { return m_41720_().getMaxStackSize(); }
    public boolean hasTag() { return tag != null && !tag.isEmpty(); }
    public CompoundTag getTag() { return tag; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }

    /**
     * Copying an empty stack gives a new air stack, while Minecraft's copy methods return EMPTY.
     */
    public ItemStack copyWithCount(int n) {
        ItemStack copy = new ItemStack(m_41720_(), n);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public ItemStack copy() { return copyWithCount(count); }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }

    /**
     * Only the lines the item itself appends are returned, while Minecraft puts the stack's name
     * first.
     */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", ForgeRegistries.ITEMS.getKey(m_41720_()).toString());
        out.m_128405_("Count", count);
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id"))), in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag");
        return stack;
    }

    @Override public String toString() { return count + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
