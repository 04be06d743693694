// Stand-in for Minecraft's MultiBufferSource: buffers by render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);
}
