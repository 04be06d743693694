/*
 * GeckoLib item renderer for ShotgunItem, built on ShotgunModel. m_108829_ stores the display
 * context in currentContext before delegating, and preRender and renderRecursively read that field
 * during the same call. In GUI contexts, bone and reloadbone are reset to zero. The r and l arm
 * bones are drawn only in first-person contexts, using the local player's skin.
 */
package com.jaldalio.client.renderer;

import com.jaldalio.client.model.ShotgunModel;
import com.jaldalio.item.ShotgunItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ShotgunRenderer extends GeoItemRenderer<ShotgunItem> {
    /**
     * Shared by all stacks drawn through this renderer instance. It keeps the last context passed
     * to m_108829_ and starts as NONE until the first call.
     */
    private ItemDisplayContext currentContext = ItemDisplayContext.NONE;

    public ShotgunRenderer() {
        super(new ShotgunModel());
    }

    @Override
    public void preRender(PoseStack poseStack, ShotgunItem animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Runs before the zeroing, so the zeroed values are the ones in place when this method
        // returns.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        
        // GUI display context: zero out all rotations and positions for bone and reloadbone
        if (currentContext == ItemDisplayContext.GUI) {
            // getBone returns an Optional, so a missing bone is skipped without error.
            model.getBone("bone").ifPresent(b -> {
                b.setRotX(0.0f);
                b.setRotY(0.0f);
                b.setRotZ(0.0f);
                b.setPosX(0.0f);
                b.setPosY(0.0f);
                b.setPosZ(0.0f);
            });
            model.getBone("reloadbone").ifPresent(b -> {
                b.setRotX(0.0f);
                b.setRotY(0.0f);
                b.setRotZ(0.0f);
                b.setPosX(0.0f);
                b.setPosY(0.0f);
                b.setPosZ(0.0f);
            });
        }
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Has to be set before super, because super leads into preRender and renderRecursively,
        // which decide based on this field.
        this.currentContext = transformType;
        super.m_108829_(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, ShotgunItem animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The arm bones r and l are only drawn in first person
        if (bone.getName().equals("r") || bone.getName().equals("l")) {
            // Returning before super means this bone, and anything super would draw from it, is
            // skipped in GUI, ground and third-person contexts.
            if (currentContext != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND && currentContext != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
                return;
            }
            
            // Draw the arms with the local player's skin
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                ResourceLocation skin = mc.f_91074_.m_108560_();
                RenderType skinRenderType = RenderType.m_110452_(skin);
                // The incoming buffer belongs to renderType, so the skin texture needs its own
                // buffer from the same bufferSource.
                VertexConsumer skinBuffer = bufferSource.m_6299_(skinRenderType);
                super.renderRecursively(poseStack, animatable, bone, skinRenderType, bufferSource, skinBuffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
                return;
            }
        }
        
        // Every other bone asks for the buffer matching renderType again instead of reusing the
        // one passed in. This way, bones drawn after an arm bone write to the buffer for their own
        // render type, not one obtained before the skin buffer was requested.
        VertexConsumer correctBuffer = bufferSource.m_6299_(renderType);
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, correctBuffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
