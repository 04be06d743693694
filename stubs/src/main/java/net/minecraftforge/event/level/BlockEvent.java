// Stand-in for Forge's BlockEvent: a block broken or placed by a player.
package net.minecraftforge.event.level;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.eventbus.api.*;

public class BlockEvent extends Event {
    private final BlockState state;

    /**
     * Level and position are dropped, where Forge's event returns them from getLevel and getPos.
     */
    public BlockEvent(Level level, BlockPos pos, BlockState state) { this.state = state; }

    public BlockState getState() { return state; }

    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) { super(level, pos, state); this.player = player; }

        public Player getPlayer() { return player; }
    }

    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;

        public EntityPlaceEvent(Level level, BlockPos pos, BlockState placed, Entity entity) { super(level, pos, placed); this.entity = entity; }

        public Entity getEntity() { return entity; }
        public BlockState getPlacedBlock() { return getState(); }
    }
}
