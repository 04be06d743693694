/*
 * Ties the block to its block entity. newBlockEntity creates one per placed block, and getTicker
 * hands each of its ticks to AmmoConverterBlockEntity.tick. use passes that entity to Forge's
 * screen opening, and onRemove makes it drop its contents before the block is gone.
 */
package com.jaldalio.block;

import com.jaldalio.block.entity.AmmoConverterBlockEntity;
import com.jaldalio.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Holds an AmmoConverterBlockEntity, ticks it, and opens its menu for the player who uses it.
 */
public class AmmoConverterBlock extends Block implements EntityBlock {
    public AmmoConverterBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AmmoConverterBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the converter's own block entity type gets a ticker, so the cast inside the lambda
        // always matches; any other type gets null and does not tick.
        return type == ModBlockEntities.AMMO_CONVERTER.get()
                ? (lvl, pos, st, entity) -> AmmoConverterBlockEntity.tick(lvl, pos, st, (AmmoConverterBlockEntity) entity)
                : null;
    }

    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu opens on the server, which writes the position for the client's menu.
        if (!level.f_46443_ && level.getBlockEntity(pos) instanceof AmmoConverterBlockEntity converter) {
            // The cast to ServerPlayer holds in this branch. converter is the MenuProvider that
            // builds the server-side menu, and pos goes into the open packet for the client
            // constructor to read back.
            NetworkHooks.openScreen((ServerPlayer) player, converter, pos);
        }
        // SUCCESS is returned on both sides, even when no converter is found at pos, so the
        // interaction is consumed in every case.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Contents spill only when the block itself goes, not on a state change.
        if (state.m_60734_() != newState.m_60734_() && level.getBlockEntity(pos) instanceof AmmoConverterBlockEntity converter) {
            // drops() runs before super.onRemove, while the block entity can still be looked up at
            // pos.
            converter.drops();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
