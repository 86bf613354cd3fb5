/*
 * Maps a plushie's skin mode to a texture location: the owner's or a named player's skin from the
 * client's player list, a custom PNG built by SkinTextureCache, or null. A null result makes
 * PelucheModel draw its fallback texture.
 */
package com.altaro.yaricksplushies.client.model;

import com.altaro.yaricksplushies.entity.PelucheEntity;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.ResourceLocation;

public class PelucheSkinResolver {

    @Nullable
    public static ResourceLocation resolve(PelucheEntity peluche) {
        // The switch expression has no default, so a new SkinMode constant needs a case here or
        // this stops compiling.
        return switch (peluche.getSkinMode()) {
            // An explicit skin owner wins; without one, the plushie's own owner is used.
            case OWNER -> resolveByUuid(firstNonNull(peluche.getSkinOwnerUuid(), peluche.getPelucheOwnerUuid()));
            case PLAYER_NAME -> resolveByName(peluche.getSkinOwnerName());
            case CUSTOM -> SkinTextureCache.getOrCreate(peluche.getCustomSkinId(), peluche.getCustomSkinPngBase64());
            case FALLBACK -> null;
        };
    }

    @Nullable
    private static ResourceLocation resolveByUuid(@Nullable java.util.UUID uuid) {
        if (uuid == null) {
            return null;
        }

        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) {
            return null;
        }

        var playerInfo = connection.getPlayerInfo(uuid);
        return playerInfo == null ? null : playerInfo.getSkin().texture();
    }

    @Nullable
    private static ResourceLocation resolveByName(String playerName) {
        if (playerName == null || playerName.isBlank()) {
            return null;
        }

        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) {
            return null;
        }

        // The name is trimmed before both lookups; a player on the current server is found by
        // name, and any other name is handed to OnlineSkinCache.
        var playerInfo = connection.getPlayerInfo(playerName.trim());
        if (playerInfo != null) {
            return playerInfo.getSkin().texture();
        }

        return OnlineSkinCache.resolveByName(playerName.trim());
    }

    @Nullable
    private static java.util.UUID firstNonNull(@Nullable java.util.UUID first, @Nullable java.util.UUID second) {
        return first != null ? first : second;
    }
}
