/*
 * Renders SurvivorEntity with the vanilla player model and one fixed skin, casting a shadow of
 * radius 0.5.
 */
package com.jaldalio.client;

import com.jaldalio.entity.SurvivorEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the survivor as a player with the vanilla Alex skin. Registered by DoppelgangerRenderer.registerRenderers.
 */
public class SurvivorRenderer extends LivingEntityRenderer<SurvivorEntity, PlayerModel<SurvivorEntity>> {
    private static final ResourceLocation SKIN = new ResourceLocation("textures/entity/player/wide/alex.png");

    public SurvivorRenderer(EntityRendererProvider.Context context) {
        // The false flag selects the wide-armed model, matching the wide skin texture.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(SurvivorEntity entity) {
        // Every survivor gets the same texture; there is no per-entity skin.
        return SKIN;
    }
}
