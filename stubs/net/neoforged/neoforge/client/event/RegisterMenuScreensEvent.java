// Stand-in for NeoForge's RegisterMenuScreensEvent: screen constructors by menu type.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

public class RegisterMenuScreensEvent extends Event {
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public <M extends AbstractContainerMenu, U extends AbstractContainerScreen<?>> void register(MenuType<? extends M> menuType, ScreenConstructor<M, U> screenConstructor) {
        SCREENS.put(menuType, screenConstructor);
    }

    /**
     * NeoForge's event has no such helper: it looks up the screen registered for the menu's type
     * and throws NullPointerException if there is none.
     */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> AbstractContainerScreen<?> create(M menu, Inventory playerInventory, Component title) {
        return ((ScreenConstructor<M, ?>) SCREENS.get(menu.getType())).create(menu, playerInventory, title);
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends AbstractContainerScreen<?>> {
        U create(M menu, Inventory playerInventory, Component title);
    }
}
