/*
 * Mod entry point: the constructor hooks the entity, item and menu registries and the network
 * payload setup onto the mod event bus. It then adds two listeners that cover what the registries
 * alone do not: the plushie's attribute set and where its spawn egg appears in the creative menu.
 */
package com.altaro.yaricksplushies;

import com.mojang.logging.LogUtils;
import com.altaro.yaricksplushies.entity.PelucheEntity;
import com.altaro.yaricksplushies.network.ModNetworking;
import com.altaro.yaricksplushies.registry.ModEntities;
import com.altaro.yaricksplushies.registry.ModItems;
import com.altaro.yaricksplushies.registry.ModMenus;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.slf4j.Logger;

@Mod(YaricksPlushiesMod.MOD_ID)
public class YaricksPlushiesMod {
    public static final String MOD_ID = "yaricks_plushies";
    public static final Logger LOGGER = LogUtils.getLogger();

    public YaricksPlushiesMod(IEventBus modEventBus, ModContainer modContainer) {
        ModEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModMenus.register(modEventBus);
        modEventBus.addListener(this::registerEntityAttributes);
        modEventBus.addListener(this::addCreativeTabItems);
        modEventBus.addListener(ModNetworking::registerPayloads);
    }

    /**
     * The plushie entity type needs its attributes registered here before any instance can be
     * created; PelucheEntity supplies the attribute builder.
     */
    private void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.PELUCHE.get(), PelucheEntity.createAttributes().build());
    }

    private void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Only the spawn-eggs tab gets the egg; every other tab is left untouched.
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(ModItems.PELUCHE_SPAWN_EGG.get());
        }
    }
}
