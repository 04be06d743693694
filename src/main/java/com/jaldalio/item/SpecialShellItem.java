/*
 * Gives each stack of anti-curse shells a one-day life, counted from the first server tick it
 * spends in a player's inventory. After that day the server swaps the stack for an equal count of
 * corrupted shells and tells the player in chat. The expiry is stored as an absolute game time in
 * the stack's ExpiryTick key, which the tooltip also reads to show the days and hours left.
 */
package com.jaldalio.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Special Anti-Curse Shell. Expires after 1 in-game day in inventory.
 */
public class SpecialShellItem extends Item {

    /** 1 in-game day = 24000 ticks */
    private static final long EXPIRY_DURATION = 24000L;

    public SpecialShellItem(Properties props) {
        super(props);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        if (!level.f_46443_ && entity instanceof Player player) {
            CompoundTag tag = stack.m_41784_();

            // Expiry is an absolute game time: e.g. a stack first seen at tick 1000 expires after
            // tick 25000.
            if (!tag.m_128441_("ExpiryTick")) {
                // Set expiry time when first received
                tag.m_128356_("ExpiryTick", level.m_46467_() + EXPIRY_DURATION);
                return;
            }

            long expiry = tag.m_128454_("ExpiryTick");
            // Strictly greater, so the stack survives through the expiry tick itself.
            if (level.m_46467_() > expiry) {
                // Corrupt the shells
                ItemStack corrupted = new ItemStack(ModItems.CORRUPTED_SHELL.get(), stack.m_41613_());
                // The slot holding this very stack is overwritten; slotId counts within its section.
                for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
                    // Matches by identity rather than by item, so other shell stacks keep their
                    // own expiry.
                    if (player.m_150109_().m_8020_(slot) == stack) player.m_150109_().m_6836_(slot, corrupted);
                }
                // false sends the warning to chat rather than to the action bar.
                player.m_5661_(
                        Component.m_237113_("§4Your Anti-Curse Shells have corrupted from the darkness!")
                                .m_130940_(ChatFormatting.DARK_RED),
                        false);
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        CompoundTag tag = stack.m_41783_();
        // level can be null when tooltips are built outside a world, and a stack never held by a
        // player has no ExpiryTick, so neither case adds a line.
        if (tag != null && tag.m_128441_("ExpiryTick") && level != null) {
            long remaining = tag.m_128454_("ExpiryTick") - level.m_46467_();
            if (remaining > 0) {
                // 24000 ticks per day and 1000 per hour; e.g. 30500 ticks left shows 1d 6h, with
                // the remaining 500 ticks dropped.
                long days = remaining / 24000;
                long hours = (remaining % 24000) / 1000;
                tooltip.add(Component.m_237113_("§7Corrupts in: §e" + days + "d " + hours + "h")
                        .m_130940_(ChatFormatting.GRAY));
            } else {
                // Shown once the expiry time is reached but before an inventory tick has replaced
                // the stack, such as for a stack outside any player inventory.
                tooltip.add(Component.m_237113_("§4CORRUPTED").m_130940_(ChatFormatting.DARK_RED));
            }
        }
    }
}
