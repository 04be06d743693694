// Stand-in for Minecraft's AttributeInstance: a base value and its modifiers (each MULTIPLY_BASE adds amount times the base).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new HashMap<>();

    public AttributeInstance(double base) { this.base = base; }

    public double getValue() { return base * (1 + modifiers.values().stream().mapToDouble(AttributeModifier::getAmount).sum()); }
    public void removeModifier(UUID id) { modifiers.remove(id); }

    public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.getId(), modifier); }
}
