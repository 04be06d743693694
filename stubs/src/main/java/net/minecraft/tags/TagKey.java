// Stand-in for Minecraft's TagKey: a named set of registry entries.
package net.minecraft.tags;

import java.util.*;

public class TagKey<T> {
    private final Set<T> values;

    @SafeVarargs
    public TagKey(T... values) { this.values = Set.of(values); }

    public boolean contains(T value) { return values.contains(value); }
}
