// Stand-in for Minecraft's Blocks: the vanilla blocks the mod, the Indev house and the flat world use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.Block.Properties;


public class Blocks {
    /**
     * WATER is a plain Block here, not a liquid block with a fluid as in Minecraft.
     */
    public static final Block AIR = new Block(Properties.of().air()), WATER = new Block(Properties.of().liquid().strength(100)),
            GRASS_BLOCK = new Block(Properties.of().strength(0.6F)), DIRT = new Block(Properties.of().strength(0.5F)),
            COBBLESTONE = new Block(Properties.of().strength(2)), OAK_PLANKS = new Block(Properties.of().strength(2)),
            BEDROCK = new Block(Properties.of().strength(-1)), GLASS = new Block(Properties.of().strength(0.3F)),
            TORCH = new Block(Properties.of().noCollission()), WALL_TORCH = new Block(Properties.of().noCollission()),
            OAK_DOOR = new DoorBlock(Properties.of().strength(3)), CHEST = new ChestBlock(Properties.of().strength(2.5F));
    public static final Block f_50185_ = new Block(Properties.of().strength(0.3F)), f_50183_ = new Block(Properties.of().strength(5)),
            f_50330_ = new Block(Properties.of().strength(5));
}
