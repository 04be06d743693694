// Stand-in for GeckoLib's GeoItemRenderer: asks a buffer for the texture and walks the bones (nothing is drawn).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.core.animatable.*;
import software.bernie.geckolib.model.*;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        T animatable = (T) stack.m_41720_();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        RenderType type = RenderType.m_110452_(model.getTextureResource(animatable));
        VertexConsumer buffer = buffers.m_6299_(type);
        preRender(poseStack, animatable, baked, buffers, buffer, false, 0, packedLight, packedOverlay, 1, 1, 1, 1);
        for (GeoBone bone : baked.topLevelBones()) renderRecursively(poseStack, animatable, bone, type, buffers, buffer, false, 0, packedLight, packedOverlay, 1, 1, 1, 1);
    }

    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {}

    /**
     * Only visits children, unlike GeckoLib, which pushes the pose, applies bone transforms and
     * renders cubes.
     */
    public void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                                  boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (GeoBone child : bone.getChildBones()) {
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
