// Stand-in for Minecraft's ResourceKey: a typed key such as a dimension.
package net.minecraft.resources;

public record ResourceKey<T>() {}
