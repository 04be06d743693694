// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public record AttributeModifier(UUID getId, String name, double getAmount, Operation operation) {
    public enum Operation { MULTIPLY_BASE }
}
