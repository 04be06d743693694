/*
 * Renders DoppelgangerEntity as a player model that wears the skin of the player found near it and
 * loses limbs as its hit count rises. getHitCount is read every frame, and part visibility is
 * rebuilt before super draws. The static handler on the mod bus registers this renderer and
 * SurvivorRenderer for their entity types.
 */
package com.jaldalio.client;

import com.jaldalio.ModEntities;
import com.jaldalio.entity.DoppelgangerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jaldalio", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DoppelgangerRenderer extends LivingEntityRenderer<DoppelgangerEntity, PlayerModel<DoppelgangerEntity>> {
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("textures/entity/player/wide/steve.png");

    public DoppelgangerRenderer(EntityRendererProvider.Context context) {
        // The third argument, 0.5F, is the shadow radius passed to LivingEntityRenderer.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(DoppelgangerEntity entity) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            // Looks up a player with m_45930_ using 200.0. If f_91073_ is null, no lookup happens.
            Player closest = mc.f_91073_ != null ? mc.f_91073_.m_45930_(entity, 200.0) : null;
            if (closest instanceof AbstractClientPlayer clientPlayer) {
                // Returns that player's skin only for an AbstractClientPlayer. A null result or no
                // f_91074_ falls through to the Steve texture.
                return clientPlayer.m_108560_();
            }
        }
        return DEFAULT_SKIN;
    }

    @Override
    public void m_7392_(DoppelgangerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        PlayerModel<DoppelgangerEntity> model = this.m_7200_();
        // Only 1, 2 and 3 or more change anything. Zero or a negative count shows every part, and
        // anything above 3 looks the same as 3.
        int hits = entity.getHitCount();

        // Show every part first, then hide parts by hit count
        model.f_102812_.f_104207_ = true;
        // One model instance serves every doppelganger this renderer draws, so flags hidden for a
        // damaged entity would carry over to the next one without this reset.
        model.f_103374_.f_104207_ = true;
        model.f_102811_.f_104207_ = true;
        model.f_103375_.f_104207_ = true;
        model.f_102814_.f_104207_ = true;
        model.f_103376_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.f_103377_.f_104207_ = true;
        // f_102810_, f_103378_, f_102808_ and f_102809_ are never hidden here, so they stay
        // visible at every hit count.
        model.f_102810_.f_104207_ = true;
        model.f_103378_.f_104207_ = true;
        model.f_102808_.f_104207_ = true;
        model.f_102809_.f_104207_ = true;

        // Left arm hidden from the first hit
        if (hits >= 1) {
            model.f_102812_.f_104207_ = false;
            model.f_103374_.f_104207_ = false;
        }

        // Right arm hidden from the second hit
        if (hits >= 2) {
            model.f_102811_.f_104207_ = false;
            model.f_103375_.f_104207_ = false;
        }

        // Left leg hidden from the third hit
        if (hits >= 3) {
            model.f_102814_.f_104207_ = false;
            model.f_103376_.f_104207_ = false;
        }

        // Drawn only after every flag is set, so the visibility used matches this entity's current
        // hit count.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Both renderers are registered in the same mod-bus event.
        event.registerEntityRenderer(ModEntities.DOPPELGANGER.get(), DoppelgangerRenderer::new);
        event.registerEntityRenderer(ModEntities.SURVIVOR.get(), SurvivorRenderer::new);
    }
}
