// Stand-in for Minecraft's Registries: the keys of the registries the mod uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class Registries {
    /**
     * Keys hold only a location here; Minecraft's registry keys also name the root registry.
     */
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(ResourceLocation.withDefaultNamespace("item"));
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = new ResourceKey<>(ResourceLocation.withDefaultNamespace("entity_type"));
    public static final ResourceKey<Registry<MenuType<?>>> MENU = new ResourceKey<>(ResourceLocation.withDefaultNamespace("menu"));
}
