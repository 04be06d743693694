// Stand-in for Minecraft's ModelLayers (the layer is named by a ResourceLocation here).
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public class ModelLayers {
    public static final ResourceLocation f_171162_ = new ResourceLocation("player");
}
