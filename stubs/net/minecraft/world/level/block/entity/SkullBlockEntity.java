// Stand-in for Minecraft's SkullBlockEntity: the profile look-up by name, served from the profiles the host gave Minecraft.
package net.minecraft.world.level.block.entity;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;

public class SkullBlockEntity extends BlockEntity {
    public static CompletableFuture<Optional<GameProfile>> fetchGameProfile(String name) {
        return CompletableFuture.supplyAsync(() -> Optional.ofNullable(Minecraft.getInstance().profiles.get(name)));
    }
}
