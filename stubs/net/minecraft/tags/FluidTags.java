// Stand-in for Minecraft's FluidTags: water.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public static final TagKey<Fluid> WATER = TagKey.of("water");
}
