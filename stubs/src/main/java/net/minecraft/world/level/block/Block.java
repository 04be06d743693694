// Stand-in for Minecraft's Block (with BlockBehaviour.Properties folded in as Block.Properties).
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class Block implements ItemLike {
    public final Properties properties;
    protected BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { this.properties = properties; }

    public BlockState m_49966_() { return defaultState; }
    @Override public Item asItem() { return Item.byBlock(this); }

    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }

    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.m_60734_() != newState.m_60734_()) level.removeBlockEntity(pos);
    }

    public static class Properties {
        public float hardness;
        public boolean air, liquid, noCollision;

        public static Properties of() { return new Properties(); }
        /**
         * Sets hardness only, while Minecraft's strength(float) also sets the same value as
         * explosion resistance.
         */
        public Properties strength(float hardness) { this.hardness = hardness; return this; }
        public Properties air() { air = noCollision = true; return this; }
        public Properties liquid() { liquid = noCollision = true; return this; }
        public Properties noCollission() { noCollision = true; return this; }
    }
}
