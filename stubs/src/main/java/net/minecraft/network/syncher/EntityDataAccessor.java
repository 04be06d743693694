// Stand-in for Minecraft's EntityDataAccessor: the id of a synced entity value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {}
