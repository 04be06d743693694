// Stand-in for Minecraft's ServerPlayerGameMode: the player's game mode and its clicks on items and blocks.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.level.*;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public boolean isCreative() { return gameType == GameType.CREATIVE; }
    public void changeGameModeForPlayer(GameType type) { gameType = type; }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) return InteractionResult.PASS;
        return stack.m_41720_().m_7203_(level, player, hand).getResult();
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.m_8055_(hit.m_82425_());
        // No RightClickBlock event and no sneak check happen here; Minecraft runs both before the
        // block's use.
        InteractionResult result = state.m_60734_().use(state, level, hit.m_82425_(), player, hand, hit);
        if (result != InteractionResult.PASS) return result;
        return stack.m_41720_() instanceof BlockItem item ? item.place(player, level, hit.m_82425_().relative(hit.getDirection()), stack) : InteractionResult.PASS;
    }

    public boolean destroyBlock(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        Item item = held.m_41720_();
        if (!item.m_6777_(state, level, pos, player) || item.onBlockStartBreak(held, pos, player)) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) return false;
        // Minecraft removes the block, then lets the held item and the block handle wear and
        // drops.
        return level.m_46961_(pos, !isCreative());
    }
}
