// Stand-in for Minecraft's Attributes: max health and movement speed.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20), f_22279_ = new Attribute("generic.movement_speed", 0.7);
}
