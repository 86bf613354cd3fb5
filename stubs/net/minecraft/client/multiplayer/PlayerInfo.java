// Stand-in for Minecraft's PlayerInfo: a player-list entry.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.PlayerSkin;

public record PlayerInfo(GameProfile getProfile) {
    /**
     * Waits for the skin; Minecraft returns a default meanwhile.
     */
    public PlayerSkin getSkin() { return Minecraft.getInstance().getSkinManager().getOrLoad(getProfile).join(); }
}
