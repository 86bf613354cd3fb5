/*
 * GeckoLib model for the plushie: geometry and animations are fixed files under the mod namespace,
 * while the texture is picked for each entity from its skin settings through PelucheSkinResolver.
 */
package com.altaro.yaricksplushies.client.model;

import com.altaro.yaricksplushies.YaricksPlushiesMod;
import com.altaro.yaricksplushies.entity.PelucheEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PelucheModel extends GeoModel<PelucheEntity> {
    private static final ResourceLocation MODEL =
            ResourceLocation.fromNamespaceAndPath(YaricksPlushiesMod.MOD_ID, "geo/entity/peluche.geo.json");
    private static final ResourceLocation FALLBACK_TEXTURE =
            ResourceLocation.fromNamespaceAndPath(YaricksPlushiesMod.MOD_ID, "textures/entity/peluche_fallback.png");
    private static final ResourceLocation ANIMATIONS =
            ResourceLocation.fromNamespaceAndPath(YaricksPlushiesMod.MOD_ID, "animations/entity/peluche.animation.json");

    @Override
    public ResourceLocation getModelResource(PelucheEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PelucheEntity animatable) {
        // The resolver returns null for FALLBACK mode and whenever no skin can be found, such as
        // an owner missing from the player list; the bundled fallback texture keeps the model
        // drawable in those cases.
        ResourceLocation resolvedSkin = PelucheSkinResolver.resolve(animatable);
        return resolvedSkin == null ? FALLBACK_TEXTURE : resolvedSkin;
    }

    @Override
    public ResourceLocation getAnimationResource(PelucheEntity animatable) {
        return ANIMATIONS;
    }
}
