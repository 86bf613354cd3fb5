/*
 * Declares the mod's entity-type register and its single plush entity type. The type is built from
 * PelucheEntity's constructor as a creature 0.45 wide and 0.75 tall, and clients track it within 8
 * chunks. register must attach the deferred register to the mod event bus for the entry to be
 * created.
 */
package com.altaro.yaricksplushies.registry;

import com.altaro.yaricksplushies.entity.PelucheEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "yaricks_plushies");

    public static final DeferredHolder<EntityType<?>, EntityType<PelucheEntity>> PELUCHE =
            ENTITY_TYPES.register("peluche", () -> EntityType.Builder.of(
                            PelucheEntity::new,
                            MobCategory.CREATURE
                    )
                    .sized(0.45F, 0.75F)
                    .clientTrackingRange(8)
                    .build("peluche"));

    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }
}
