// Stand-in for Minecraft's ServerPlayer: opens a menu, then its client side and screen.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ServerPlayer extends Player {
    private int containerCounter;
    public AbstractContainerMenu containerMenu;

    public ServerPlayer(ServerLevel level, GameProfile gameProfile) { super(level, gameProfile); }

    public OptionalInt openMenu(SimpleMenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Ids here count up without limit; Minecraft wraps them from 100 back to 1.
        int containerId = ++containerCounter;
        containerMenu = provider.menuConstructor().createMenu(containerId, getInventory(), this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buffer);
        AbstractContainerMenu clientMenu = containerMenu.getType().create(containerId, getInventory(), buffer);
        Minecraft.getInstance().setScreen(RegisterMenuScreensEvent.create(clientMenu, getInventory(), provider.getDisplayName()));
        return OptionalInt.of(containerId);
    }
}
