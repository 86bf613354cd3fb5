/*
 * Turns base64 PNG text from a plushie into a registered client texture and remembers its
 * location, so each distinct skin is decoded and uploaded once instead of on every frame.
 */
package com.altaro.yaricksplushies.client.model;

import com.mojang.blaze3d.platform.NativeImage;
import com.altaro.yaricksplushies.YaricksPlushiesMod;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class SkinTextureCache {
    private static final Map<String, ResourceLocation> TEXTURES = new HashMap<>();

    public static ResourceLocation getOrCreate(String skinId, String pngBase64) {
        if (pngBase64 == null || pngBase64.isBlank()) {
            return null;
        }

        // The key is the id plus the text's hash: for example, id a.png with hash 42 gives
        // a.png:42. A different PNG under the same id therefore gets its own key.
        String cacheKey = skinId + ":" + pngBase64.hashCode();
        ResourceLocation cached = TEXTURES.get(cacheKey);
        if (cached != null) {
            return cached;
        }

        try {
            byte[] pngBytes = Base64.getDecoder().decode(pngBase64);
            NativeImage image = NativeImage.read(pngBytes);
            // Only 64 by 64 images are accepted; a rejected image is closed here, while an
            // accepted one is handed to DynamicTexture.
            if (image.getWidth() != 64 || image.getHeight() != 64) {
                image.close();
                return null;
            }

            String textureHash = UUID.nameUUIDFromBytes(cacheKey.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            ResourceLocation location = ResourceLocation.fromNamespaceAndPath(YaricksPlushiesMod.MOD_ID, "dynamic/peluche_custom/" + textureHash);
            Minecraft.getInstance().getTextureManager().register(location, new DynamicTexture(image));
            TEXTURES.put(cacheKey, location);
            return location;
        } catch (IllegalArgumentException | IOException ignored) {
            return null;
        }
    }
}
