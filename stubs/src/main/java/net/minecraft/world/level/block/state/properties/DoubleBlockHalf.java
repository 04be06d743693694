// Stand-in for Minecraft's DoubleBlockHalf: the half of a block two blocks tall.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER }
