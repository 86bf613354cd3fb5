// Stand-in for Minecraft's SkinManager: a skin location derived from the profile id.
package net.minecraft.client.resources;

import java.util.concurrent.CompletableFuture;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    public CompletableFuture<PlayerSkin> getOrLoad(GameProfile profile) {
        return CompletableFuture.completedFuture(new PlayerSkin(ResourceLocation.withDefaultNamespace("skins/" + profile.getId())));
    }
}
