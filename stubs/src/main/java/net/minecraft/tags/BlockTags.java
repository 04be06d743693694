// Stand-in for Minecraft's BlockTags: the block tags the mod tests.
package net.minecraft.tags;

import net.minecraft.world.level.block.*;

public class BlockTags {
    public static final TagKey<Block> f_13049_ = new TagKey<>(Blocks.GLASS);
}
