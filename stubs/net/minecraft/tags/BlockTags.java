// Stand-in for Minecraft's BlockTags: the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

/**
 * Keys name no registry here, unlike Minecraft's TagKey.
 */
public class BlockTags {
    public static final TagKey<Block> LOGS = TagKey.of("logs");
    public static final TagKey<Block> LEAVES = TagKey.of("leaves");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = TagKey.of("mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = TagKey.of("mineable/shovel");
    public static final TagKey<Block> MINEABLE_WITH_AXE = TagKey.of("mineable/axe");
}
