// Stand-in for Minecraft's Property: a block state property whose values are of type T.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {}
