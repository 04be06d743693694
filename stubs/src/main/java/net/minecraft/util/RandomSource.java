// Stand-in for Minecraft's RandomSource: a seedable random.
package net.minecraft.util;

import java.util.*;

public class RandomSource extends Random {
    public boolean m_188499_() { return nextBoolean(); }
    public float m_188501_() { return nextFloat(); }
}
