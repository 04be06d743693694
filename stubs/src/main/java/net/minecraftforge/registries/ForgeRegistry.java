// Stand-in for Forge's ForgeRegistry: the entries of one registry by id.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;

public class ForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new HashMap<>();
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    private ForgeRegistry(ResourceLocation name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> get(ResourceLocation name) { return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(name, ForgeRegistry::new); }

    public ResourceLocation getRegistryName() { return name; }
    /**
     * A repeated id overwrites the old value, where Forge's refuses a name registered twice.
     */
    public void register(ResourceLocation id, V value) { entries.put(id, value); }
    public V getValue(ResourceLocation id) { return entries.get(id); }

    public ResourceLocation getKey(V value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
