// Stand-in for Minecraft's ClientPacketListener: the level's players by UUID and name.
package net.minecraft.client.multiplayer;

import java.util.UUID;
import java.util.function.Predicate;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.level.Level;

public record ClientPacketListener(Level level) {
    /**
     * Searches only players in the level; Minecraft searches its whole player list.
     */
    public PlayerInfo getPlayerInfo(UUID uuid) { return find(profile -> profile.getId().equals(uuid)); }
    public PlayerInfo getPlayerInfo(String name) { return find(profile -> profile.getName().equals(name)); }

    private PlayerInfo find(Predicate<GameProfile> filter) {
        return level.players().stream().map(player -> player.getGameProfile()).filter(filter).findFirst().map(PlayerInfo::new).orElse(null);
    }
}
