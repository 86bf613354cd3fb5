// Stand-in for GeckoLib's BlockAndItemGeoLayer: renders the stack its function gives for a bone.
package software.bernie.geckolib.renderer.layer;

import java.util.function.BiFunction;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlockAndItemGeoLayer<T extends Entity & GeoEntity> {
    private final BiFunction<GeoBone, T, ItemStack> stackForBone;

    public BlockAndItemGeoLayer(GeoEntityRenderer<T> renderer, BiFunction<GeoBone, T, ItemStack> stackForBone, BiFunction<GeoBone, T, BlockState> blockForBone) {
        // This stub drops blockForBone, so no block is ever drawn, unlike GeckoLib.
        this.stackForBone = stackForBone;
    }

    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        ItemStack stack = stackForBone.apply(bone, animatable);
        if (stack != null && !stack.isEmpty()) {
            renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        }
    }

    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) { return ItemDisplayContext.NONE; }

    /**
     * Draws the stack: here, a line in the buffer source naming the bone, the display context and the stack.
     */
    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        bufferSource.drawn.add(bone.getName() + " " + getTransformTypeForStack(bone, stack, animatable) + " " + stack);
    }
}
