// Stand-in for Minecraft's LivingEntityRenderer: draws its model with the entity's texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, M> extends EntityRenderer<T> {
    protected final M model;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); this.model = model; }

    public M m_7200_() { return model; }

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Only fetches a buffer for the texture; no vertices are written.
        buffer.m_6299_(RenderType.m_110452_(m_5478_(entity)));
    }
}
