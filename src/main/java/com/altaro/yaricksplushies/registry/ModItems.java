/*
 * Registers the plush spawn egg item through a deferred item register, which register attaches to
 * the mod event bus.
 */
package com.altaro.yaricksplushies.registry;

import com.altaro.yaricksplushies.item.PelucheSpawnEggItem;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("yaricks_plushies");

    /**
     * The egg is tied to the PELUCHE entity holder and given two egg colors as 0xRRGGBB values.
     */
    public static final DeferredItem<PelucheSpawnEggItem> PELUCHE_SPAWN_EGG =
            ITEMS.register("peluche_spawn_egg", () -> new PelucheSpawnEggItem(
                    ModEntities.PELUCHE,
                    0x8A6048,
                    0xF1D0A0,
                    new Item.Properties()
            ));

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
