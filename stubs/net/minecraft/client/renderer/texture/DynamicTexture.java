// Stand-in for Minecraft's DynamicTexture: a texture made from an image.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public record DynamicTexture(NativeImage image) { }
