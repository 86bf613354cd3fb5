// Stand-in for Minecraft's client: level, player, screen, textures, skins and known profiles.
package net.minecraft.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final Map<String, GameProfile> profiles = new ConcurrentHashMap<>();
    private final TextureManager textureManager = new TextureManager();
    private final SkinManager skinManager = new SkinManager();
    public Level level;
    public Player player;
    public AbstractContainerScreen<?> screen;

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Null while the client is in no level.
     */
    public ClientPacketListener getConnection() { return level == null ? null : new ClientPacketListener(level); }
    public TextureManager getTextureManager() { return textureManager; }
    public SkinManager getSkinManager() { return skinManager; }

    public void setScreen(AbstractContainerScreen<?> screen) {
        this.screen = screen;
        // Uses a fixed 427 by 240 size, unlike Minecraft's scaled window size; a null screen
        // throws here, while Minecraft accepts null.
        screen.init(this, 427, 240);
    }
}
