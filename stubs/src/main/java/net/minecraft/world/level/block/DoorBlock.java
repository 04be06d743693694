// Stand-in for Minecraft's DoorBlock: a block with an open flag.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class DoorBlock extends Block {
    public static final BooleanProperty f_52727_ = new BooleanProperty();

    public DoorBlock(Properties properties) { super(properties); defaultState = defaultState.setValue(f_52727_, false); }
}
