/*
 * Registers the plush menu type under the mod's namespace through a deferred register, which
 * register attaches to the mod event bus.
 */
package com.altaro.yaricksplushies.registry;

import com.altaro.yaricksplushies.menu.PelucheMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "yaricks_plushies");

    public static final DeferredHolder<MenuType<?>, MenuType<PelucheMenu>> PELUCHE =
            MENUS.register("peluche", () -> IMenuTypeExtension.create(PelucheMenu::new));

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
