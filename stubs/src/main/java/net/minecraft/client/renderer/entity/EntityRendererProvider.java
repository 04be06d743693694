// Stand-in for Minecraft's EntityRendererProvider: makes an entity renderer from the client's model set.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        public ModelPart m_174023_(ResourceLocation layer) { return new ModelPart(); }
    }
}
