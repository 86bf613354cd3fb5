// Stand-in for GeckoLib's GeoEntityRenderer: reads the model's files, processes the controllers, hands each bone to the layers.
package software.bernie.geckolib.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    private final GeoModel<T> model;
    private final List<BlockAndItemGeoLayer<T>> renderLayers = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { this.model = model; }

    public GeoEntityRenderer<T> addRenderLayer(BlockAndItemGeoLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // This stub parses the model and animation files from the classpath on every render,
        // instead of using GeckoLib's loaded cache.
        JsonObject geometry = read(model.getModelResource(entity)).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        JsonObject animations = read(model.getAnimationResource(entity)).getAsJsonObject("animations");
        model.getTextureResource(entity);
        for (AnimationController<T> controller : entity.getAnimatableInstanceCache().<T>getManagerForId(entity.getId()).getAnimationControllers().values()) {
            controller.process();
            // This stub only checks that each stage names an animation in the file, throwing if
            // one is missing, and poses no bone.
            Stream.of(controller.getCurrentRawAnimation(), controller.getTriggeredAnimation()).filter(Objects::nonNull)
                    .flatMap(animation -> animation.getAnimationStages().stream()).map(RawAnimation.Stage::animationName)
                    .filter(name -> !animations.has(name)).findAny().ifPresent(name -> { throw new IllegalStateException("Unknown animation " + name); });
        }
        for (JsonElement bone : geometry.getAsJsonArray("bones")) {
            GeoBone geoBone = new GeoBone(bone.getAsJsonObject().get("name").getAsString());
            // This stub walks the bones as a flat list and pushes an untransformed pose for each,
            // so no bone takes its parent's pose as in GeckoLib.
            poseStack.pushPose();
            for (BlockAndItemGeoLayer<T> layer : renderLayers) {
                layer.renderForBone(poseStack, entity, geoBone, bufferSource, partialTick, packedLight, 0);
            }
            poseStack.popPose();
        }
    }

    private static JsonObject read(ResourceLocation location) {
        String path = "/assets/" + location.getNamespace() + "/" + location.getPath();
        try (InputStream in = GeoEntityRenderer.class.getResourceAsStream(path)) {
            if (in == null) { throw new IllegalStateException("Missing resource " + path); }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException exception) { throw new IllegalStateException(exception); }
    }
}
