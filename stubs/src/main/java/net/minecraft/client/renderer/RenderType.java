// Stand-in for Minecraft's RenderType: how, and with which texture, geometry is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.*;

public class RenderType {
    private final String name;

    private RenderType(String name) { this.name = name; }

    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("entity_cutout[" + texture + "]"); }

    @Override public String toString() { return name; }
}
