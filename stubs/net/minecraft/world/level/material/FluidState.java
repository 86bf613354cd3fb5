// Stand-in for Minecraft's FluidState: the fluid tag of a block, or none.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(TagKey<Fluid> fluid) {
    public boolean isEmpty() { return fluid == null; }
    public boolean is(TagKey<Fluid> tag) { return tag.equals(fluid); }
}
