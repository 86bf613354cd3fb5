// Stand-in for Minecraft's SimpleMenuProvider: builds a server menu under a title.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public record SimpleMenuProvider(MenuConstructor menuConstructor, Component getDisplayName) {
    public interface MenuConstructor {
        AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player);
    }
}
