// Stand-in for Minecraft's CreativeModeTabs: a few tab keys.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keys omit the creative tab registry, unlike Minecraft's ResourceKey.create.
 */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = new ResourceKey<>(ResourceLocation.withDefaultNamespace("building_blocks"));
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = new ResourceKey<>(ResourceLocation.withDefaultNamespace("tools_and_utilities"));
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = new ResourceKey<>(ResourceLocation.withDefaultNamespace("spawn_eggs"));
}
