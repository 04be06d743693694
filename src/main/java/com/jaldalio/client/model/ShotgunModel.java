package com.jaldalio.client.model;

import com.jaldalio.item.ShotgunItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * All three assets resolve in the jaldalio namespace. ShotgunRenderer looks up bones named bone,
 * reloadbone, r and l in this geo file, and any that are missing are skipped without error.
 */
public class ShotgunModel extends GeoModel<ShotgunItem> {
    @Override
    public ResourceLocation getModelResource(ShotgunItem animatable) {
        return new ResourceLocation("jaldalio", "geo/shotgun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ShotgunItem animatable) {
        return new ResourceLocation("jaldalio", "textures/item/shotgun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ShotgunItem animatable) {
        return new ResourceLocation("jaldalio", "animations/shotgun.animation.json");
    }
}
