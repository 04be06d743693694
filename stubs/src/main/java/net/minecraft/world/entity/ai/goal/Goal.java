// Stand-in for Minecraft's Goal: AI goals are kept, not run, by this stand-in.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
