// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.level.*;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; BY_BLOCK.put(block, this); }

    public InteractionResult place(Player player, Level level, BlockPos pos, ItemStack stack) {
        BlockState old = level.m_8055_(pos);
        // Only air accepts the block here, while Minecraft also places into replaceable blocks
        // such as water or tall grass.
        if (!old.m_60795_()) return InteractionResult.FAIL;
        level.m_7731_(pos, block.m_49966_(), 3);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, block.m_49966_(), player))) {
            level.m_7731_(pos, old, 3);
            return InteractionResult.FAIL;
        }
        if (!player.m_7500_()) stack.m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
