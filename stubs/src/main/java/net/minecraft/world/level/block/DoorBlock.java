// Stand-in for Minecraft's DoorBlock: a block with an open flag and a half.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class DoorBlock extends Block {
    public static final Property<Boolean> f_52727_ = new Property<>();
    public static final Property<DoubleBlockHalf> HALF = new Property<>();

    public DoorBlock(Properties properties) { super(properties); defaultState = defaultState.setValue(f_52727_, false); }
}
