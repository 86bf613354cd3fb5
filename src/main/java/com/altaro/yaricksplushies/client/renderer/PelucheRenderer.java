/*
 * Draws the plushie with PelucheModel through GeckoLib, plus a layer that places whatever the
 * entity holds in its main hand on the model's right arm.
 */
package com.altaro.yaricksplushies.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.altaro.yaricksplushies.client.model.PelucheModel;
import com.altaro.yaricksplushies.entity.PelucheEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class PelucheRenderer extends GeoEntityRenderer<PelucheEntity> {

    public PelucheRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PelucheModel());
        this.shadowRadius = 0.22F;

        this.addRenderLayer(new BlockAndItemGeoLayer<>(
                this,
                (bone, peluche) -> "right_arm".equals(bone.getName())
                        ? peluche.getItemBySlot(EquipmentSlot.MAINHAND)
                        : ItemStack.EMPTY,
                (bone, peluche) -> null
        ) {
            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, PelucheEntity animatable) {
                return ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            }

            @Override
            protected void renderStackForBone(
                    PoseStack poseStack,
                    GeoBone bone,
                    ItemStack stack,
                    PelucheEntity animatable,
                    MultiBufferSource bufferSource,
                    float partialTick,
                    int packedLight,
                    int packedOverlay
            ) {
                // Pose changes compose in order: the offset is applied in the bone's frame, then
                // the X, Y and Z turns, then the 0.28 scale. Reordering them moves or tilts the
                // item differently, and super then draws it with this pose.
                poseStack.translate(0.0D, -0.03D, 0.18D);
                poseStack.mulPose(Axis.XP.rotationDegrees(174F));
                poseStack.mulPose(Axis.YP.rotationDegrees(-8F));
                poseStack.mulPose(Axis.ZP.rotationDegrees(12F));
                float scale = 0.28F;
                poseStack.scale(scale, scale, scale);
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }
}
