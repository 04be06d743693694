// Stand-in for Minecraft's AdvancementProgress: the criteria still to meet.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private final Set<String> remaining;

    public AdvancementProgress(Set<String> criteria) { remaining = new HashSet<>(criteria); }

    /**
     * Empty criteria count done here, not in Minecraft.
     */
    public boolean m_8193_() { return remaining.isEmpty(); }
    public Iterable<String> m_8219_() { return new ArrayList<>(remaining); }
    public boolean grantProgress(String criterion) { return remaining.remove(criterion); }
}
