// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block) { this(block, Map.of()); }
    private BlockState(Block block, Map<Property<?>, Object> values) { this.block = block; this.values = values; }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }
    public boolean m_60795_() { return block.properties.air; }
    public boolean m_278721_() { return block.properties.liquid; }
    public boolean blocksMotion() { return !block.properties.noCollision; }
    public float m_60800_(Level level, BlockPos pos) { return block.properties.hardness; }
    /**
     * Always STONE here, while Minecraft takes the sound from the block.
     */
    public SoundType m_60827_() { return SoundType.STONE; }
    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) { return (T) values.get(property); }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public BlockState m_61122_(Property<Boolean> property) { return setValue(property, !getValue(property)); }
}
