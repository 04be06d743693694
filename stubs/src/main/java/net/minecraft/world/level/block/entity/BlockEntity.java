// Stand-in for Minecraft's BlockEntity, with Forge's capability hooks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;

public abstract class BlockEntity {
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private final BlockEntityType<?> type;
    private final BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; f_58858_ = pos; blockState = state; }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return f_58858_; }
    public void setLevel(Level level) { f_58857_ = level; }
    public void m_6596_() { if (f_58857_ != null) m_155232_(f_58857_, f_58858_, blockState); }
    /**
     * Empty here, while Minecraft's version tells the level about the change.
     */
    protected static void m_155232_(Level level, BlockPos pos, BlockState state) {}
    protected void m_183515_(CompoundTag tag) {}
    public void m_142466_(CompoundTag tag) {}

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
    public void onLoad() {}
    public void invalidateCaps() {}
    public boolean isRemoved() { return removed; }
    public void setRemoved() { removed = true; invalidateCaps(); }
}
