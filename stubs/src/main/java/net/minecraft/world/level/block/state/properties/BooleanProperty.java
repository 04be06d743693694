// Stand-in for Minecraft's BooleanProperty: a true/false block state property.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty {
    private final String name;

    private BooleanProperty(String name) { this.name = name; }

    public static BooleanProperty create(String name) { return new BooleanProperty(name); }

    @Override public String toString() { return name; }
}
