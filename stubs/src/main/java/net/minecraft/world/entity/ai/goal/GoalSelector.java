// Stand-in for Minecraft's GoalSelector: a mob's goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Map<Integer, Goal> goals = new TreeMap<>();

    public void m_25352_(int priority, Goal goal) { goals.put(priority, goal); }
}
