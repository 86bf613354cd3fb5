package com.altaro.yaricksplushies.client.model;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.SkullBlockEntity;

/**
 * Skins of players who are not on the current server, looked up by name once and kept. Nothing is
 * ever removed.
 */
public class OnlineSkinCache {
    private static final Map<String, CompletableFuture<Optional<PlayerSkin>>> SKINS = new ConcurrentHashMap<>();

    /**
     * Null until the profile and its skin have loaded, and for a name with no profile.
     */
    @Nullable
    public static ResourceLocation resolveByName(String playerName) {
        CompletableFuture<Optional<PlayerSkin>> skin = SKINS.computeIfAbsent(playerName.toLowerCase(Locale.ROOT), key ->
                SkullBlockEntity.fetchGameProfile(playerName).thenCompose(profile -> profile.isPresent()
                        ? Minecraft.getInstance().getSkinManager().getOrLoad(profile.get()).thenApply(Optional::of)
                        : CompletableFuture.completedFuture(Optional.empty())));
        return skin.getNow(Optional.empty()).map(PlayerSkin::texture).orElse(null);
    }
}
