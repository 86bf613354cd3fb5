// Stand-in for Minecraft's Blocks: the blocks the mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.Items;

public class Blocks {
    public static final Block AIR = register("air", new Block(0.0F, false, false, null));
    public static final Block STONE = register("stone", new Block(1.5F, true, true, null, BlockTags.MINEABLE_WITH_PICKAXE));
    public static final Block OAK_LOG = register("oak_log", new Block(2.0F, false, true, null, BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(0.2F, false, true, null, BlockTags.LEAVES));
    public static final Block WATER = register("water", new Block(100.0F, false, false, FluidTags.WATER));
    /**
     * The jukebox has no block entity here, unlike Minecraft.
     */
    public static final Block JUKEBOX = register("jukebox", new Block(2.0F, false, true, null, BlockTags.MINEABLE_WITH_AXE));

    private static Block register(String name, Block block) {
        Items.register(name, block.asItem());
        return block;
    }
}
